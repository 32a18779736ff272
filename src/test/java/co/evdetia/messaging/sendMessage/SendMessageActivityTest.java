/*
 * Tests the send-message screen. openWithTypePicked loads the served message types and picks the
 * second. pickScreenshot writes a small temp file and returns it as the image chooser's result.
 * The tests check that an empty text is refused without a request, that the sent multipart body
 * holds the type, the text and the image, and that tapping a chosen image again removes it so the
 * next send leaves it out. freshClient drops the static Retrofit client so requests reach this
 * test's server.
 */
package co.evdetia.messaging.sendMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.ListView;

import co.evdetia.khandevaneh.ChooseImageActivity;
import co.evdetia.khandevaneh.Idle;
import co.evdetia.khandevaneh.StandInServerRule;
import co.evdetia.messaging.R;
import co.evdetia.messaging.api.ApiClient;
import co.evdetia.messaging.model.UserMessage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SendMessageActivityTest {
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    @Before
    public void freshClient() {
        ReflectionHelpers.setStaticField(ApiClient.class, "retrofit", null);
    }


    /** The send screen with the second served message type picked. */
    private static SendMessageActivity openWithTypePicked() throws Exception {
        final SendMessageActivity activity = Robolectric.setupActivity(SendMessageActivity.class);
        // The first tap starts the types request; a second tap after both types arrive opens the
        // picker dialog.
        activity.findViewById(R.id.feedback_type_rl).performClick();
        Idle.until(() -> activity.messageTypes.size() == 2);
        activity.findViewById(R.id.feedback_type_rl).performClick();
        ListView types = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.sendFeedbackTypes_types_lv);
        // Position 1 is the second served type, which the sent body later shows as suggestion.
        types.performItemClick(null, 1, 1);
        return activity;
    }

    /** Taps the image, answers the chooser with a small PNG file and returns the chooser's intent. */
    private static Intent pickScreenshot(SendMessageActivity activity) throws Exception {
        File screenshot = File.createTempFile("screenshot", ".png");
        try (FileOutputStream out = new FileOutputStream(screenshot)) {
            // A few bytes are enough to give the file content; the test never reads it back.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        activity.findViewById(R.id.sendFeedback_image_iv).performClick();
        Intent choose = shadowOf(activity).getNextStartedActivity();
        // The chooser hands the image back as a URI string under the "result" extra.
        shadowOf(activity).receiveResult(choose, Activity.RESULT_OK,
                new Intent().putExtra("result", Uri.fromFile(screenshot).toString()));
        return choose;
    }

    @Test
    public void anEmptyTextIsRefusedThenTheMessageIsSentWithItsScreenshot() throws Exception {
        SendMessageActivity activity = openWithTypePicked();

        activity.findViewById(R.id.feedback_send_btn).performClick();
        // The error shows on the text field's layout and no request follows the types fetch, so
        // the count stays at 1.
        assertNotNull(((TextInputLayout) activity.findViewById(R.id.feedback_text_ti)).getError());
        assertEquals(1, rule.server.requests().size());

        Intent choose = pickScreenshot(activity);
        assertEquals(ChooseImageActivity.class.getName(), choose.getComponent().getClassName());
        ((EditText) activity.findViewById(R.id.feedback_text_et)).setText("More quiz nights, please.");
        activity.findViewById(R.id.feedback_send_btn).performClick();
        Idle.until(activity::isFinishing);

        // Index 1 is the send request, made after the types fetch at index 0.
        String body = rule.server.requests().get(1).body;
        // The type and text travel as JSON inside the body, while the image goes in its own part
        // named image.
        assertTrue(body.contains("\"type\":\"suggestion\"") && body.contains("More quiz nights"));
        assertTrue(body.contains("name=\"image\""));
        assertTrue(activity.isFinishing());
        UserMessage sent = shadowOf(activity).getResultIntent().getParcelableExtra("sent message");
        // The result carries the message as the server returned it, with id 6.
        assertEquals(6, sent.id);
    }

    @Test
    public void aRemovedImageIsNotSentWithTheMessage() throws Exception {
        SendMessageActivity activity = openWithTypePicked();
        pickScreenshot(activity);
        // With an image set, tapping it again removes it instead of opening the chooser, so
        // nothing starts.
        activity.findViewById(R.id.sendFeedback_image_iv).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.feedback_text_et)).setText("More quiz nights, please.");
        activity.findViewById(R.id.feedback_send_btn).performClick();
        Idle.until(activity::isFinishing);
        String body = rule.server.requests().get(1).body;
        assertTrue(body.contains("More quiz nights"));
        // Once the image is removed, the body must have no image part.
        assertFalse(body.contains("name=\"image\""));
    }
}
