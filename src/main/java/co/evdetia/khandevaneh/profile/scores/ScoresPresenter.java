/*
 * Connects the score screen to the remote loader. attach starts a fetch, and the loader reports
 * back through onScoresLoaded, which forwards the history to the view. The view field is set only
 * in the constructor, so both steps run whenever a non-null view was given.
 */
package co.evdetia.khandevaneh.profile.scores;

import co.evdetia.khandevaneh.api.apiobjects.ScoresHistory;
import co.evdetia.khandevaneh.skeleton.presenter.BasePresenter;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

class ScoresPresenter extends BasePresenter implements ScoresCallback {

    private ScoreBoardView view;
    private ScoresLoader loader;

    ScoresPresenter(ScoreBoardView view) {
        this.view = view;
        // The presenter passes itself as the callback, so the loader's results come back to
        // onScoresLoaded.
        loader = new ScoresRemoteLoader(this);
    }

    @Override
    public ResultView getResultView() {
        return view;
    }

    @Override
    public void attach() {
        if (view != null) {
            loader.load();
        }
    }

    @Override
    public void detach() {
        //Do nothing
    }

    @Override
    public void onScoresLoaded(ScoresHistory history) {
        if (view != null) {
            view.showScores(history);
        }
    }
}
