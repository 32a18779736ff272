/*
 * One long test of ProfileFragment placed in a plain AppCompatActivity host. It loads the profile
 * from the StandInServer, checks the header's amounts and inbox count, and opens each linked
 * screen: the score history, messages, profile editing, and the help page. Then it stops the host,
 * saves a new first name through a RegisterActivity built from the edit intent, and restarts the
 * host to check that the header shows the changed name.
 */
package co.evdetia.khandevaneh.profile.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.khandevaneh.Idle;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.StandInServerRule;
import co.evdetia.khandevaneh.api.apiobjects.ProfileResponse;
import co.evdetia.khandevaneh.auth.register.RegisterActivity;
import co.evdetia.khandevaneh.entity.PantomimeGuess;
import co.evdetia.khandevaneh.main.WebViewActivity;
import co.evdetia.khandevaneh.profile.scores.ScoreBoardActivity;
import co.evdetia.messaging.messages.MessagesActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    /** Clicks a view once ButterKnife's click debounce is over; the screen it started. */
    private String started(AppCompatActivity host, int clicked) {
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(clicked).performClick();
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheProfileWithUnsentScoresAndOpensItsScreens() throws Exception {
        // One guess with 2 trophies is stored locally as not yet sent, and the trophy total is
        // checked with it present.
        PantomimeGuess unsent = new PantomimeGuess();
        unsent.setGainedTrophy(2);
        unsent.save();
        // MainActivity's profile tab
        ActivityController<AppCompatActivity> main = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity host = main.get();
        // commitNow attaches the fragment at once, so its views can be found on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ProfileFragment()).commitNow();
        final TextView name = (TextView) host.findViewById(R.id.profile_name_tv);
        // The name field fills only when the profile response arrives, so its length shows the
        // load has finished.
        Idle.until(() -> name.length() > 0);
        assertEquals("Sara Ahmadi", name.getText().toString());
        assertEquals(HtmlUtils.toPersianDigits("5"), ((TextView) host.findViewById(R.id.profile_trophy_tv)).getText().toString());
        // Each amount has its unit beside it.
        View coins = host.findViewById(R.id.profile_coin_tv);
        ViewGroup amounts = (ViewGroup) coins.getParent();
        // The coin unit is checked in the view right after the coin amount, inside the same
        // parent.
        assertEquals(host.getString(R.string.coin_unit), ((TextView) amounts.getChildAt(amounts.indexOfChild(coins) + 1)).getText().toString());
        assertEquals(HtmlUtils.toPersianDigits("Inbox (1)"), ((TextView) host.findViewById(R.id.profile_messageInbox_tv)).getText().toString());

        host.findViewById(R.id.profile_gainedScoresHistory_tv).performClick();
        Intent history = shadowOf(host).getNextStartedActivity();
        assertEquals(ScoreBoardActivity.class.getName(), history.getComponent().getClassName());
        // The history screen gets the loaded profile as a parcel, so it does not fetch the profile
        // again.
        assertEquals(120, ((ProfileResponse) history.getParcelableExtra("profile")).coinNumber);
        assertEquals(MessagesActivity.class.getName(), started(host, R.id.profile_messageInbox_tv));
        // The looper runs again to clear the click debounce before the edit click.
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.profile_edit_tv).performClick();
        Intent edit = shadowOf(host).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), edit.getComponent().getClassName());

        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.profile_score_ll).performClick();
        // The score area opens a dialog first, and only its positive button starts the help page.
        ShadowDialog.getLatestDialog().findViewById(co.evdetia.androidcommon.R.id.btnDialogPositive).performClick();
        Intent help = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        assertTrue(help.getStringExtra("requested url").endsWith("help_pages/bonus.html"));

        // The full-screen edit screen stops the tab's activity; the changed name shows on return.
        main.pause().stop();
        // The form is built from the intent the fragment started, so it gets exactly the extras
        // the profile screen gave it.
        final RegisterActivity form = Robolectric.buildActivity(RegisterActivity.class, edit).setup().get();
        final TextView firstName = (TextView) form.findViewById(R.id.register_firstName_et);
        Idle.until(() -> firstName.length() > 0);
        firstName.setText("Mina");
        ((TextView) form.findViewById(R.id.register_id_et)).setText("0012345679");
        form.findViewById(R.id.register_submit_btn).performClick();
        // The form finishes itself once the submit succeeds, and only then is the host restarted.
        Idle.until(form::isFinishing);
        main.restart().resume();
        // The host's header must reload on return to show the submitted first name.
        Idle.until(() -> name.getText().toString().startsWith("Mina"));
        assertEquals("Mina Ahmadi", name.getText().toString());
    }
}
