/*
 * Drives CommentsActivity against the server held by StandInServerRule. Each test opens the
 * comments of media 101 as user "12" and waits until the three served comments are bound. It then
 * posts, deletes or reports a comment and checks both the list and the requests the server
 * recorded. Setup lays the RecyclerView out by hand so getChildAt returns real rows, and the
 * @After step drains the main looper so clicks posted by one test finish before the next begins.
 */
package co.evdetia.khandevaneh.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.khandevaneh.Idle;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.StandInServerRule;
import co.evdetia.khandevaneh.server.StandInServer;

import org.junit.Before;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class CommentsActivityTest {
    @Rule
    public StandInServerRule rule = new StandInServerRule();
    private CommentsActivity activity;
    private RecyclerView list;

    /**
     * Joins each recorded request's string form to its body with a space, so one expected string
     * can cover method, path, query and form body together. This is a substring test, so a
     * recorded request that is longer than the expected text still matches.
     */
    private boolean received(String request) {
        for (StandInServer.Request r : rule.server.requests())
            if ((r + " " + r.body).contains(request)) return true;
        return false;
    }

    @After
    public void runPostedClicksOut() {
        // Runs every message still queued on the main looper; without this, handlers posted by the
        // last click could run during the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void open() throws Exception {
        // The stored ID decides which comments count as the user's own, and that controls whether
        // a row shows the remove icon.
        PrefStore.getInstance().putValue("my ID", "12");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentsActivity.class)
                .putExtra("mediaID", 101).putExtra("comment enabled", true);
        activity = Robolectric.buildActivity(CommentsActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.comments_list_rv);
        // The list loads asynchronously, so measuring before it has three items would lay out an
        // empty RecyclerView.
        Idle.until(() -> list.getAdapter().getItemCount() == 3);
        // Nothing lays the views out by itself in this setup; without measure and layout,
        // getChildAt returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }

    @Test
    public void listsTheCommentsAndPostsOne() throws Exception {
        assertTrue(received("GET /api/v1/gallery/comment/?mediaID=101&limit=30&offset=0"));
        // Row 0 is the comment owned by user "12", so its remove icon shows; row 1 belongs to
        // someone else and hides it.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.comment_remove_iv).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.comment_remove_iv).getVisibility());
        ((EditText) activity.findViewById(R.id.comments_text_et)).setText("Very good!");
        // the server refuses the first post; Send can be used again
        rule.server.answer("gallery/comment", 400, 1);
        activity.findViewById(R.id.comments_send_rl).performClick();
        Idle.until(() -> "Stand-in answer 400.".equals(ShadowToast.getTextOfLatestToast()));
        // After the refused post the send button must be clickable again, or the retry click below
        // would do nothing.
        assertTrue(activity.findViewById(R.id.comments_send_rl).isClickable());
        activity.findViewById(R.id.comments_send_rl).performClick();
        // The retry succeeds and the new comment joins the three loaded ones, giving four rows.
        Idle.until(() -> list.getAdapter().getItemCount() == 4);
        assertTrue(list.getAdapter().getItemCount() == 4);
        // The body is form-encoded: the space becomes %20 and "!" becomes %21.
        assertTrue(received("POST /api/v1/gallery/comment/ media=101&text=Very%20good%21"));
    }

    @Test
    public void deletesOwnComment() throws Exception {
        list.getChildAt(0).findViewById(R.id.comment_remove_iv).performClick();
        // In this confirm dialog the negative button is the one that goes ahead with the deletion,
        // as the shrinking list and the DELETE request show.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogNegative).performClick();
        Idle.until(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(list.getAdapter().getItemCount() == 2);
        // Comment 41 is the first served comment, the one in row 0.
        assertTrue(received("DELETE /api/v1/gallery/comment/?commentID=41"));
    }

    @Test
    public void reportsAComment() throws Exception {
        // A long press on another user's comment opens the dialog of report reasons.
        list.getChildAt(1).performLongClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        ListView options = reasons.findViewById(R.id.quality_values_lv);
        // The reason at index 1 is the one sent as purpose=Offensive.
        shadowOf(options).performItemClick(1);
        // Choosing a reason opens a second dialog, so getLatestDialog now returns that
        // confirmation and not the reasons list.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogPositive).performClick();
        Idle.until(() -> "Thank you, the comment was reported.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(received("POST /api/v1/gallery/comment/report_comment/ commentID=42&purpose=Offensive"));
    }
}
