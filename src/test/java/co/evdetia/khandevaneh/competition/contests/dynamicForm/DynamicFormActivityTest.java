/*
 * Exercises the dynamic form screen: a form with one field of each kind is parsed with Gson and
 * passed as an extra. The screen renders it into fieldsWrapper and keeps each input in fieldViews,
 * in form order. Photo and video fields start chooser activities whose results are faked with
 * small cache files. Sending validates required fields, posts the values as JSON plus multipart
 * files, and finishes. Saving posts a draft and keeps the screen open. A video whose duration
 * cannot be read is refused when the field sets a maximum duration.
 */
package co.evdetia.khandevaneh.competition.contests.dynamicForm;

import static co.evdetia.khandevaneh.competition.contests.ContestTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import co.evdetia.khandevaneh.ChooseImageActivity;
import co.evdetia.khandevaneh.ChooseVideoActivity;
import co.evdetia.khandevaneh.StandInServerRule;
import co.evdetia.khandevaneh.api.apiobjects.dynamic_form.DynamicForm;
import co.evdetia.khandevaneh.competition.contests.ContestTests;

import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DynamicFormActivityTest {
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    /**
     * Lenient JSON (unquoted keys, single quotes) that Gson accepts by default; six fields, so
     * fieldViews indexes 0 to 5 follow this order, from about through clip.
     */
    private static final String FORM = "{formID: 9, title: 'Entry', fields: ["
            + "{id: 'about', fieldType: 'textarea', label: 'About', required: true, lines: 3},"
            + "{id: 'ok', fieldType: 'checkbox', label: 'Rules', text: 'I agree', defaultValue: 'true'},"
            + "{id: 'city', fieldType: 'select', label: 'City', options: [{value: 'Tehran'}, {value: 'Shiraz'}]},"
            + "{id: 'size', fieldType: 'radio_button', label: 'Size', options: [{value: 'S'}, {value: 'L'}]},"
            + "{id: 'photo', fieldType: 'photo_field', label: 'Photo', required: true},"
            + "{id: 'clip', fieldType: 'video_field', label: 'Clip', maxDuration: 60}]}";

    private DynamicFormActivity launch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicFormActivity.class)
                .putExtra("form", new Gson().fromJson(FORM, DynamicForm.class));
        return Robolectric.buildActivity(DynamicFormActivity.class, intent).setup().get();
    }

    /**
     * Writes three bytes to a cache file and wraps its file URI in the "result" extra, the shape
     * the chooser activities return to the form.
     */
    private Intent picked(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[]{1, 2, 3});
        out.close();
        return new Intent().putExtra("result", Uri.fromFile(file).toString());
    }

    @Test
    public void rendersEachFieldTypeRefusesAnEmptyRequiredFieldAndSendsPhotoAndVideo() throws Exception {
        final DynamicFormActivity activity = launch();
        // Twelve children for six fields, two per field.
        assertEquals(12, activity.fieldsWrapper.getChildCount());
        assertTrue(activity.fieldViews.get(0) instanceof EditText);
        assertTrue(((CheckBox) activity.fieldViews.get(1)).isChecked());
        // A select field shows "Choose" until an option is picked.
        assertEquals("Choose", ((TextView) activity.fieldViews.get(2)).getText().toString());
        assertEquals(2, ((RadioGroup) activity.fieldViews.get(3)).getChildCount());

        // The first send fails on the first empty required field, About, before any request.
        activity.sendBtn.performClick();
        assertEquals("About is required.", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.fieldViews.get(0)).setText("My city at night");
        // Once About is filled, validation moves on to the empty required photo;
        // collectValues(true) returns null and toasts that.
        assertEquals(null, activity.collectValues(true));
        assertEquals("Photo is required.", ShadowToast.getTextOfLatestToast());

        ShadowActivity shadow = shadowOf(activity);
        activity.fieldViews.get(4).performClick();
        ShadowActivity.IntentForResult photo = shadow.getNextStartedActivityForResult();
        assertEquals(ChooseImageActivity.class.getName(), photo.intent.getComponent().getClassName());
        // Delivers the fake photo as the chooser's result, filling the photo field.
        shadow.receiveResult(photo.intent, Activity.RESULT_OK, picked("photo.jpg"));
        activity.fieldViews.get(5).performClick();
        ShadowActivity.IntentForResult video = shadow.getNextStartedActivityForResult();
        assertEquals(ChooseVideoActivity.class.getName(), video.intent.getComponent().getClassName());
        Intent clip = picked("clip.mp4");
        // Registers a 30000 ms duration for the clip's data source, which is 30 s and under the
        // field's maxDuration of 60, so the video is accepted.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(activity, Uri.parse(clip.getStringExtra("result"))),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "30000");
        shadow.receiveResult(video.intent, Activity.RESULT_OK, clip);

        shadowOf(Looper.getMainLooper()).idle();
        activity.sendBtn.performClick();
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        String body = ContestTests.request(rule.server, "contest/fill_contest_form/").body;
        // The JSON part keeps field order, and the checkbox sends its default "true" as a string.
        assertTrue(body, body.contains("{\"formID\":9,\"fields\":[{\"key\":\"about\",\"value\":\"My city at night\"},{\"key\":\"ok\",\"value\":\"true\"}"));
        // Photo and video travel as separate multipart parts named photo and video, each keeping
        // its file name.
        assertTrue(body.contains("name=\"photo\"; filename=\"photo.jpg\"") && body.contains("name=\"video\"; filename=\"clip.mp4\""));
    }

    @Test
    public void savingSendsTheDraftAndKeepsTheScreen() throws Exception {
        final DynamicFormActivity activity = launch();
        activity.saveBtn.performClick();
        // Saving ends by showing a dialog; the wait ensures the save request has returned.
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ContestTests.request(rule.server, "contest/save_contest_form/") != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The result code is set to OK, yet the screen stays open behind the dialog.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aVideoWithoutDurationIsRefusedUnderADurationLimit() throws Exception {
        final DynamicFormActivity activity = launch();
        ShadowActivity shadow = shadowOf(activity);
        activity.fieldViews.get(5).performClick();
        ShadowActivity.IntentForResult video = shadow.getNextStartedActivityForResult();
        // No duration metadata is registered for this file, so its length cannot be read against
        // the 60 limit.
        shadow.receiveResult(video.intent, Activity.RESULT_OK, picked("noduration.mp4"));

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The video must be at most"));
        assertFalse(activity.isFinishing());
        // The refused clip is never stored in the collected values.
        assertNull(activity.collectValues(false).video);
    }
}
