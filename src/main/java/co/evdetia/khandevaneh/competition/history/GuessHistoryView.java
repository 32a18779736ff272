/*
 * What the history screen offers its presenter: show a list of guesses, or a no-guess message.
 */
package co.evdetia.khandevaneh.competition.history;

import co.evdetia.khandevaneh.entity.PantomimeGuess;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

import java.util.List;

interface GuessHistoryView extends ResultView {
    void showGuesses(List<PantomimeGuess> guesses);

    void showNoGuess();
}
