/*
 * Holds steps shared by the contest tests: waiting by pumping the main looper, fetching the first
 * served competition through ApiClient, and finding a recorded request by its path.
 */
package co.evdetia.khandevaneh.competition.contests;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.apiobjects.CompetitionItem;
import co.evdetia.khandevaneh.api.services.ContestAPI;
import co.evdetia.khandevaneh.server.StandInServer;

import java.util.function.BooleanSupplier;

/** Shared steps of the contest tests. */
public class ContestTests {

    /** Runs the main looper, where Retrofit answers, until the condition holds (at most ~5 s). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // 250 rounds of 20 ms; the loop stops early once done holds. If the condition never holds,
        // the method returns without failing, so callers must assert afterwards.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A final idle runs anything queued during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first contest of the stand-in's campaign list, as CompetitionFragment receives it. */
    public static CompetitionItem competition() throws Exception {
        // execute() is a blocking Retrofit call on the test thread. If the call is not successful,
        // body() is null and this line throws.
        return ApiClient.create(ContestAPI.class).getCompetitions().execute().body().categories.get(0).items.get(0);
    }

    /** The first request the stand-in received for the api path, e.g. "contest/judgment/vote/". */
    public static StandInServer.Request request(StandInServer server, String path) {
        // Matches the path exactly with the "/api/v1/" prefix; the query is not part of the path.
        // Returns the first match in arrival order, or null if there is none.
        for (StandInServer.Request request : server.requests())
            if (request.path.equals("/api/v1/" + path)) return request;
        return null;
    }
}
