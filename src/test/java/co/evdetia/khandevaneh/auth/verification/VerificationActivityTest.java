/*
 * Tests phone-number login in VerificationActivity against the server. The number is submitted and
 * confirmed in a dialog, then the code layout appears and the code is sent. The token and profile
 * values are stored before MainActivity opens. Other tests cover a login profile without name or
 * gender, which leads to RegisterActivity, and input refused before any request, including the
 * code step restored from PrefStore after recreation.
 */
package co.evdetia.khandevaneh.auth.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.khandevaneh.Idle;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.StandInServerRule;
import co.evdetia.khandevaneh.api.ApiSettings;
import co.evdetia.khandevaneh.auth.register.RegisterActivity;
import co.evdetia.khandevaneh.entity.Profile;
import co.evdetia.khandevaneh.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VerificationActivityTest {
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    /**
     * Types the number, taps next, confirms with the dialog's positive button, then drains the
     * looper so the click handlers run. The third test shows the dialog appears even for a number
     * that is later refused.
     */
    private static void submitNumber(VerificationActivity activity, String number) {
        activity.phoneNumberEt.setText(number);
        activity.nextBtn.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogPositive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theNumberThenTheCodeLogInAndOpenMain() throws Exception {
        final VerificationActivity activity = Robolectric.setupActivity(VerificationActivity.class);
        submitNumber(activity, "09120000001");
        // The code layout is shown only after the server has answered the number request.
        Idle.until(() -> activity.getCodeLl.getVisibility() == View.VISIBLE);
        // The first request posts the number alone, form-encoded.
        assertEquals("phoneNumber=09120000001", rule.server.requests().get(0).body);
        activity.codeEt.setText("12345");
        activity.login.performClick();
        Idle.until(activity::isFinishing);
        // The second request posts the number and the code together.
        assertEquals("phoneNumber=09120000001&verificationCode=12345", rule.server.requests().get(1).body);
        assertEquals("stand-in-token-1", ApiSettings.getToken());
        // The stored username is the +98 form, not the 0-prefixed number as typed.
        assertEquals("+989120000001", PrefStore.getInstance().getString("my username", ""));
        assertEquals("12", PrefStore.getInstance().getString("my ID", ""));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLoginProfileWithoutNameOrGenderOpensRegistration() {
        VerificationActivity activity = Robolectric.setupActivity(VerificationActivity.class);
        // Only a username is set and everything else is null or false. Calling onLoggedIn directly
        // skips the network.
        Profile unregistered = new Profile("+989120000002", null, null, null, null, null, null, false, null);
        activity.getPresenter().onLoggedIn(unregistered, "stand-in-token-1");
        // The presenter finishes the activity and starts the next one inside onLoggedIn, with no
        // idling needed.
        assertTrue(activity.isFinishing());
        assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The default is false, so reading true proves the flag was written.
        assertTrue(PrefStore.getInstance().getBoolean("user has not registered", false));
    }

    @Test
    public void invalidInputIsRefusedAndTheCodeStepSurvivesRecreation() {
        ActivityController<VerificationActivity> controller = Robolectric.buildActivity(VerificationActivity.class).setup();
        submitNumber(controller.get(), "0912");
        // The short number is refused with a toast.
        assertEquals(controller.get().getString(R.string.verification_invalidNumber_error), ShadowToast.getTextOfLatestToast());

        // A pending number in PrefStore makes the recreated activity open on the code step.
        PrefStore.getInstance().putValue("temporary phone number", "09120000001");
        controller.recreate();
        VerificationActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.getCodeLl.getVisibility());
        activity.codeEt.setText("12a");
        activity.login.performClick();
        // A code containing a letter is refused locally.
        assertEquals(activity.getString(R.string.verification_codeError), ShadowToast.getTextOfLatestToast());
        // Neither the refused number nor the refused code reached the server.
        assertTrue(rule.server.requests().isEmpty());
    }
}
