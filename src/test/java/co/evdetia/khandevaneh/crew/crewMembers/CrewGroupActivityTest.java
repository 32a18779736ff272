/*
 * Checks one crew group's member list and the member screen it opens. The group name from the
 * intent becomes the request's query, and the first row shows the member. Tapping that row passes
 * a Person on to the detail screen. The second test builds the detail screen straight from a
 * Person that has only a name.
 */
package co.evdetia.khandevaneh.crew.crewMembers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.StandInServerRule;
import co.evdetia.khandevaneh.api.apiobjects.Person;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CrewGroupActivityTest {
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    @Test
    public void groupListsItsMembersAndOpensOne() throws Exception {
        Intent intent = new Intent().putExtra("group name", "actors");
        CrewGroupActivity activity = Robolectric.buildActivity(CrewGroupActivity.class, intent).setup().get();
        // The same bounded wait as waitFor: up to 100 rounds of a 20 ms real sleep plus 100 ms of
        // main-looper time.
        for (int i = 0; i < 100 && activity.loadingAV.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The group name extra is sent as the crewGroupName query of the first request.
        assertEquals("crewGroupName=actors", rule.server.requests().get(0).query);
        // The list gets no layout pass of its own here, so it is measured and laid out by hand at
        // 480 by 800 for getChildAt(0) to return a row.
        activity.memberList.measure(480, 800);
        activity.memberList.layout(0, 0, 480, 800);
        View row = activity.memberList.getChildAt(0);
        assertEquals("Reza Karimi", ((TextView) row.findViewById(R.id.rowCrewMember_name_iv)).getText().toString());

        row.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CrewMemberActivity.class.getName(), opened.getComponent().getClassName());

        // The started intent builds the detail screen, so the Person extra travels through the
        // intent.
        CrewMemberActivity member = Robolectric.buildActivity(CrewMemberActivity.class, opened).setup().get();
        assertEquals("Reza Karimi", member.name.getText().toString());
        assertEquals("هنرمند", member.position.getText().toString());
        assertEquals("Actor and stage director.", member.biography.getText().toString());
    }

    @Test
    public void memberWithoutPositionOrBiographyHidesThem() {
        // Only the name is set; position and biography keep the defaults Person gives them.
        Person person = new Person();
        person.name = "Mina";
        Intent intent = new Intent().putExtra("person", person);
        CrewMemberActivity member = Robolectric.buildActivity(CrewMemberActivity.class, intent).setup().get();
        assertEquals(View.GONE, member.position.getVisibility());
        assertEquals(View.GONE, member.biography.getVisibility());
    }
}
