// Stand-in for the Tapsell SDK (ir.tapsell.sdk), which no registry serves: a plain ad stand-in with only the members the app calls.
package ir.tapsell.sdk.permissions;

public interface PermissionResultCallback {

    void onGranted();

    void onDenied();

    void onInvalid();
}
