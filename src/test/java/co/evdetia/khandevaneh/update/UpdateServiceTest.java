/*
 * Follows a user-requested update check from UpdateService through the recommend screen to
 * InstallService: the service posts the current version code, the server's answer leads it to
 * start the recommend screen, and accepting the direct update there starts InstallService and
 * finishes that screen.
 */
package co.evdetia.khandevaneh.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import co.evdetia.khandevaneh.Idle;
import co.evdetia.khandevaneh.StandInServerRule;
import co.evdetia.khandevaneh.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    @Test
    public void aNewerVersionOpensTheRecommendScreenWhichHandsTheDownloadToInstallService() throws Exception {
        // startCommand runs onStartCommand with flags 0 and start id 1, with the extra marking the
        // check as requested by the user.
        Robolectric.buildService(UpdateService.class, new Intent().putExtra("user has requested", true))
                .create().startCommand(0, 1);
        // The service starts the screen from the application context, so the application's shadow,
        // not an activity's, records it.
        Idle.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RecommendUpdateActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(rule.server.requests().get(0).body.contains("currentVersionCode=1804172322"));

        // The intent the service started is reused to build the screen, so the screen gets the
        // same extras.
        Activity activity = Robolectric.buildActivity(RecommendUpdateActivity.class, next).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.updateDialog_directUpdate_btn).performClick();
        assertEquals(InstallService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
