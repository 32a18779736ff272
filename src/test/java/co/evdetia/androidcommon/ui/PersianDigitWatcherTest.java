/*
 * Drives PersianDigitWatcher through a real EditText with one test for a Persian locale and one
 * for another locale. In each test, constructing the watcher and then appending text is the whole
 * exercise.
 */
package co.evdetia.androidcommon.ui;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PersianDigitWatcherTest {
    @Test
    public void persianLocaleShowsTypedDigitsInPersianAndKeepsTheCursor() {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        // The instance is not kept: the test relies on the constructor hooking the watcher to the
        // EditText.
        new PersianDigitWatcher(new Locale("fa"), editText, true);
        editText.append("12");
        assertEquals("۱۲", editText.getText().toString());
        // Replacing the two digits must leave the cursor after them rather than moving it back to
        // 0.
        assertEquals(2, editText.getSelectionEnd());
    }

    @Test
    public void otherLocalesLeaveTheTextAsTyped() {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        new PersianDigitWatcher(Locale.ENGLISH, editText, true);
        editText.append("12");
        assertEquals("12", editText.getText().toString());
    }
}
