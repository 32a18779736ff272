/*
 * Robolectric test that builds the categories screen with an empty intent and pumps the main
 * looper until its loading view is no longer visible. It then checks the first request path and
 * that two categories are listed. Clicking the first row must start MediasByCategoryActivity with
 * that row's title as the "category" extra, so the title is read before the click to tie the list
 * to the started intent.
 */
package co.evdetia.khandevaneh.gallery.categories;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.StandInServerRule;
import co.evdetia.khandevaneh.gallery.mediasByCategory.MediasByCategoryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MediasCategoriesActivityTest {
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    @Test
    public void listsCategoriesAndOpensOne() throws Exception {
        MediasCategoriesActivity activity = Robolectric.buildActivity(MediasCategoriesActivity.class, new Intent()).setup().get();
        // Polls up to 100 times, each a 20 ms sleep plus 100 ms of looper time, because the
        // server's answer arrives on another thread and is posted to the main looper; the loop
        // ends as soon as the spinner is not visible.
        for (int i = 0; i < 100 && activity.loadingAV.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("/api/v1/gallery/categories/", rule.server.requests().get(0).path);
        // Measure and layout are forced on the list so that rows exist before getChildAt(0) is
        // read.
        activity.categoryList.measure(480, 800);
        activity.categoryList.layout(0, 0, 480, 800);
        assertEquals(2, activity.categoryList.getAdapter().getItemCount());
        View row = activity.categoryList.getChildAt(0);
        String name = ((TextView) row.findViewById(R.id.rowCategory_title_tv)).getText().toString();

        row.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediasByCategoryActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(name, opened.getStringExtra("category"));
    }
}
