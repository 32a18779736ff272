package co.evdetia.khandevaneh.crew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import co.evdetia.khandevaneh.Idle;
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

@RunWith(RobolectricTestRunner.class)
public class CrewFragmentTest {
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    @Test
    public void opensAGroupByItsLabelAndAManager() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final CrewFragment fragment = new CrewFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // managers fills on another thread, so clicks wait until the list is non-empty.
        Idle.until(() -> fragment.managers.size() > 0);

        // Drains the main looper so the loaded data is bound to the views before they are clicked.
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.crew_2_tv).performClick();
        // getNextStartedActivity removes the intent it returns, so the later call sees only the
        // manager's screen.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(CrewGroupActivity.class.getName(), opened.getComponent().getClassName());
        // The second group label opens its group by the name "Group 2".
        assertEquals("Group 2", opened.getStringExtra("group name"));

        shadowOf(Looper.getMainLooper()).idle();
        fragment.manager1Img.performClick();
        opened = shadowOf(host).getNextStartedActivity();
        assertEquals(CrewMemberActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Reza Karimi", ((Person) opened.getParcelableExtra("person")).name);
    }
}
