/*
 * Tests the screen that lists the medias of one category, opened with "Episode" as its "category"
 * extra. Every check first pumps the main looper through queries, which also returns, in order,
 * the query strings the server recorded for one gallery path, so the asserts compare the exact
 * paging and search parameters sent. The tests cover the first page, opening a media in
 * NewPlayerActivity, a search merged with the loaded list, paging that stops at a short page, and
 * a new search that restarts at offset 0.
 */
package co.evdetia.khandevaneh.gallery.mediasByCategory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import co.evdetia.khandevaneh.StandInServerRule;
import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.competition.contests.new_media_player.NewPlayerActivity;
import co.evdetia.khandevaneh.server.StandInServer;

import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediasByCategoryActivityTest {
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    private MediasByCategoryActivity activity;

    /**
     * Always runs 20 rounds of a 20 ms sleep and 100 ms of looper time so pending answers can
     * arrive and be posted, then keeps the requests whose path matches exactly; "search" becomes
     * "/api/v1/gallery/search/".
     */
    private List<String> queries(String path) throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        List<String> queries = new ArrayList<>();
        for (StandInServer.Request request : rule.server.requests())
            if (request.path.equals("/api/v1/gallery/" + path + "/"))
                queries.add(request.query);
        return queries;
    }

    /**
     * Opens the screen and lets its first tag request settle, so each test starts with the first
     * page shown.
     */
    private void open() throws InterruptedException {
        Intent intent = new Intent().putExtra("category", "Episode");
        activity = Robolectric.buildActivity(MediasByCategoryActivity.class, intent).setup().get();
        queries("media_list/tag");
    }

    @Test
    public void listsTheCategoryAndSearchesIt() throws Exception {
        open();
        // The first page is requested with the category as the tag, limit 30 and offset 0.
        assertEquals("[tag=Episode&limit=30&offset=0]", queries("media_list/tag").toString());
        assertEquals("Episode", activity.categoryView.getText().toString());
        activity.categoryList.measure(480, 2000);
        activity.categoryList.layout(0, 0, 480, 2000);
        // two medias and the loading row
        assertEquals(3, activity.categoryList.getAdapter().getItemCount());
        // The clicked row's Media goes to the player as a Parcelable extra; in the server's
        // answer, the row at adapter position 1 holds mediaID 102.
        activity.categoryList.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewPlayerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(102, ((Media) opened.getParcelableExtra("media")).mediaID);

        activity.searchForView.setText("clip");
        // Typing alone triggers the search; the category is appended as tag after limit and
        // offset.
        assertEquals("[searchFor=clip&limit=30&offset=0&tag=Episode]", queries("search").toString());
        // the loaded clip matched already; the server's copy of it is not added again
        assertEquals(2, activity.categoryList.getAdapter().getItemCount());
    }

    @Test
    public void pagingStopsAtAShortPageAndANewSearchStartsFromTheFirstPage() throws Exception {
        // Changes how the server answers the tag path before the screen opens.
        rule.server.answer("gallery/media_list/tag", 500, 1);
        open();
        // a full first page: scrolling to its end asks for the next, and the short page that comes
        // back ends the paging
        List<Media> fullPage = new ArrayList<>();
        // Thirty pictures make a full page, equal to the request limit, which lets the list ask
        // for more once its end is laid out.
        for (int i = 0; i < 30; i++) fullPage.add(new Gson().fromJson("{type: PICTURE, tags: []}", Media.class));
        ((MediasByCategoryPresenterImpl) activity.getPresenter()).showMedias(fullPage, 0);
        // Two layout rounds: the first reaches the end of the full page and asks for offset 30;
        // after the short answer no third request is made, as the next asserts show.
        for (int round = 0; round < 2; round++) {
            activity.categoryList.measure(480, 100000);
            activity.categoryList.layout(0, 0, 480, 100000);
            queries("media_list/tag");
        }
        assertEquals(33, activity.categoryList.getAdapter().getItemCount());
        assertEquals("[tag=Episode&limit=30&offset=0, tag=Episode&limit=30&offset=30]", queries("media_list/tag").toString());

        // The first search settles before the second text is typed so that each query is recorded
        // on its own; the second query starts again at offset 0.
        activity.searchForView.setText("clip");
        queries("search");
        activity.searchForView.setText("episode");
        assertEquals("[searchFor=clip&limit=30&offset=0&tag=Episode, searchFor=episode&limit=30&offset=0&tag=Episode]",
                queries("search").toString());
    }
}
