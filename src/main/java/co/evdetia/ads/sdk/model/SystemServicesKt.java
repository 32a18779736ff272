/*
 * Wraps Context.getSystemService with casts to the telephony and connectivity managers, as static
 * functions that take the context as their first argument.
 */
package co.evdetia.ads.sdk.model;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

/**
 * Helpers for fetching the system services AdsContext reads its request headers from.
 */
public final class SystemServicesKt {
  /**
   * The cast lets a null result from getSystemService through unchanged.
   */
  public static final TelephonyManager telephonyManager(Context $this$telephonyManager) {
    return (TelephonyManager) $this$telephonyManager.getSystemService(Context.TELEPHONY_SERVICE);
  }

  public static final ConnectivityManager connectivityManager(Context $this$connectivityManager) {
    return (ConnectivityManager) $this$connectivityManager.getSystemService(Context.CONNECTIVITY_SERVICE);
  }
}
