/*
 * Checks under Robolectric that the test setup has made Persian the default locale, and that a
 * FontableTextView built with a normal font_style attribute uses the Typeface that TypefaceManager
 * hands out.
 */
package co.evdetia.androidcommon.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import co.evdetia.androidcommon.ui.fontableview.FontableTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class FontableViewTest {
    @Test
    public void theAppsLocaleAndFontReachItsViews() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The test relies on the default locale being set before it runs, and fails under any
        // other language.
        assertEquals("fa", Locale.getDefault().getLanguage());
        FontableTextView view = new FontableTextView(activity,
                Robolectric.buildAttributeSet().addAttribute(co.evdetia.androidcommon.R.attr.font_style, "normal").build());
        // assertSame, not assertEquals: the view must hold the very instance TypefaceManager
        // returns, not an equal copy.
        assertSame(TypefaceManager.getNormalTypeface(), view.getTypeface());
    }
}
