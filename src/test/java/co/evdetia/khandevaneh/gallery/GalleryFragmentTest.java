package co.evdetia.khandevaneh.gallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.StandInServerRule;
import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.competition.contests.new_media_player.NewPlayerActivity;
import co.evdetia.khandevaneh.gallery.categories.MediasCategoriesActivity;
import co.evdetia.khandevaneh.gallery.mediasByCategory.MediasByCategoryActivity;
import co.evdetia.khandevaneh.main.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GalleryFragmentTest {
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    @Test
    public void tabListsFirstPageAndOpensMediaCategoryListAndLink() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GalleryFragment fragment = new GalleryFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // A bounded wait: up to 100 rounds of a 20 ms real sleep plus 100 ms of main-looper time
        // while loading is visible.
        for (int i = 0; i < 100 && fragment.loadingAV.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        ShadowActivity shadow = shadowOf(host);
        assertEquals("/api/v1/gallery/first_page_media_lists/", rule.server.requests().get(0).path);
        assertEquals(rule.server.url() + "media/102_thumb.jpg", fragment.sliderLayout.getCurrentSlider().getUrl());

        View row = fragment.mediaListsWrapper.getChildAt(0);
        TextView title = row.findViewById(R.id.gallery_mediaListTitle_tv);
        assertEquals("پشت صحنه", title.getText().toString());
        RecyclerView medias = row.findViewById(R.id.gallery_mediaList_rv);
        // Measuring and laying out at 2000 by 400 makes the list create holders for all three
        // items, so the lookups at positions 1 and 2 below find views.
        medias.measure(2000, 400);
        medias.layout(0, 0, 2000, 400);
        // two medias and the "more" row
        assertEquals(3, medias.getAdapter().getItemCount());
        // The item at position 1 opens the player with media 102.
        medias.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadow.getNextStartedActivity();
        assertEquals(NewPlayerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(102, ((Media) opened.getParcelableExtra("media")).mediaID);

        // The last position is the "more" row, which opens the category listing named after the
        // list's title.
        medias.findViewHolderForAdapterPosition(2).itemView.performClick();
        opened = shadow.getNextStartedActivity();
        assertEquals(MediasByCategoryActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("پشت صحنه", opened.getStringExtra("category"));

        fragment.getView().findViewById(R.id.gallery_categories_rl).performClick();
        assertEquals(MediasCategoriesActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // The upload box text comes from the served first page.
        assertEquals("Send us your photo", fragment.uploadText.getText().toString());
        fragment.uploadBox.performClick();
        opened = shadow.getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        // The upload page path is also resolved against the server's base URL and passed as the
        // requested url.
        assertEquals(rule.server.url() + "pages/upload.html", opened.getStringExtra("requested url"));
    }
}
