package co.evdetia.khandevaneh.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import co.evdetia.androidcommon.storage.PrefStore;

import io.sentry.Sentry;
import io.sentry.SentryClient;
import io.sentry.connection.Connection;
import io.sentry.connection.EventSendCallback;
import io.sentry.context.SingletonContextManager;
import io.sentry.event.Event;
import io.sentry.event.interfaces.ExceptionInterface;
import io.sentry.event.interfaces.UserInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    private final List<Event> sent = new ArrayList<>();

    @Test
    public void theAppInstallsItAndACrashIsReportedThenHandedOn() {
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        Sentry.setStoredClient(new SentryClient(new Connection() {
            @Override
            public void send(Event event) {
                sent.add(event);
            }

            @Override
            public void addEventSendCallback(EventSendCallback callback) {
            }

            @Override
            public void close() {
            }
        }, new SingletonContextManager()));
        PrefStore.getInstance().putValue("my username", "09121234567");
        final Throwable[] handedOn = new Throwable[1];
        RuntimeException crash = new RuntimeException("boom");

        new CrashHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                handedOn[0] = e;
            }
        }).uncaughtException(Thread.currentThread(), crash);

        assertSame(crash, handedOn[0]);
        assertEquals(1, sent.size());
        Event event = sent.get(0);
        assertEquals("boom", event.getMessage());
        assertEquals(Event.Level.FATAL, event.getLevel());
        assertEquals("1804172322", event.getRelease());
        assertEquals("09121234567", event.getTags().get("USER_NAME"));
        assertEquals("09121234567", ((UserInterface) event.getSentryInterfaces().get(UserInterface.USER_INTERFACE)).getId());
        assertTrue(event.getSentryInterfaces().containsKey(ExceptionInterface.EXCEPTION_INTERFACE));
    }
}
