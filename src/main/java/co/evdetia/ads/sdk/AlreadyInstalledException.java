/*
 * Checked exception carrying a fixed message that the app is already installed.
 */
package co.evdetia.ads.sdk;

public final class AlreadyInstalledException extends Exception {

    public AlreadyInstalledException() {
        super("App is already installed");
    }

}
