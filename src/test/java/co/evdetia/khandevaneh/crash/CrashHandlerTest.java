package co.evdetia.khandevaneh.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.khandevaneh.Idle;
import co.evdetia.khandevaneh.StandInServerRule;
import co.evdetia.khandevaneh.server.StandInServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    /**
     * Keeps only requests to the crash store path, in the order the server recorded them.
     */
    private List<StandInServer.Request> reports() {
        List<StandInServer.Request> reports = new ArrayList<>();
        for (StandInServer.Request request : rule.server.requests())
            if (request.path.equals("/api/1/store/"))
                reports.add(request);
        return reports;
    }

    @Test
    public void aCrashOnTheMainThreadIsReportedOnceThenHandedOn() throws Exception {
        Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(installed instanceof CrashHandler);
        final Throwable[] handedOn = new Throwable[1];
        // the runtime's own handler, which would end the process
        ReflectionHelpers.setField(installed, "defaultHandler", (Thread.UncaughtExceptionHandler) (t, e) -> handedOn[0] = e);
        // The stored username is expected back in the report's USER_NAME field.
        PrefStore.getInstance().putValue("my username", "09121234567");
        RuntimeException crash = new RuntimeException("boom");

        installed.uncaughtException(Looper.getMainLooper().getThread(), crash);

        assertSame(crash, handedOn[0]);
        Idle.until(() -> reports().size() > 0);
        // After the first report arrives, the extra wait gives a duplicate time to show up, so a
        // count of 1 means the crash was sent only once.
        Thread.sleep(300);
        assertEquals(1, reports().size());
        String report = reports().get(0).body;
        // The body is passed as the failure message, so a missing field shows the whole report.
        assertTrue(report, report.contains("\"message\":\"boom\"") && report.contains("\"release\":\"1804172322\"")
                && report.contains("\"level\":\"fatal\"") && report.contains("\"USER_NAME\":\"09121234567\"")
                && report.contains("\"BRAND\":") && report.contains("\"MODEL\":") && report.contains("\"type\":\"RuntimeException\""));
        // Sentry set up no handler of its own
        assertSame(installed, Thread.getDefaultUncaughtExceptionHandler());
    }
}
