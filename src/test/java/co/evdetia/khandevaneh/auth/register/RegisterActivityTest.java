/*
 * Drives RegisterActivity's form against the server: one test registers a new user, one checks
 * local refusal of bad input, and one edits a profile loaded from the server. Text fields are
 * filled through the activity's view fields. Pickers are filled by clicking the field and then an
 * item in the dialog it opens. Idle.until waits for server answers, and sent() finds the
 * edit_profile request to check what was posted.
 */
package co.evdetia.khandevaneh.auth.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.khandevaneh.Idle;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.StandInServerRule;
import co.evdetia.khandevaneh.main.MainActivity;
import co.evdetia.khandevaneh.server.StandInServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    /**
     * List pickers show dialogList_list_lv and the city picker shows searchCityDialog_results_lv,
     * so the first is tried and the second used if absent. The position doubles as the item id,
     * and the final idle lets the choice reach the field.
     */
    private static void choose(View field, int position) {
        field.performClick();
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogList_list_lv);
        if (list == null) list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.searchCityDialog_results_lv);
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first edit_profile request, or null if none was made. Callers dereference the
     * result, so a missing request shows up as a NullPointerException.
     */
    private StandInServer.Request sent() {
        for (StandInServer.Request request : rule.server.requests())
            if (request.path.equals("/api/v1/edit_profile/"))
                return request;
        return null;
    }

    @Test
    public void aNewUserSendsTheFormAndGoesToMain() throws Exception {
        final RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        // Waits for the city list to arrive from the server. Two cities are expected, so position
        // 1 chosen later is the second.
        Idle.until(() -> activity.filteredCities.size() == 2);
        activity.firstNameEt.setText("Sara");
        activity.lastNameEt.setText("Ahmadi");
        activity.idEt.setText("0012345679");
        // Position 1 in the gender list is the choice sent as FEMALE below.
        choose(activity.genderTv, 1);
        activity.dayEt.setText("12");
        // Positions count from 0, so position 4 goes out as month 5 in the birthday.
        choose(activity.monthTv, 4);
        activity.yearEt.setText("1370");
        choose(activity.cityTv, 1);
        activity.findViewById(R.id.register_submit_btn).performClick();
        Idle.until(activity::isFinishing);
        // The form is sent as multipart rather than as plain JSON.
        assertTrue(sent().headers.get("Content-Type").startsWith("multipart/form-data"));
        // The birthday is built as year-month-day without zero padding, and the city is the name
        // of the item at position 1.
        assertTrue(sent().body.contains("\"gender\":\"FEMALE\"") && sent().body.contains("\"birthday\":\"1370-5-12\"")
                && sent().body.contains("\"city\":\"Tabriz\""));
        // The default is true, so reading false proves the flag was written.
        assertFalse(PrefStore.getInstance().getBoolean("user has not registered", true));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anInvalidIdDayOrYearIsRefused() {
        RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        activity.firstNameEt.setText("Sara");
        activity.lastNameEt.setText("Ahmadi");
        // Three bad inputs are an id with a wrong last digit, day 31 in the month set below, and a
        // year out of range. Each one shows its own toast.
        activity.idEt.setText("0012345678");
        activity.dayEt.setText("31");
        // The month is set by its label text rather than through the picker.
        activity.monthTv.setText(R.string.month_mehr);
        activity.yearEt.setText("1200");
        activity.findViewById(R.id.register_submit_btn).performClick();
        // Three toasts with the year's last show that every check runs and the year is checked
        // last. Nothing is sent and the activity stays open.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.register_invalidYear_error), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void editingLoadsTheProfileAndSendsTheChanges() throws Exception {
        // The test relies on this boolean extra to open the form for editing an existing profile.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("phone number", true);
        final RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, edit).setup().get();
        // Waits until the profile loaded from the server has filled the form.
        Idle.until(() -> "Sara".equals(activity.firstNameEt.getText().toString()));
        assertEquals(activity.getString(R.string.gender_female), activity.genderTv.getText().toString());
        activity.idEt.setText("0012345679");
        activity.lastNameEt.setText("Karimi");
        activity.findViewById(R.id.register_submit_btn).performClick();
        Idle.until(activity::isFinishing);
        // Only the changed last name is checked in the posted body.
        assertTrue(sent().body.contains("\"lastName\":\"Karimi\""));
    }
}
