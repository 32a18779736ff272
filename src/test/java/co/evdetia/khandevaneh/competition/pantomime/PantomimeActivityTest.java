package co.evdetia.khandevaneh.competition.pantomime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.Idle;
import co.evdetia.khandevaneh.StandInServerRule;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.services.CompetitionAPI;
import co.evdetia.khandevaneh.entity.PantomimeGuess;
import co.evdetia.khandevaneh.entity.Poll;
import co.evdetia.khandevaneh.server.StandInServer;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class PantomimeActivityTest {
    @Rule
    public StandInServerRule rule = new StandInServerRule();
    /**
     * Held in a field so tearDown can destroy the activity; each launch overwrites it, so when a
     * test launches twice, the earlier activity must be destroyed by the test itself.
     */
    private ActivityController<PantomimeActivity> controller;

    /** Sections of the served schedule: question 45 s, break 15 s, question 45 s. */
    private PantomimeActivity launch(int timeDiff) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PantomimeActivity.class)
                .putExtra("competition schedule", ApiClient.create(CompetitionAPI.class).getCompetitionSchedule().execute().body())
                .putExtra("time diff", timeDiff);
        // setup runs create, start, resume and visible, so the screen's timer is already running
        // when launch returns.
        controller = Robolectric.buildActivity(PantomimeActivity.class, intent).setup();
        return controller.get();
    }

    @After
    public void tearDown() {
        // Null when a test never launched the screen, as in the upload test, which builds only a
        // repository.
        if (controller != null) controller.destroy();
    }

    /**
     * The condition is checked again after Idle.until returns, so the test fails at this point
     * instead of going on when the condition still does not hold.
     */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        Idle.until(condition);
        assertTrue(condition.call());
    }

    private static void guess(PantomimeActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.competition_guess_et)).setText(text);
        activity.findViewById(R.id.competition_guessBtn_rl).performClick();
        // Runs the work the click posted, so the views already show the guess's outcome when the
        // caller asserts.
        ShadowLooper.idleMainLooper();
    }

    private static String text(PantomimeActivity activity, int id) {
        // Screen digits are turned into Latin ones, so the expected strings can be written with 0
        // to 9 whatever digits the screen draws.
        return HtmlUtils.toEnglishDigits(((TextView) activity.findViewById(id)).getText().toString());
    }

    @Test
    public void runsTheCurrentPartAndKeepsASimilarGuessInTheDatabase() throws Exception {
        final PantomimeActivity activity = launch(10);
        // 10 s into the first 45 s question: 35 s are left.
        waitUntil(() -> text(activity, R.id.competition_timer_tv).matches("Time left: 0:3[45]"));
        assertEquals(View.GONE, activity.findViewById(R.id.competition_lock_rl).getVisibility());

        guess(activity, "banana");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.competition_failureMsg_tv).getVisibility());
        // Different case and a trailing space from the served answer still count as correct, so
        // the guess is not compared exactly.
        guess(activity, "Apple ");
        assertEquals(View.GONE, activity.findViewById(R.id.competition_guess_ll).getVisibility());
        assertEquals("Correct guesses tonight: 1", text(activity, R.id.competition_tonightCorrectGuess_tv));

        // The row for section 1 holds the later, correct guess rather than the first wrong one.
        PantomimeGuess stored = SQLite.select().from(PantomimeGuess.class).querySingle();
        assertEquals(1, stored.getSectionId());
        assertTrue(stored.isCorrect());
        // 5 coins per correct answer times the part's score of 5.
        assertEquals(25, stored.getGainedCoin());
    }

    @Test
    public void showsTheScoreOfTheCorrectGuessesWhenTheLastPartEnds() throws Exception {
        // 4 s before the end of the last question.
        final PantomimeActivity activity = launch(101);
        // 45 + 15 + 45 = 105 s in all, so an offset of 101 leaves 4 s; this misspelt guess is the
        // only one made, so the +25 below comes from it being counted correct.
        guess(activity, "umbrela");
        waitUntil(() -> activity.findViewById(R.id.competition_finalResult_sv).getVisibility() == View.VISIBLE);
        assertEquals("+25 coins", text(activity, R.id.finalCompetitionResult_gainedCoin_tv));
    }

    @Test
    public void aBreakShowsItsQuestionsAnswer() throws Exception {
        // 50 s is 5 s into the 15 s break that follows the first question.
        PantomimeActivity activity = launch(50);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.competition_break_sv).getVisibility());
        // The answer shown is the first question's, exactly as the server sends it.
        assertEquals("سیب", text(activity, R.id.competitionResult_correctAnswer_tv));
    }

    @Test
    public void beforeTheStartAWinnerPollIsAnsweredAndStored() throws Exception {
        // An offset of -10 puts the screen 10 s before the first part, where the winner poll is
        // shown.
        PantomimeActivity activity = launch(-10);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.competition_guessWinner_sv).getVisibility());
        // Picking the first group stores choice 1 for poll 2 and offers a way to change the pick.
        activity.findViewById(R.id.competitionGuessWinner_group1_iv).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.competitionGuessWinner_change_tv).getVisibility());
        Poll poll = SQLite.select().from(Poll.class).querySingle();
        assertEquals(2, poll.pollId);
        assertEquals(1, poll.choice);
    }

    /** A repository whose presenter ignores every call, so only its uploads are seen. */
    private PantomimeRepositoryImpl repositoryWithIdlePresenter() {
        PantomimePresenter presenter = (PantomimePresenter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{PantomimePresenter.class}, (proxy, method, args) -> null);
        return new PantomimeRepositoryImpl(presenter);
    }

    @Test
    public void unsentResultsAreSentOnceAndMarkedSent() throws Exception {
        // A correct guess for section 3 is saved, and the test expects it to start unsent.
        PantomimeGuess guess = new PantomimeGuess();
        guess.setSectionId(3);
        guess.setCorrect(true);
        guess.save();
        PantomimeRepositoryImpl repository = repositoryWithIdlePresenter();

        repository.onStart();
        waitUntil(() -> SQLite.select().from(PantomimeGuess.class).querySingle().isSentToServer());
        // A second start finds nothing unsent, and idling the looper gives any stray upload a
        // chance to reach the server before the count.
        repository.onStart();
        ShadowLooper.idleMainLooper();

        List<StandInServer.Request> requests = rule.server.requests();
        assertEquals(1, requests.size());
        assertEquals("/api/v1/send_pantomime_answers/", requests.get(0).path);
        assertTrue(requests.get(0).body.contains("\"sectionId\":3"));
    }

    @Test
    public void aSentWrongGuessCorrectedLaterInTheSamePartIsSentAgain() throws Exception {
        // a wrong guess is stored when the screen is left, then uploaded
        guess(launch(10), "banana");
        // Leaving the screen stores the wrong guess for section 1.
        controller.destroy();
        PantomimeRepositoryImpl repository = repositoryWithIdlePresenter();
        repository.onStart();
        waitUntil(() -> SQLite.select().from(PantomimeGuess.class).querySingle().isSentToServer());

        // back in the same part, the guess is corrected and uploaded again
        guess(launch(11), "Apple ");
        // Correcting the guess clears the sent flag, so the next start uploads the row again.
        assertFalse(SQLite.select().from(PantomimeGuess.class).querySingle().isSentToServer());
        repository.onStart();
        waitUntil(() -> SQLite.select().from(PantomimeGuess.class).querySingle().isSentToServer());
        List<StandInServer.Request> requests = rule.server.requests();
        assertTrue(requests.get(requests.size() - 1).body.contains("{\"sectionId\":1,\"wasCorrect\":true}"));
    }
}
