// Stand-in for the Tapsell SDK (ir.tapsell.sdk), which no registry serves: a plain ad stand-in with only the members the app calls.
package ir.tapsell.sdk;

/**
 * Marks classes whose names must survive shrinking.
 */
public interface NoProguard {
}
