/*
 * Checks ContestJudgmentActivity's list for judgment 5. It covers the first page, search, the row
 * kinds (media, person and text), the random judgment button, and where each paging cycle stops.
 * Rows are laid out by hand and clicks are read from the shadow's started-activity queue. The
 * paging test makes list calls fail and feeds pages into the presenter directly, then counts the
 * judgment/list requests to see when another page is asked for.
 */
package co.evdetia.khandevaneh.competition.contests.contestJudgment;

import static co.evdetia.khandevaneh.competition.contests.ContestTests.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.StandInServerRule;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.apiobjects.CompetitionItem;
import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.api.apiobjects.competition.contest.JudgmentItems;
import co.evdetia.khandevaneh.api.services.ContestAPI;
import co.evdetia.khandevaneh.competition.contests.ContestTests;
import co.evdetia.khandevaneh.competition.contests.contestJudgment.personJudgment.PersonJudgmentActivity;
import co.evdetia.khandevaneh.competition.contests.contestJudgment.textJudgment.TextJudgmentActivity;
import co.evdetia.khandevaneh.competition.contests.mediaPlayer.ContestMediaPlayerActivity;
import co.evdetia.khandevaneh.server.StandInServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContestJudgmentActivityTest {
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    private ContestJudgmentActivity launch(boolean random) throws Exception {
        CompetitionItem item = ContestTests.competition();
        // Sets isRandom on the fetched competition before it is parcelled into the intent.
        item.judgment.isRandom = random;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContestJudgmentActivity.class).putExtra("competition", item);
        return Robolectric.buildActivity(ContestJudgmentActivity.class, intent).setup().get();
    }

    /**
     * Scrolls, measures at exactly 480x800 and lays out so the holder for the position is bound.
     * findViewHolderForAdapterPosition returns null for an unbound position, and then this line
     * throws.
     */
    private View row(ContestJudgmentActivity activity, int position) {
        activity.categoryList.scrollToPosition(position);
        activity.categoryList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        activity.categoryList.layout(0, 0, 480, 800);
        return activity.categoryList.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns the queries of judgment/list requests in the order they arrived, so the index shows
     * which call it was.
     */
    private List<String> listCalls() {
        List<String> calls = new ArrayList<>();
        for (StandInServer.Request request : rule.server.requests())
            if (request.path.endsWith("contest/judgment/list/")) calls.add(request.query);
        return calls;
    }

    @Test
    public void listsSearchesAndOpensEachKindOfParticipant() throws Exception {
        final ContestJudgmentActivity activity = launch(true);
        await(() -> activity.categoryList.getAdapter().getItemCount() == 4);
        assertEquals("judgmentID=5&limit=30&offset=0", ContestTests.request(rule.server, "contest/judgment/list/").query);

        ShadowActivity shadow = shadowOf(activity);
        row(activity, 1).performClick();
        Intent media = shadow.getNextStartedActivity();
        assertEquals(ContestMediaPlayerActivity.class.getName(), media.getComponent().getClassName());
        assertEquals(101, ((Media) media.getParcelableExtra("media")).mediaID);
        activity.randomJudgment.performClick();
        // With launch(true), the random judgment button starts a screen with "is random" set.
        assertEquals(true, shadow.getNextStartedActivity().getBooleanExtra("is random", false));

        ((EditText) row(activity, 0).findViewById(R.id.contestHeader_search_et)).setText("Reza");
        await(() -> ContestTests.request(rule.server, "contest/judgment/search/") != null
                && activity.categoryList.getAdapter().getItemCount() > 2);
        assertEquals("judgmentID=5&searchFor=reza&limit=30&offset=0", ContestTests.request(rule.server, "contest/judgment/search/").query);

        // After refresh, persons are shown before texts. With the served items, row 1 is then a
        // person and row 2 a text.
        JudgmentItems items = ApiClient.create(ContestAPI.class).getItems(5, 30, 0).execute().body();
        activity.refresh();
        activity.showItems(items.persons, true);
        activity.showItems(items.texts, true);
        row(activity, 1).performClick();
        assertEquals(PersonJudgmentActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // The vote icon on a person row starts the vote with that person's participant id, 7.
        row(activity, 1).findViewById(R.id.person_vote_iv).performClick();
        assertEquals(7, shadow.getNextStartedActivity().getIntExtra("participant id", -1));
        row(activity, 2).performClick();
        assertEquals(TextJudgmentActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aShortOrEmptyPageEndsThePaging() throws Exception {
        // Failing the first list call keeps the activity from loading on its own, so the pages
        // come only from showFirstPage.
        rule.server.answer("contest/judgment/list", 500, 1);
        final ContestJudgmentActivity activity = launch(false);
        await(() -> listCalls().size() == 1);
        List<Media> page = new ArrayList<>();
        // Thirty items fill one page of limit 30, the size that lets paging go on.
        for (int i = 0; i < 30; i++) page.add(ApiClient.create(ContestAPI.class).getRandomMedia(5).execute().body());
        activity.getPresenter().showFirstPage(page, 0);
        // Position 31 comes just after the header and the 30 items; binding it asks for offset 30.
        row(activity, 31);
        await(() -> activity.categoryList.getAdapter().getItemCount() == 34);
        assertEquals("judgmentID=5&limit=30&offset=30", listCalls().get(1));
        // The second page is shorter than 30. Binding the last row again leaves its spinner hidden
        // and sends no third request, so a short page ends paging.
        row(activity, 33);
        assertEquals(View.GONE, row(activity, 33).findViewById(R.id.judgmentLoadMore_loading_av).getVisibility());
        assertEquals(2, listCalls().size());

        // The next two list calls fail.
        rule.server.answer("contest/judgment/list", 500, 2);
        // search("") starts a new first request, the third call, which fails.
        activity.getPresenter().search("");
        await(() -> listCalls().size() == 3);
        activity.getPresenter().showFirstPage(page, 0);
        row(activity, 31);
        // A full page again leads to a fourth call, which also fails.
        await(() -> listCalls().size() == 4);
        // After an empty first page the no-item view stays hidden and the spinner row is off.
        // Binding rows sends no fifth request.
        activity.getPresenter().showFirstPage(Collections.emptyList(), 0);
        assertEquals(View.GONE, activity.noItem.getVisibility());
        assertEquals(View.GONE, row(activity, 31).findViewById(R.id.judgmentLoadMore_loading_av).getVisibility());
        row(activity, 30);
        assertEquals(4, listCalls().size());
    }
}
