/*
 * Opens a named SharedPreferences file in mode 0, Android's MODE_PRIVATE, which keeps the file
 * private to the app. The public method only delegates to the private one.
 */
package co.evdetia.ads.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPrefsKt {
  public static final SharedPreferences getPrivateSharedPreferences(Context $this$getPrivateSharedPreferences, String name) {
    return openSharedPreferences($this$getPrivateSharedPreferences, name);
  }

  private static final SharedPreferences openSharedPreferences(Context $this$openSharedPreferences, String name) {
    return $this$openSharedPreferences.getSharedPreferences(name, 0);
  }
}
