/*
 * Tests FormValidator with one field, "name", whose TextInputValidator requires non-blank text.
 * setUp puts an EditText inside a TextInputLayout and registers the validator under its key. Each
 * test calls clean() to sort fields into the valid and invalid maps. reportError pushes the
 * message to the layout, and editing the text clears it again.
 */
package co.evdetia.androidcommon.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FormValidatorTest {
    private EditText name;
    private TextInputLayout nameLayout;
    private FormValidator form;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The design-library TextInputLayout built below expects an AppCompat theme on its
        // context.
        activity.setTheme(android.support.design.R.style.Theme_AppCompat);
        name = new EditText(activity);
        nameLayout = new TextInputLayout(activity);
        nameLayout.addView(name);
        Map<String, Validator> fields = new HashMap<>();
        // process gets the field's raw input and returns the value kept for a valid field.
        // requireNotBlank throws ValidationException carrying "required".
        fields.put("name", new TextInputValidator<String>(nameLayout, name, true) {
            @Override
            public Object process(Object input) throws ValidationException {
                return RequiredChecker.requireNotBlank((String) input, "required");
            }
        });
        form = new FormValidator();
        form.addValidators(fields);
    }

    @Test
    public void blankFieldIsInvalidAndShowsItsErrorUntilEdited() {
        // Whitespace alone, including a newline and a tab, counts as blank.
        name.setText(" \n\t");
        form.clean();
        assertTrue(form.getInvalidFields().containsKey("name"));
        assertTrue(form.getValidFields().isEmpty());
        Validator validator = form.getInvalidFields().get("name");
        validator.reportError();
        assertEquals("required", nameLayout.getError());

        name.setText("Ali");
        // Editing the text alone, with no second clean(), drops the error from both the validator
        // and the layout.
        assertFalse(validator.hasError());
        assertNull(nameLayout.getError());
        form.clean();
        assertEquals("Ali", form.getValidFields().get("name").getValue());
        assertTrue(form.getInvalidFields().isEmpty());
    }

    @Test(expected = IllegalStateException.class)
    public void fieldsAreClosedUntilCleaned() {
        form.getValidFields();
    }
}
