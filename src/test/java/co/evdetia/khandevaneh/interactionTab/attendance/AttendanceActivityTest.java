/*
 * Tests the attendance screen against the rule's server: sending the attendance form, adding and
 * removing a companion, declining or confirming an invitation, and refusing an invalid companion.
 * Before each test the screen is opened and waited on until the form shows with its national ID
 * filled in and its city list loaded. Actions go through Screens.click and waits through
 * Screens.waitFor, and request looks up what the server received by path so the sent bodies can be
 * checked.
 */
package co.evdetia.khandevaneh.interactionTab.attendance;

import static co.evdetia.khandevaneh.interactionTab.Screens.click;
import static co.evdetia.khandevaneh.interactionTab.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.StandInServerRule;
import co.evdetia.khandevaneh.server.StandInServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AttendanceActivityTest {
    @Rule
    public StandInServerRule rule = new StandInServerRule();
    private AttendanceActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(AttendanceActivity.class, new Intent()).setup().get();
        // All four conditions must hold together (attended view hidden, form shown, cities loaded,
        // ID filled in); checking only one could pass before the other answers arrive.
        waitFor(() -> activity.attendedView.getVisibility() == View.GONE && activity.formView.getVisibility() == View.VISIBLE
                && !activity.filteredCities.isEmpty() && activity.idEt.length() > 0);
    }

    /**
     * Returns the first recorded request with this exact path, or null if none was sent; callers
     * use null to show a request was not made.
     */
    private StandInServer.Request request(String path) {
        for (StandInServer.Request request : rule.server.requests())
            if (request.path.equals("/api/v1/" + path)) return request;
        return null;
    }

    private void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    @Test
    public void sendsARequestThenAddsAndRemovesACompanion() {
        // The field text goes through toEnglishDigits before it is compared with the ASCII ID.
        assertEquals("0012345678", co.evdetia.androidcommon.phone.HtmlUtils.toEnglishDigits(activity.idEt.getText().toString()));
        activity.idEt.setText("0012345679");
        click(activity.cityTv);
        Dialog cities = ShadowDialog.getLatestDialog();
        // Typing this two-letter prefix filters the dialog's list down to exactly one city, which
        // position 0 then selects.
        type(cities, R.id.searchCityDialog_search_et, "ته");
        ListView results = (ListView) cities.findViewById(R.id.searchCityDialog_results_lv);
        assertEquals(1, results.getAdapter().getCount());
        results.performItemClick(null, 0, 0);
        assertEquals("تهران", activity.cityTv.getText().toString());

        click(activity.findViewById(R.id.attendance_attend_btn));
        waitFor(() -> activity.attendedView.getVisibility() == View.VISIBLE);
        // The attend body must carry the changed ID, the chosen city and a birthday already on the
        // form; it is checked as JSON text fragments, so field order does not matter.
        String body = request("attend/").body;
        assertTrue(body, body.contains("\"nationalID\":\"0012345679\"") && body.contains("\"city\":\"تهران\"")
                && body.contains("\"birthday\":\"1370-5-12\""));

        click(activity.findViewById(R.id.attendance_addCompanion_btn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.companionDialog_name_et, "Ali Rezaei");
        type(dialog, R.id.companionDialog_nationalId_et, "0012345679");
        type(dialog, R.id.companionDialog_relation_et, "Brother");
        // Confirming sends add_companion; the test waits for one card in the list before checking
        // both the request body and the card's name.
        click(dialog.findViewById(R.id.companionDialog_confirm_et));
        RecyclerView list = activity.companionList;
        waitFor(() -> list.getChildCount() == 1);
        assertTrue(request("add_companion/").body.contains("\"name\":\"Ali Rezaei\""));
        assertEquals("Ali Rezaei", ((TextView) list.getChildAt(0).findViewById(R.id.cardCompanion_name_tv)).getText().toString());

        // Removing asks for confirmation; the dialog's negative button goes ahead here, and the
        // removal is sent form-encoded as companionID=62.
        click(list.getChildAt(0).findViewById(R.id.cardCompanion_remove_iv));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogNegative));
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("companionID=62", request("del_companion/").body);
    }

    @Test
    public void anInvitationIsDeclinedOrConfirmedWithTheTermsAccepted() {
        // The presenter is driven directly to show an Admitted status with an invitation date,
        // without any server round trip for the status.
        AttendanceController controller = (AttendanceController) activity.getPresenter();
        controller.showAttendanceStatus("Admitted", null, "1402-08-20");
        // The terms text is filled after the status is shown, so the test waits for it before
        // asserting.
        waitFor(() -> activity.termsTv.length() > 0);
        assertTrue(activity.invitationDateMsgTv.getText().toString().contains("1402-08-20"));
        assertEquals("Be kind. One account per person.", activity.termsTv.getText().toString().trim());
        // Declining also asks for confirmation through the negative button; afterward the form is
        // back and deny_attendance has been sent.
        click(activity.declineBtn);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogNegative));
        waitFor(() -> activity.formView.getVisibility() == View.VISIBLE && request("deny_attendance/") != null);

        // Shown again so that the confirm path starts from the same state.
        controller.showAttendanceStatus("Admitted", null, "1402-08-20");
        // With the terms box unticked, confirming only shows the terms error toast and sends no
        // confirm_attendance request; once it is ticked, the confirm button hides and the admitted
        // toast appears.
        click(activity.confirmBtn);
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.attendance_terms_error)));
        assertEquals(null, request("confirm_attendance/"));
        activity.termsChk.setChecked(true);
        click(activity.confirmBtn);
        waitFor(() -> activity.confirmBtn.getVisibility() == View.GONE);
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.attendance_admitted_congratulation)));
    }

    @Test
    public void aCompanionWithAnInvalidNameRelationOrIdIsRefusedWithEachMessage() {
        activity.showCompanions(null);
        click(activity.findViewById(R.id.attendance_addCompanion_btn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A name containing a digit, a relation of "-" and the ID already prefilled for the user
        // are entered together, so one click meets all three checks.
        type(dialog, R.id.companionDialog_name_et, "A1");
        type(dialog, R.id.companionDialog_nationalId_et, "0012345678");
        type(dialog, R.id.companionDialog_relation_et, "-");
        click(dialog.findViewById(R.id.companionDialog_confirm_et));
        // All three toasts must come from that one click, so validation does not stop at the first
        // error; the dialog stays open and no add_companion request is sent.
        for (int message : new int[]{R.string.register_invalidFirstName_error,
                R.string.attendance_invalidRelation_error, R.string.register_invalidId_error})
            assertTrue(ShadowToast.showedToast(activity.getString(message)));
        assertTrue(dialog.isShowing());
        assertFalse(rule.server.requests().toString().contains("add_companion"));
    }
}
