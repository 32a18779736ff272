/*
 * Checks that the bug report button starts a view intent for the help desk address, given that the
 * package manager has an activity that can handle it.
 */
package co.evdetia.khandevaneh.main.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.StandInServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BugReportActivityTest {
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    @Test
    public void reportOpensTheHelpDeskLink() {
        BugReportActivity activity = Robolectric.setupActivity(BugReportActivity.class);
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://telegram.me/example_helpdesk"));
        // Registering a handler for this exact view intent makes the intent resolvable, which the
        // button's start may need in Robolectric.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(view, browser);
        activity.findViewById(R.id.bugReport_report_btn).performClick();
        // Only the data URI is compared, so the test holds whatever flags or extras the button
        // adds.
        assertEquals(view.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }
}
