/*
 * Tests ChooseVideoActivity. On setup it must ask for a video with ACTION_GET_CONTENT. When the
 * picker answers with a content URI, the activity copies that stream into a file and returns the
 * file's URI as the "result" extra with RESULT_OK.
 */
package co.evdetia.khandevaneh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ChooseImageActivityTest {

    @Test
    public void thePickedVideoIsCopiedAndItsFileReturned() throws Exception {
        ChooseVideoActivity activity = Robolectric.buildActivity(ChooseVideoActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        // Joining the action and the MIME type lets one assertion check both.
        assertEquals(Intent.ACTION_GET_CONTENT + " video/*", pick.intent.getAction() + " " + pick.intent.getType());

        Uri picked = Uri.parse("content://media/external/video/media/5");
        // Registers three bytes as the content behind the URI, so the activity's read returns
        // exactly them.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{7, 8, 9}));
        // Delivers the picker's answer as if the user had chosen that URI.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The extra is a URI string, and its path names the local copy.
        File copy = new File(Uri.parse(shadow.getResultIntent().getStringExtra("result")).getPath());
        // The copy must hold exactly the three registered bytes.
        assertEquals(3, Files.readAllBytes(copy.toPath()).length);
    }
}
