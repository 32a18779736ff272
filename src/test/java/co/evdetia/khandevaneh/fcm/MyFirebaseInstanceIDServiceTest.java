/*
 * Calls onTokenRefresh on the instance-id service and checks that the current Firebase token is
 * posted to the token path and that a preference flag records the send.
 */
package co.evdetia.khandevaneh.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.khandevaneh.Idle;
import co.evdetia.khandevaneh.StandInServerRule;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseInstanceIDServiceTest {
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    @Test
    public void aRefreshedTokenIsSentAndMarkedSent() throws Exception {
        Robolectric.setupService(MyFirebaseInstanceIDService.class).onTokenRefresh();
        // The send runs off the test thread, so the flag is awaited first and then asserted, which
        // fails clearly if it never turned true.
        Idle.until(() -> PrefStore.getInstance().getBoolean("fcm token sent to sever", false));
        assertTrue(PrefStore.getInstance().getBoolean("fcm token sent to sever", false));
        assertEquals("/api/v1/fcm_token/", rule.server.requests().get(0).path);
        // The body must contain the token that FirebaseInstanceId reports in this test.
        assertTrue(rule.server.requests().get(0).body.contains(FirebaseInstanceId.getInstance().getToken()));
    }
}
