/*
 * Validates the message form and turns it into a NewUserMessage. Validators are registered by key:
 * text always, and name only when the name field is included. build checks all of them at once and
 * either reports every failure and throws, or copies the validated values into a new message. Each
 * field validator rejects blank input with a localized message that names the field.
 */
package co.evdetia.messaging.sendMessage;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import co.evdetia.androidcommon.validation.FormValidator;
import co.evdetia.androidcommon.validation.RequiredChecker;
import co.evdetia.androidcommon.validation.TextInputValidator;
import co.evdetia.androidcommon.validation.ValidationException;
import co.evdetia.androidcommon.validation.Validator;
import co.evdetia.messaging.R;
import co.evdetia.messaging.api.apiobjects.NewUserMessage;

import java.util.HashMap;
import java.util.Map;

class SendMessageForm extends FormValidator {

    private boolean includeName;

    SendMessageForm(Activity context, boolean includeName) {
        this.includeName = includeName;
        Map<String, Validator> validators = new HashMap<>();
        // Registering name only when it is shown keeps a hidden, empty field from failing
        // validation.
        if (includeName) {
            EditText nameEt = (EditText) context.findViewById(R.id.sendFeedback_name_et);
            TextInputLayout nameTi = (TextInputLayout) context.findViewById(R.id.sendFeedback_name_ti);
            validators.put("name", new FieldValidator(context,
                    R.string.sendFeedback_name, nameTi, nameEt));
        }

        EditText textEt = (EditText) context.findViewById(R.id.feedback_text_et);
        TextInputLayout textTi = (TextInputLayout) context.findViewById(R.id.feedback_text_ti);
        validators.put("text", new FieldValidator(context,
                R.string.sendFeedback_textName, textTi, textEt));

        addValidators(validators);
    }

    protected NewUserMessage build() throws IllegalStateException {
        clean();
        Map<String, Validator> invalidFields = getInvalidFields();
        // Every invalid field reports its error before the throw, so the user sees all problems at
        // once. The activity catches the exception and sends nothing.
        if (invalidFields.size() > 0) {
            for (Validator validator : invalidFields.values()) {
                validator.reportError();
            }
            throw new IllegalStateException();
        }

        Map<String, Validator> validFields = getValidFields();
        NewUserMessage message = new NewUserMessage();
        if (includeName) {
            // The name entry is present here because it was registered and passed validation.
            message.name = (String) validFields.get("name").getValue();
        }

        message.text = (String) validFields.get("text").getValue();
        return message;
    }

    private class FieldValidator extends TextInputValidator {
        private Context context;
        private int titleResId;

        @Override
        public Object process(Object value) throws ValidationException {
            return validateText((String) value);
        }

        FieldValidator(Context context, int titleResId, TextInputLayout layout, EditText editText) {
            super(layout, editText, true);
            this.context = context;
            this.titleResId = titleResId;
        }

        public String validateText(String text) throws ValidationException {
            String title = context.getString(titleResId);
            // The error text is sendFeedback_empty filled with the field's display name, and
            // requireNotBlank's result becomes the field's value.
            return RequiredChecker.requireNotBlank(text, context.getString(R.string.sendFeedback_empty, title));
        }
    }
}
