/*
 * Opens the crew groups overview, waits for its loading view to hide, then checks how the served
 * groups are laid out over two columns. It also checks that tapping a group or the first manager
 * starts the right screen with the right extra.
 */
package co.evdetia.khandevaneh.crew.crewGroups;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.StandInServerRule;
import co.evdetia.khandevaneh.api.apiobjects.Person;
import co.evdetia.khandevaneh.crew.crewMembers.CrewGroupActivity;
import co.evdetia.khandevaneh.crew.crewMembers.CrewMemberActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CrewGroupsActivityTest {
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    /**
     * Runs at most 100 rounds while the view is visible: each sleeps 20 ms of real time so network
     * threads can work, then advances the main looper 100 ms. It returns quietly after about 2 s
     * even if loading never ends, leaving the assertions to fail.
     */
    static void waitFor(View view) throws InterruptedException {
        for (int i = 0; i < 100 && view.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void overviewListsGroupsAndOpensAGroupOrAManager() throws Exception {
        CrewGroupsActivity activity = Robolectric.buildActivity(CrewGroupsActivity.class,
                new Intent()).setup().get();
        waitFor(activity.loadingAV);

        // groups alternate between the two columns, the first in the second column
        LinearLayout second = activity.findViewById(R.id.crew_groupsWrapper2_ll);
        View group = second.getChildAt(0);
        // The row shows the Persian display name, while the intent below carries the group key
        // "actors", so shown name and key differ.
        assertEquals("بازیگران", ((TextView) group.findViewById(R.id.crewGroup_name_tv)).getText().toString());
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.crew_groupsWrapper1_ll)).getChildCount());
        // The second manager image stays hidden for the served data.
        assertEquals(View.GONE, activity.manager2Image.getVisibility());

        group.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CrewGroupActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("actors", opened.getStringExtra("group name"));

        activity.manager1Image.performClick();
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CrewMemberActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Reza Karimi", ((Person) opened.getParcelableExtra("person")).name);
    }
}
