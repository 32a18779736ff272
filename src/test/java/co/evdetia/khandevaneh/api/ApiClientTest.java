/*
 * Checks that calls made through ApiClient reach the StandInServer held by the rule, carrying an
 * authorization header and two version headers, and how a 401 answer is handled. Each test stores
 * a token in ApiSettings and runs a ProfileAPI call synchronously with execute(). It then reads
 * the requests the server recorded, in arrival order. The server's scripted answers choose the
 * path: a single 401 on get_profile leads to a token refresh and a repeated call, while a failing
 * refresh endpoint leads to the token being cleared.
 */
package co.evdetia.khandevaneh.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import co.evdetia.khandevaneh.StandInServerRule;
import co.evdetia.khandevaneh.api.apiobjects.ProfileResponse;
import co.evdetia.khandevaneh.api.services.ProfileAPI;
import co.evdetia.khandevaneh.server.StandInServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    /**
     * Turns each recorded request into a "METHOD path" string, in arrival order, so a whole call
     * sequence can be compared as one list string.
     */
    private List<String> paths() {
        List<String> paths = new ArrayList<>();
        for (StandInServer.Request request : rule.server.requests())
            paths.add(request.method + " " + request.path);
        return paths;
    }

    @Test
    public void everyCallCarriesTheTokenAndVersions() throws Exception {
        ApiSettings.setToken("t1");
        Response<ProfileResponse> response = ApiClient.create(ProfileAPI.class).getMyProfile().execute();
        assertEquals("Sara", response.body().firstName);
        StandInServer.Request request = rule.server.requests().get(0);
        assertEquals("/api/v1/get_profile/", request.path);
        assertEquals("JWT t1", request.headers.get("Authorization"));
        // The application version is expected as a fixed value, while the Android version must
        // match whatever SDK level the Robolectric runner reports.
        assertEquals("1804172322", request.headers.get("Application-Version"));
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), request.headers.get("Android-Version"));
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheCallRepeated() throws Exception {
        ApiSettings.setToken("t1");
        // The trailing 1 makes only the first get_profile fail with 401; the successful response
        // below shows the repeated call was answered normally.
        rule.server.answer("get_profile", 401, 1);
        Response<ProfileResponse> response = ApiClient.create(ProfileAPI.class).getMyProfile().execute();
        assertTrue(response.isSuccessful());
        assertEquals("[GET /api/v1/get_profile/, POST /api/v1/refresh_token, GET /api/v1/get_profile/]", paths().toString());
        // The refreshed token is stored in ApiSettings and is also the one sent on the repeated
        // request at index 2.
        assertEquals("stand-in-token-2", ApiSettings.getToken());
        assertEquals("JWT stand-in-token-2", rule.server.requests().get(2).headers.get("Authorization"));
    }

    @Test
    public void threeFailedRefreshesClearTheToken() throws Exception {
        ApiSettings.setToken("t1");
        rule.server.answer("get_profile", 401);
        rule.server.answer("refresh_token", 500);
        Response<ProfileResponse> response = ApiClient.create(ProfileAPI.class).getMyProfile().execute();
        assertEquals(401, response.code());
        // With every get_profile answered 401 and every refresh answered 500, the last refresh
        // POST is expected at index 3. The caller still receives the original 401, and the stored
        // token becomes null.
        assertEquals(3, paths().lastIndexOf("POST /api/v1/refresh_token"));
        assertNull(ApiSettings.getToken());
    }
}
