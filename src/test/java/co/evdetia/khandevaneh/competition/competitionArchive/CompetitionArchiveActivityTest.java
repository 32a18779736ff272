/*
 * Checks CompetitionArchiveActivity's paging. The first page is asked for with limit 40 and offset
 * 0, and a banner opens ContestInformationActivity with the competition parcelled in. A full page
 * of 40 adds a trailing row, and laying that row out asks for offset 40. The second test makes the
 * activity's own first request fail and feeds a page straight into the presenter, so the list
 * holds only that page.
 */
package co.evdetia.khandevaneh.competition.competitionArchive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.Idle;
import co.evdetia.khandevaneh.StandInServerRule;
import co.evdetia.khandevaneh.api.apiobjects.CompetitionArchiveResponse;
import co.evdetia.khandevaneh.competition.contests.contestInformation.ContestInformationActivity;
import co.evdetia.khandevaneh.server.StandInServer;

import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class CompetitionArchiveActivityTest {
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    private void waitUntil(Callable<Boolean> condition) throws Exception {
        Idle.until(condition);
        assertTrue(condition.call());
    }

    /**
     * Compares the whole query string, so the parameter order must match.
     */
    private boolean requested(String query) {
        for (StandInServer.Request request : rule.server.requests())
            if (request.path.endsWith("/contest/campaign_list_archive/") && query.equals(request.query)) return true;
        return false;
    }

    /**
     * Measures and lays out again on every call, so rows exist after adapter changes or scrolling.
     */
    private static RecyclerView list(CompetitionArchiveActivity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.competitionArchive_list_rv);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void listsTheArchiveAndOpensAContest() throws Exception {
        final CompetitionArchiveActivity activity = Robolectric.setupActivity(CompetitionArchiveActivity.class);
        waitUntil(() -> list(activity).getAdapter().getItemCount() == 1);
        assertTrue(requested("limit=40&offset=0"));

        // A banner takes clicks once its image has loaded or failed.
        waitUntil(() -> {
            android.view.View row = list(activity).getChildAt(0);
            android.view.View placeholder = row == null ? null : row.findViewById(R.id.contestListBanner_loadingPlaceholder_av);
            return placeholder != null && placeholder.getVisibility() == android.view.View.GONE;
        });
        list(activity).getChildAt(0).findViewById(R.id.contestListBanner_image1_iv).performClick();
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ContestInformationActivity.class.getName(), opened.getComponent().getClassName());
        assertNotNull(opened.getParcelableExtra("competition"));
    }

    @Test
    public void aFullPageAsksForTheNextOneFromItsEnd() throws Exception {
        // With the first archive call answered by 500, the activity's own load adds no rows; the
        // list holds only the page injected below.
        rule.server.answer("contest/campaign_list_archive", 500, 1);
        CompetitionArchiveActivity activity = Robolectric.setupActivity(CompetitionArchiveActivity.class);
        // Builds a JSON page of 40 empty items, exactly the page size of 40.
        StringBuilder page = new StringBuilder("{\"items\":[{}");
        for (int i = 1; i < 40; i++) page.append(",{}");
        ((CompetitionArchivePresenterImpl) activity.getPresenter())
                .onArchiveLoaded(new Gson().fromJson(page + "]}", CompetitionArchiveResponse.class));

        RecyclerView list = list(activity);
        // The 40 items plus one trailing row at the end make 41.
        assertEquals(41, list.getAdapter().getItemCount());
        // Scrolling to index 40, the trailing row, and laying out again binds that row. Binding it
        // asks for the next page at offset 40, the count already loaded.
        list.scrollToPosition(40);
        list(activity);
        waitUntil(() -> requested("limit=40&offset=40"));
    }
}
