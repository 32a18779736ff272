/*
 * Validates the add-companion dialog's name, national id and relation when its confirm button is
 * pressed, and hands them to the presenter if all checks pass. It reads the EditTexts through the
 * AttendanceActivity$2 listener that created it, so that listener's onContentViewCreated must have
 * filled them first.
 */
package co.evdetia.khandevaneh.profile.attendance;

import android.view.View;

import co.evdetia.androidcommon.ui.arshdialog.ArshDialog;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.auth.InputValidator;

class AttendanceActivity$2$1 implements View.OnClickListener {
    final AttendanceActivity$2 contentListener;
    final ArshDialog dialog;

    AttendanceActivity$2$1(AttendanceActivity$2 contentListener, ArshDialog dialog) {
        this.contentListener = contentListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // result starts true and is only ever cleared, so every check runs even after a failure
        // and each failing one shows its own toast; an empty name, for example, gives the
        // empty-name message and, if validateName also rejects it, the invalid-first-name message
        // too.
        boolean result = true;
        if ("".equals(this.contentListener.nameEt.getText().toString())) {
            this.contentListener.activity.showMessage(R.string.attendance_companion_emptyNameError);
            result = false;
        }
        if ("".equals(this.contentListener.nationalIdEt.getText().toString())) {
            this.contentListener.activity.showMessage(R.string.attendance_companion_emptyNationalIdError);
            result = false;
        }
        if ("".equals(this.contentListener.relationEt.getText().toString())) {
            this.contentListener.activity.showMessage(R.string.attendance_companion_emptyRelationError);
            result = false;
        }
        try {
            InputValidator.validateName(this.contentListener.nameEt.getText().toString());
        } catch (InputValidator.InvalidNameException e) {
            this.contentListener.activity.showMessage(R.string.register_invalidFirstName_error);
            result = false;
        }
        // The relation text is checked with the same name rule as the person's name but reports
        // its own message.
        try {
            InputValidator.validateName(this.contentListener.relationEt.getText().toString());
        } catch (InputValidator.InvalidNameException e2) {
            this.contentListener.activity.showMessage(R.string.attendance_invalidRelation_error);
            result = false;
        }
        try {
            InputValidator.validateNationalId(this.contentListener.nationalIdEt.getText().toString());
        } catch (InputValidator.InvalidNationalIdException e3) {
            this.contentListener.activity.showMessage(R.string.register_invalidId_error);
            result = false;
        }
        // On success the dialog closes and the activity's loadingAV indicator starts;
        // refreshCompanions or one of the activity's error handlers hides it again.
        if (result) {
            ((AttendancePresenter) this.contentListener.activity.getPresenter()).addCompanion(this.contentListener.nameEt.getText().toString(), this.contentListener.nationalIdEt.getText().toString(), this.contentListener.relationEt.getText().toString());
            this.dialog.dismiss();
            this.contentListener.activity.showLoading();
        }
    }
}
