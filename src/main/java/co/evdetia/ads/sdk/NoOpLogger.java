/*
 * Logger that discards messages, yet still throws when given null.
 */
package co.evdetia.ads.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class NoOpLogger implements Logger {
  @Override
  public void log(String message) {
    Intrinsics.checkParameterIsNotNull(message, "message");
  }
}
