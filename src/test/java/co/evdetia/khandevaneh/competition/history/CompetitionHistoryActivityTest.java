/*
 * Stores pantomime guesses directly in the database and checks that the history screen lists them
 * with the newest first, showing the gained-coin row only for a correct guess, and shows the
 * empty-state text when nothing is stored.
 */
package co.evdetia.khandevaneh.competition.history;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.entity.PantomimeGuess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompetitionHistoryActivityTest {

    /**
     * Persists one guess with save(); the screen reads these rows when it is created.
     */
    private static void saveGuess(int sectionId, String text, boolean correct, int coin) {
        PantomimeGuess guess = new PantomimeGuess();
        guess.setSectionId(sectionId);
        guess.setLastGuess(text);
        guess.setCorrect(correct);
        guess.setGainedCoin(coin);
        guess.save();
    }

    @Test
    public void listsStoredGuessesNewestFirst() {
        // Saved in this order, so the later guess, section 3 "tree", must be listed first.
        saveGuess(1, "apple", true, 5);
        saveGuess(3, "tree", false, 0);

        CompetitionHistoryActivity activity = Robolectric.setupActivity(CompetitionHistoryActivity.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.competitionHistory_records_rv);
        // Measuring and laying the list out by hand makes the RecyclerView create its child rows
        // so getChildAt returns them.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("tree", ((TextView) first.findViewById(R.id.competitionHistory_guess_tv)).getText().toString());
        // A wrong guess with 0 coins hides the gained-coin row.
        assertEquals(View.GONE, first.findViewById(R.id.competitionHistory_gainedCoin_ll).getVisibility());
        View second = list.getChildAt(1);
        assertEquals("apple", ((TextView) second.findViewById(R.id.competitionHistory_guess_tv)).getText().toString());
        assertEquals(View.VISIBLE, second.findViewById(R.id.competitionHistory_gainedCoin_ll).getVisibility());
        // The empty-state text hides once any guess exists.
        assertEquals(View.GONE, activity.findViewById(R.id.competitionHistory_noGuess_tv).getVisibility());
    }

    @Test
    public void showsTheEmptyStateWithoutGuesses() {
        CompetitionHistoryActivity activity = Robolectric.setupActivity(CompetitionHistoryActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.competitionHistory_noGuess_tv).getVisibility());
    }
}
