/*
 * Picks the launch activity from stored flags, checked in order: the introduction until it has
 * been shown, verification while no username is stored, registration until the user is registered,
 * and otherwise the main screen.
 */
package co.evdetia.khandevaneh.main;

import android.app.Activity;

import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.khandevaneh.auth.register.RegisterActivity;
import co.evdetia.khandevaneh.auth.verification.VerificationActivity;
import co.evdetia.khandevaneh.introduction.IntroductionActivity;

public class StartActivityResolver {

    public static Class<? extends Activity> resolveStartActivity() {
        if(!PrefStore.getInstance().getBoolean("Introduction has shown", false))
            return IntroductionActivity.class;
        if("".equals(PrefStore.getInstance().getString("my username", "")))
            return VerificationActivity.class;
        // An absent flag reads as true, so registration counts as pending until the flag is stored
        // as false.
        if(PrefStore.getInstance().getBoolean("user has not registered", true))
            return RegisterActivity.class;
        return MainActivity.class;
    }
}
