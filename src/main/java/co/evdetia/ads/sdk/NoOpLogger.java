package co.evdetia.ads.sdk;

public final class NoOpLogger implements Logger {
  @Override
  public void log(String message) {
    // Still rejects a null message, so swapping loggers keeps the same null rule.
    c.c.b.g.b(message, "message");
  }
}
