/*
 * Logger that writes each message to Android's debug log under one fixed tag; a null message
 * throws.
 */
package co.evdetia.ads.sdk;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

public final class AndroidLogger implements Logger {
  private final String tag = "IDEA_SDK";

  @Override
  public void log(String message) {
    Intrinsics.checkParameterIsNotNull(message, "message");
    Log.d(this.tag, message);
  }
}
