/*
 * Single-method sink for SDK log messages; each implementation decides where text goes.
 */
package co.evdetia.ads.sdk;

public interface Logger {
  void log(String message);
}
