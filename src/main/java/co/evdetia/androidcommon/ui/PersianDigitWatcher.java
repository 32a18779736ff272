/*
 * Rewrites an EditText's content with Persian digits after every edit, but only when the locale
 * given at construction has language fa or ar; that locale is checked once, so later locale
 * changes have no effect. With autoSubscribeToEditText false, the caller must register the watcher
 * on the EditText itself.
 */
package co.evdetia.androidcommon.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import co.evdetia.androidcommon.phone.HtmlUtils;

import java.util.Locale;

public class PersianDigitWatcher implements TextWatcher {
    private EditText editText;
    private boolean enabled;

    public PersianDigitWatcher(Locale locale, EditText editText, boolean autoSubscribeToEditText) {
        this.enabled = isRtlLocale(locale);
        this.editText = editText;
        if (autoSubscribeToEditText)
            this.editText.addTextChangedListener(this);
    }

    private boolean isRtlLocale(Locale locale) {
        return locale.getLanguage().equals("fa") || locale.getLanguage().equals("ar");
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(final CharSequence charSequence, int i, int i2, int i3) {
        if (!enabled)
            return;

        // Detaching first stops the setText below from calling this method again without end; the
        // selection is saved because setText moves the cursor, and the watcher is added back at
        // the end.
        editText.removeTextChangedListener(this);
        int selectionStart = editText.getSelectionStart();
        int selectionEnd = editText.getSelectionEnd();
        editText.setText(HtmlUtils.toPersianDigits(editText.getText().toString()), TextView.BufferType.EDITABLE);
        editText.setSelection(selectionStart, selectionEnd);
        editText.addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
