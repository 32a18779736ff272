/*
 * Supplies the content of the add-companion dialog: once the dialog's view exists it looks up the
 * name, national id and relation fields and the confirm button, keeps them in package-visible
 * fields and attaches AttendanceActivity$2$1 to the button, which reads those same fields on
 * click.
 */
package co.evdetia.khandevaneh.profile.attendance;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import co.evdetia.androidcommon.ui.PersianDigitWatcher;
import co.evdetia.androidcommon.ui.arshdialog.ArshDialog;
import co.evdetia.khandevaneh.R;

import java.util.Locale;

class AttendanceActivity$2 implements ArshDialog.ContentListener {
    EditText nameEt;
    EditText nationalIdEt;
    EditText relationEt;
    Button confirmBtn;
    final AttendanceActivity activity;

    AttendanceActivity$2(AttendanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContentViewCreated(View contentView, ArshDialog dialog) {
        this.nameEt = (EditText) contentView.findViewById(R.id.companionDialog_name_et);
        this.nationalIdEt = (EditText) contentView.findViewById(R.id.companionDialog_nationalId_et);
        this.relationEt = (EditText) contentView.findViewById(R.id.companionDialog_relation_et);
        this.confirmBtn = (Button) contentView.findViewById(R.id.companionDialog_confirm_et);
        // The watcher object is not kept, so any effect on the national id field comes from its
        // constructor alone.
        new PersianDigitWatcher(Locale.getDefault(), this.nationalIdEt, true);
        this.confirmBtn.setOnClickListener(new AttendanceActivity$2$1(this, dialog));
    }
}
