/*
 * Drives the second page of the invite-guest screen, the user's own suggested guests: it lists one
 * guest, opens it, removes it, then suggests a new one and sees it back in the list. The fragment
 * is taken from the pager's adapter and kept for the whole test. The ActivityController stops the
 * host before the suggestion screen runs and restarts it afterward, and the new guest then shows
 * in the fragment.
 */
package co.evdetia.khandevaneh.interactionTab.inviteGuest.mySuggestedGuests;

import static co.evdetia.khandevaneh.interactionTab.Screens.click;
import static co.evdetia.khandevaneh.interactionTab.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.StandInServerRule;
import co.evdetia.khandevaneh.api.apiobjects.Person;
import co.evdetia.khandevaneh.interactionTab.inviteGuest.GuestInformation.PersonInfoActivity;
import co.evdetia.khandevaneh.interactionTab.inviteGuest.InviteGuestActivity;
import co.evdetia.khandevaneh.interactionTab.inviteGuest.suggestGuest.SuggestGuestActivity;
import co.evdetia.khandevaneh.server.StandInServer;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MySuggestedGuestsFragmentTest {
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    @Test
    public void listsMySuggestionsOpensOneAndRemovesIt() {
        ActivityController<InviteGuestActivity> screen = Robolectric.buildActivity(InviteGuestActivity.class, new Intent()).setup();
        InviteGuestActivity activity = screen.get();
        // Page index 1 of the FragmentPagerItemAdapter must be the my-guests fragment, or this
        // cast fails.
        MySuggestedGuestsFragment fragment = (MySuggestedGuestsFragment) ((FragmentPagerItemAdapter)
                ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter()).getPage(1);
        waitFor(() -> fragment.guestsList.getChildCount() == 1);
        assertEquals(activity.getString(R.string.suggestGuest_myGuests_message), fragment.message.getText().toString());
        assertEquals("Mina Sadeghi", ((TextView) fragment.guestsList.getChildAt(0).findViewById(R.id.guest_name_tv)).getText().toString());

        // Clicking the row starts PersonInfoActivity with the guest as the "person" extra; the
        // listed guest has id 8.
        click(fragment.guestsList.getChildAt(0));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(8, ((Person) opened.getParcelableExtra("person")).id);
        click(fragment.guestsList.getChildAt(0).findViewById(R.id.guest_remove_iv));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogNegative));
        waitFor(() -> fragment.guestsList.getChildCount() == 0);
        // The last non-GET request is taken as the removal; its path and form body are compared as
        // one string, with suggestionID equal to the guest's id 8.
        StandInServer.Request remove = null;
        for (StandInServer.Request request : rule.server.requests())
            if (!"GET".equals(request.method)) remove = request;
        assertEquals("/api/v1/public_figures/remove/ suggestionID=8", remove.path + " " + remove.body);

        // A guest suggested from this tab shows in the list on coming back.
        click(fragment.getView().findViewById(R.id.myGuests_suggest_btn));
        Intent suggest = shadowOf(activity).getNextStartedActivity();
        assertEquals(SuggestGuestActivity.class.getName(), suggest.getComponent().getClassName());
        // The host is paused and stopped while the suggestion screen runs, as when another
        // activity covers it.
        screen.pause().stop();
        SuggestGuestActivity suggestion = Robolectric.buildActivity(SuggestGuestActivity.class, suggest).setup().get();
        ((TextView) suggestion.findViewById(R.id.suggestGuest_name_et)).setText("Sima Bina");
        ((TextView) suggestion.findViewById(R.id.suggestGuest_category_tv)).setText("خواننده");
        ((TextView) suggestion.findViewById(R.id.suggestGuest_biography_et)).setText("Singer.");
        click(suggestion.findViewById(R.id.suggestGuest_add_btn));
        // isFinishing shows that the suggestion was accepted and the screen closed itself.
        waitFor(suggestion::isFinishing);
        // Only after the host is restarted and resumed does the list show the newly suggested
        // guest.
        screen.restart().resume();
        waitFor(() -> fragment.guestsList.getChildCount() == 1);
        // The host is torn down at the end of the test.
        screen.pause().stop().destroy();
    }
}
