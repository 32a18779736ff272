package co.evdetia.khandevaneh.crash;

import android.os.Build;

import b.b.d_2;
import b.b.h.b.i;

import co.evdetia.androidcommon.storage.PrefStore;

import java.util.Date;

import org.c.b_2;
import org.c.c_2;

/**
 * Wraps the default uncaught exception handler with extra functionality:
 * the exception is sent to Sentry, then the old handler is called.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
  private static final b_2 LOG = c_2.a(d_2.class);
	/**
	 * When false, reporting is skipped but the exception still reaches the wrapped handler.
	 */
	private volatile Boolean enabled = true;
	private Thread.UncaughtExceptionHandler defaultHandler;

	public CrashHandler(Thread.UncaughtExceptionHandler defaultHandler) {
		this.defaultHandler = defaultHandler;
	}

	@Override
	public void uncaughtException(final Thread thread, final Throwable ex) {
		if (enabled) {
      LOG.a("Uncaught exception received.");

      // The username falls back to an empty string when none is stored.
      i userInfo = new i(PrefStore.getInstance().getString("my username" , "") , null , null , null);

      b.b.h.c_2 event = new b.b.h.c_2()
          .a(ex.getMessage())
          .b(String.valueOf(1804172322))
          .a(new Date())
          .a("BRAND" , Build.BRAND)
          .a("MODEL", Build.MODEL)
          .a("USER_NAME" , PrefStore.getInstance().getString("my username" , ""))
          .a(b.b.h.b_2.a_2.FATAL)
          .f("http://app.example/")
          .a(userInfo)
          .a(new b.b.h.b.b_2(ex));

      // Any failure while reporting is logged and swallowed, so the wrapped handler below always
      // runs.
      try {
        b.b.b_2.a(event);
      } catch (Exception exception) {
        LOG.c("Error sending uncaught exception to Sentry.", exception);
      }
		}

		// With a null wrapped handler, nothing runs after reporting.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
