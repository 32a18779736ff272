/*
 * Checks the order in which StartActivityResolver chooses the first screen: the introduction, then
 * verification, then registration, then MainActivity. Each step changes one stored value and
 * checks the choice that follows.
 */
package co.evdetia.khandevaneh.main;

import static org.junit.Assert.assertEquals;

import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.khandevaneh.auth.register.RegisterActivity;
import co.evdetia.khandevaneh.auth.verification.VerificationActivity;
import co.evdetia.khandevaneh.introduction.IntroductionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityResolverTest {

    @Test
    public void introductionThenVerificationThenRegistrationThenMain() {
        PrefStore store = PrefStore.getInstance();
        store.putValue("my username", "09120000001");
        store.putValue("user has not registered", false);
        // An introduction not yet shown wins even when a username is stored and registration is
        // marked complete.
        assertEquals(IntroductionActivity.class, StartActivityResolver.resolveStartActivity());
        store.putValue("Introduction has shown", true);
        store.putValue("my username", "");
        // With the introduction shown, an empty username sends the user to verification.
        assertEquals(VerificationActivity.class, StartActivityResolver.resolveStartActivity());
        store.removeValue("user has not registered");
        store.putValue("my username", "09120000001");
        // A missing registration flag leads to RegisterActivity. It is only set to false at the
        // end, and only then does the resolver return MainActivity.
        assertEquals(RegisterActivity.class, StartActivityResolver.resolveStartActivity());
        store.putValue("user has not registered", false);
        assertEquals(MainActivity.class, StartActivityResolver.resolveStartActivity());
    }
}
