/*
 * Exercises ArshDialog under Robolectric by showing it through its Builder and reading the shown
 * dialog's views by id. One path shows the dialog directly over an activity. Another, from an
 * application context, starts ArshDialogActivity with an intent that carries the builder's
 * settings, and that activity shows the dialog and finishes once it is dismissed. The tests cover
 * button handling, the no-button layout, a custom layout surviving recreation of the hosting
 * activity, and ShareDialog's send chooser.
 */
package co.evdetia.androidcommon.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import co.evdetia.androidcommon.R;
import co.evdetia.androidcommon.ui.arshdialog.ArshDialog;
import co.evdetia.androidcommon.ui.arshdialog.ArshDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ArshDialogTest {

    @Test
    public void positiveButtonRunsItsListenerAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous listener record the click, since a captured local
        // must be effectively final.
        final boolean[] clicked = new boolean[1];
        new ArshDialog.Builder(activity).setTitle("Title").setMessage("Message")
                .setPositiveButton("Yes", new ArshDialog.OnDialogButtonClick() {
                    @Override
                    public void onClick(View button, ArshDialog dialog) {
                        clicked[0] = true;
                    }
                }).tryShow();
        ArshDialog dialog = (ArshDialog) ShadowDialog.getLatestDialog();
        // The default mode shows the negative button row even though only a positive button was
        // set.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.llDialogNegativeButton).getVisibility());
        Button positive = (Button) dialog.findViewById(R.id.btnDialogPositive);
        assertEquals("Yes", positive.getText().toString());
        positive.performClick();
        assertTrue(clicked[0]);
        // The click also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noButtonModeCollapsesTheButtonRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new ArshDialog.Builder(activity).setButtonMode(ArshDialog.ButtonMode.NO_BUTTON).tryShow();
        ArshDialog dialog = (ArshDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.llDialogButtons).getVisibility());
        // No title was set, so the title view is gone too.
        assertEquals(View.GONE, dialog.findViewById(R.id.tvDialogTitle).getVisibility());
    }

    @Test
    public void fromAnyContextTheDialogOpensInItsOwnActivity() {
        Application app = RuntimeEnvironment.getApplication();
        // From an application context show2 starts an activity instead of showing a window; the
        // test catches that intent.
        new ArshDialog.Builder(app).setMessage("Hello").show2();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ArshDialogActivity.class.getName(), started.getComponent().getClassName());

        // The captured intent is launched by hand, since Robolectric does not start recorded
        // activities on its own.
        ActivityController<ArshDialogActivity> controller = Robolectric.buildActivity(ArshDialogActivity.class, started).setup();
        ArshDialog dialog = (ArshDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        // Idling the main looper lets the dismiss handling run before the activity is checked for
        // finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void aCustomLayoutShowsAgainWhenTheDialogActivityIsRecreated() {
        Intent intent = new ArshDialog.Builder(RuntimeEnvironment.getApplication())
                .setCustomViewLayoutRes(R.layout.dialog_simple_list).createIntent();
        ActivityController<ArshDialogActivity> controller = Robolectric.buildActivity(ArshDialogActivity.class, intent).setup();
        ArshDialog first = (ArshDialog) ShadowDialog.getLatestDialog();

        // recreate destroys and rebuilds the activity from the same intent, so the layout id it
        // carries must yield a fresh dialog.
        controller.recreate();
        ArshDialog second = (ArshDialog) ShadowDialog.getLatestDialog();
        assertTrue(second != first && second.isShowing());
        // Finding a view from dialog_simple_list shows the custom layout was inflated again.
        assertTrue(second.findViewById(R.id.quality_values_lv) != null);
    }

    @Test
    public void shareDialogSendsTheLinkThroughAChooser() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new ShareDialog(activity, 0x11).show();
        ArshDialog dialog = (ArshDialog) ShadowDialog.getLatestDialog();
        // The negative button starts the share, and the started intent is a chooser wrapping the
        // ACTION_SEND intent under EXTRA_INTENT.
        dialog.findViewById(R.id.btnDialogNegative).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the link_message string formatted with the link string.
        assertEquals(activity.getString(R.string.link_message, activity.getString(R.string.link)),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
