/*
 * Prepares the add-companion dialog once its custom layout has been inflated. It finds the name,
 * national-id and relation inputs and the confirm button, and keeps them in fields that
 * AttendanceActivity$2$1 reads on each confirm click. Those fields stay null until
 * onCustomViewReady runs.
 */
package co.evdetia.khandevaneh.interactionTab.attendance;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import co.evdetia.androidcommon.ui.PersianDigitWatcher;
import co.evdetia.androidcommon.ui.arshdialog.ArshDialog;
import co.evdetia.khandevaneh.R;

import java.util.Locale;

class AttendanceActivity$2 implements ArshDialog.OnCustomViewInflated {
    final AttendanceActivity activity;
    Button confirmBtn;
    EditText nameEt;
    EditText nationalIdEt;
    EditText relationEt;

    AttendanceActivity$2(AttendanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCustomViewReady(View view, ArshDialog dialog) {
        nameEt = ((EditText) view.findViewById(R.id.companionDialog_name_et));
        nationalIdEt = ((EditText) view.findViewById(R.id.companionDialog_nationalId_et));
        relationEt = ((EditText) view.findViewById(R.id.companionDialog_relation_et));
        confirmBtn = ((Button) view.findViewById(R.id.companionDialog_confirm_et));
        // The watcher is attached to the national-id field only, the same way the activity handles
        // its own day, year and id inputs.
        new PersianDigitWatcher(Locale.getDefault(), nationalIdEt, true);

        // The dialog is passed to the listener so it can be dismissed after a successful submit.
        confirmBtn.setOnClickListener(new AttendanceActivity$2$1(this, dialog));
    }
}
