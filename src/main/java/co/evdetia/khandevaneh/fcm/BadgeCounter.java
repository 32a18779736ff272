/*
 * Keeps the badge count in PrefStore under one key. Update adds a signed change to the stored
 * value, which reads as 0 when absent.
 */
package co.evdetia.khandevaneh.fcm;

import android.content.Context;

import co.evdetia.androidcommon.storage.PrefStore;

/**
 * The app-icon badge: the number of unseen system messages, kept in PrefStore. Showing it on the
 * icon is left to the launcher.
 */
public class BadgeCounter {

    public static void setBadgeCount(Context context, int count) {
        // Negative totals are clamped to zero: a stored 2 with a change of -5 writes 0. The
        // context argument is not used.
        PrefStore.getInstance().putValue("app badge count", Math.max(count, 0));
    }

    public static void update(Context context, int change) {
        setBadgeCount(context, PrefStore.getInstance().getInt("app badge count", 0) + change);
    }
}
