/*
 * Builds a fatal Sentry event when the enabled flag is set. The event carries the exception and
 * its message, the device brand and model, and the stored username as both a user record and a
 * tag. It is sent through a Sentry client set up from the stored DSN. A failure during setup or
 * sending is logged and swallowed, so control still reaches the wrapped handler.
 */
package co.evdetia.khandevaneh.crash;

import android.os.Build;

import io.sentry.DefaultSentryClientFactory;
import io.sentry.Sentry;
import io.sentry.SentryClientFactory;
import io.sentry.SentryUncaughtExceptionHandler;
import io.sentry.dsn.Dsn;
import io.sentry.event.Event;
import io.sentry.event.EventBuilder;
import io.sentry.event.interfaces.ExceptionInterface;
import io.sentry.event.interfaces.UserInterface;

import co.evdetia.androidcommon.storage.PrefStore;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wraps the default uncaught exception handler with extra functionality:
 * the exception is sent to Sentry, then the old handler is called.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
  /**
   * Log lines are filed under the logger name of Sentry's uncaught-exception handler class, not
   * under this class.
   */
  private static final Logger LOG = LoggerFactory.getLogger(SentryUncaughtExceptionHandler.class);
	private volatile Boolean enabled = true;
	/**
	 * May be null. In that case the exception stops here after reporting.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;
	/**
	 * Reports go to the address of the "crash report dsn" setting; this handler is the app's only
	 * one, so Sentry installs none of its own.
	 */
	private static final SentryClientFactory REPORTING = new DefaultSentryClientFactory() {
		@Override
		protected boolean getUncaughtHandlerEnabled(Dsn dsn) {
			return false;
		}
	};

	public CrashHandler(Thread.UncaughtExceptionHandler defaultHandler) {
		this.defaultHandler = defaultHandler;
	}

	@Override
	public void uncaughtException(final Thread thread, final Throwable ex) {
		if (enabled) {
      LOG.debug("Uncaught exception received.");

      // The username comes from the "my username" preference, or is empty when that preference is
      // absent.
      UserInterface userInfo = new UserInterface(PrefStore.getInstance().getString("my username" , "") , null , null , null);

      EventBuilder event = new EventBuilder()
          .withMessage(ex.getMessage())
          .withRelease(String.valueOf(1804172322))
          .withTimestamp(new Date())
          .withTag("BRAND" , Build.BRAND)
          .withTag("MODEL", Build.MODEL)
          .withTag("USER_NAME" , PrefStore.getInstance().getString("my username" , ""))
          .withLevel(Event.Level.FATAL)
          .withServerName("http://app.example/")
          .withSentryInterface(userInfo)
          .withSentryInterface(new ExceptionInterface(ex));

      try {
        // Sentry is set up only when a crash happens, so the DSN stored in preferences at that
        // moment is the one used, with the built-in default when none is stored. Setup and capture
        // share one try block, so a bad DSN is logged just like a failed send.
        Sentry.init(PrefStore.getInstance().getString("crash report dsn", "https://public@sentry.example/1"), REPORTING);
        Sentry.capture(event);
      } catch (Exception exception) {
        LOG.error("Error sending uncaught exception to Sentry.", exception);
      }
		}

		// Runs whether or not the event was sent and whatever the enabled flag says, so a wrapped
		// handler always gets the exception.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
