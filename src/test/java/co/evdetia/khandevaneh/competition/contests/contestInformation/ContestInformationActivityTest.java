/*
 * Opens ContestInformationActivity on the first served competition. It checks that the activity
 * asks for the participant status of contest 3 and binds the title, deadline, winners and links.
 * It then checks where taps lead: the media opens NewPlayerActivity, and the second link opens a
 * page URL on the server. The join button goes to ContestPurchaseActivity for a result and then to
 * DynamicFormActivity with form 9. The join button shows only once the status answer has been
 * handled, which is what the test waits for.
 */
package co.evdetia.khandevaneh.competition.contests.contestInformation;

import static co.evdetia.khandevaneh.competition.contests.ContestTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.khandevaneh.StandInServerRule;
import co.evdetia.khandevaneh.api.apiobjects.CompetitionItem;
import co.evdetia.khandevaneh.api.apiobjects.dynamic_form.DynamicForm;
import co.evdetia.khandevaneh.competition.contests.ContestTests;
import co.evdetia.khandevaneh.competition.contests.contestPurchase.ContestPurchaseActivity;
import co.evdetia.khandevaneh.competition.contests.dynamicForm.DynamicFormActivity;
import co.evdetia.khandevaneh.competition.contests.new_media_player.NewPlayerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ContestInformationActivityTest {
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    @Test
    public void showsTheContestAndJoinsThroughThePurchaseThenTheForm() throws Exception {
        CompetitionItem item = ContestTests.competition();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContestInformationActivity.class).putExtra("competition", item);
        final ContestInformationActivity activity = Robolectric.buildActivity(ContestInformationActivity.class, intent).setup().get();
        // The visible join button marks the point where the status request has been answered.
        await(() -> activity.participationBtn.getVisibility() == View.VISIBLE);

        assertEquals("contestID=3", ContestTests.request(rule.server, "contest/participant_status/").query);
        assertEquals("مسابقه عکس", activity.title.getText().toString());
        // Only the end of the deadline text is compared, with the expected digits converted by
        // toPersianDigits to match the displayed form.
        assertTrue(activity.deadline.getText().toString().endsWith(HtmlUtils.toPersianDigits("دی 1478")));
        assertEquals(1, activity.winnersList.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.showParticipationInfoBtn.getVisibility());
        // The two served links each become one child of linksWrapper.
        assertEquals(2, activity.linksWrapper.getChildCount());

        ShadowActivity shadow = shadowOf(activity);
        activity.media.performClick();
        assertEquals(NewPlayerActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.linksWrapper.getChildAt(1).performClick();
        // The link's URL is the server's base URL plus the page path, handed over in the
        // "requested url" extra.
        assertEquals(rule.server.url() + "pages/prizes.html", shadow.getNextStartedActivity().getStringExtra("requested url"));

        activity.participationBtn.performClick();
        ShadowActivity.IntentForResult purchase = shadow.getNextStartedActivityForResult();
        assertEquals(ContestPurchaseActivity.class.getName(), purchase.intent.getComponent().getClassName());
        // The purchase ID passed is 3, the same ID sent as contestID in the status request.
        assertEquals(3, purchase.intent.getIntExtra("items purchase id", -1));
        // A RESULT_OK from the purchase makes the activity start the form straight away.
        shadow.receiveResult(purchase.intent, Activity.RESULT_OK, new Intent());
        Intent form = shadow.getNextStartedActivity();
        assertEquals(DynamicFormActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(9, ((DynamicForm) form.getParcelableExtra("form")).formID);
    }
}
