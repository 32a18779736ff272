/*
 * Callback the guess loader uses to pass loaded guesses back; GuessHistoryPresenter implements it.
 */
package co.evdetia.khandevaneh.competition.history;

import co.evdetia.khandevaneh.entity.PantomimeGuess;
import co.evdetia.khandevaneh.skeleton.callback.LoadCallback;

import java.util.List;

interface GuessHistoryPresenterView extends LoadCallback {
    void showGuesses(List<PantomimeGuess> guesses);
}
