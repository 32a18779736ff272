/*
 * Runs when the add-companion dialog's confirm button is pressed and checks the dialog's name,
 * national-id and relation fields. Only if every check passes does it send the three values to
 * AttendanceController and close the dialog. Every check runs even after an earlier one fails, so
 * several toasts can appear at once, one for each problem found.
 */
package co.evdetia.khandevaneh.interactionTab.attendance;

import android.view.View;

import co.evdetia.androidcommon.ui.arshdialog.ArshDialog;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.auth.InputValidator;

class AttendanceActivity$2$1 implements View.OnClickListener {
    /**
     * Holds the dialog callback whose EditText fields are filled in onCustomViewReady. Reading
     * those fields here depends on that method having run first.
     */
    final AttendanceActivity$2 this$1;
    final ArshDialog val$dialog;

    AttendanceActivity$2$1(AttendanceActivity$2 this$1, ArshDialog val$dialog) {
        this.this$1 = this$1;
        this.val$dialog = val$dialog;
    }

    @Override
    public void onClick(View view) {
        boolean formValid = true;
        if ("".equals(this$1.nameEt.getText().toString())) {
            this$1.activity.showMessage(R.string.attendance_companion_emptyNameError);
            formValid = false;
        }
        if ("".equals(this$1.nationalIdEt.getText().toString())) {
            this$1.activity.showMessage(R.string.attendance_companion_emptyNationalIdError);
            formValid = false;
        }
        if ("".equals(this$1.relationEt.getText().toString())) {
            this$1.activity.showMessage(R.string.attendance_companion_emptyRelationError);
            formValid = false;
        }
        try {
            InputValidator.validateName(this$1.nameEt.getText().toString());
        } catch (InputValidator.NameException e) {
            this$1.activity.showMessage(R.string.register_invalidFirstName_error);
            formValid = false;
        }
        try {
            // The relation text is checked against the same validateName rule as the companion's
            // name, so it must pass whatever that method accepts for a name.
            InputValidator.validateName(this$1.relationEt.getText().toString());
        } catch (InputValidator.NameException e) {
            this$1.activity.showMessage(R.string.attendance_invalidRelation_error);
            formValid = false;
        }
        try {
            InputValidator.validateNationalId(this$1.nationalIdEt.getText().toString());
        } catch (InputValidator.NationalIdException e) {
            this$1.activity.showMessage(R.string.register_invalidId_error);
            formValid = false;
        }
        // The values are re-read from the EditTexts instead of being cached, and only when no
        // check has failed.
        if (formValid) {
            ((AttendanceController) this$1.activity.getPresenter())
                    .addCompanion(this$1.nameEt.getText().toString(),
                            this$1.nationalIdEt.getText().toString(),
                            this$1.relationEt.getText().toString());
            val$dialog.dismiss();
            // The loading spinner shown here is hidden again by the activity's addCompanionItem,
            // once the controller reports the new companion.
            this$1.activity.showLoadingIndicator();
        }
    }
}
