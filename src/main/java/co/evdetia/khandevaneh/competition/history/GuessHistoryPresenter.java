/*
 * Presenter for the history screen: it builds a GuessDbLoader that reports back to itself, starts
 * loading in attach, and routes the result to the view. Non-empty lists are reversed before
 * display; null or empty lists show the no-guess message instead.
 */
package co.evdetia.khandevaneh.competition.history;

import co.evdetia.khandevaneh.entity.PantomimeGuess;
import co.evdetia.khandevaneh.skeleton.presenter.BasePresenter;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

import java.util.Collections;
import java.util.List;

class GuessHistoryPresenter extends BasePresenter implements GuessHistoryPresenterView {

    private GuessHistoryView view;
    private GuessLoader loader;

    GuessHistoryPresenter(GuessHistoryView view) {
        this.view = view;
        loader = new GuessDbLoader(this);
    }

    @Override
    public ResultView getResultView() {
        return view;
    }

    @Override
    public void attach() {
        loader.load();
    }

    @Override
    public void showGuesses(List<PantomimeGuess> guesses) {
        // Does nothing when view is null. The reverse changes the loader's list in place, so [A,
        // B, C] reaches the view as [C, B, A].
        if (view != null)
            if (guesses != null && guesses.size() != 0) {
                // newest guesses first
                Collections.reverse(guesses);
                view.showGuesses(guesses);
            } else view.showNoGuess();
    }
}
