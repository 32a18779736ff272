/*
 * Hosts the interaction tab fragment in a bare activity and clicks each of its four boxes in turn,
 * checking which screen each one starts. The boxes and screens arrays are parallel: index i in one
 * pairs with index i in the other, so reordering one without the other breaks the test.
 */
package co.evdetia.khandevaneh.interactionTab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.StandInServerRule;
import co.evdetia.khandevaneh.crew.crewGroups.CrewGroupsActivity;
import co.evdetia.khandevaneh.interactionTab.attendance.AttendanceActivity;
import co.evdetia.khandevaneh.interactionTab.inviteGuest.InviteGuestActivity;
import co.evdetia.khandevaneh.interactionTab.inviteGuest.suggestGuest.SuggestGuestActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InteractionFragmentTest {
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    @Test
    public void theTabOpensAttendanceSuggestionInvitationsAndCrew() {
        AppCompatActivity activity = Screens.host(new InteractionFragment());
        // Nothing loads on this tab, so no spinner covers its boxes.
        assertEquals(View.GONE, activity.findViewById(R.id.loading_green_av).getVisibility());
        // The rate-guests box is paired with InviteGuestActivity in the array below.
        int[] boxes = {R.id.interaction_attendance_rl, R.id.interaction_suggestGuest_rl,
                R.id.interaction_rateGuests_rl, R.id.interaction_crew_rl};
        Class<?>[] screens = {AttendanceActivity.class, SuggestGuestActivity.class,
                InviteGuestActivity.class, CrewGroupsActivity.class};
        for (int i = 0; i < boxes.length; i++) {
            // Screens.click idles the main looper after each click, and getNextStartedActivity
            // consumes one intent per call, so each assert sees only the intent started by its own
            // box.
            Screens.click(activity.findViewById(boxes[i]));
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
