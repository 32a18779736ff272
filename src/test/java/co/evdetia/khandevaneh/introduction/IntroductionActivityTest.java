/*
 * Checks the introduction slides. There are five pages, and Skip on the last page stores the
 * "Introduction has shown" flag, opens VerificationActivity and finishes the introduction.
 */
package co.evdetia.khandevaneh.introduction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.auth.verification.VerificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroductionActivityTest {

    @Test
    public void slidesPageAndSkipStoresTheFlagAndMovesOn() {
        IntroductionActivity activity = Robolectric.setupActivity(IntroductionActivity.class);
        // The pager is not found by id. It is the first child of the first child of the container
        // view.
        ViewPager pager = (ViewPager) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0)).getChildAt(0);
        assertEquals(5, pager.getAdapter().getCount());
        pager.setCurrentItem(4);
        View skip = activity.findViewById(R.id.tvSkip);
        skip.performClick();
        // StartActivityResolver reads this flag to decide whether the introduction is shown again.
        assertTrue(PrefStore.getInstance().getBoolean("Introduction has shown", false));
        assertEquals(VerificationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
