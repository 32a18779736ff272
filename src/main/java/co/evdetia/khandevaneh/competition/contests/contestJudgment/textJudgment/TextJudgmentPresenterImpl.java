/*
 * On attach, decides where the text comes from and passes loaded texts on to the view. For a
 * random judgment whose id is not -1, it starts an API load, and the result comes back through
 * showText. Otherwise the view shows the text from its own intent.
 */
package co.evdetia.khandevaneh.competition.contests.contestJudgment.textJudgment;

import co.evdetia.khandevaneh.api.apiobjects.Text;
import co.evdetia.khandevaneh.skeleton.presenter.BasePresenter;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

class TextJudgmentPresenterImpl extends BasePresenter implements TextJudgmentPresenter {

    private TextJudgmentView view;

    private TextLoader textLoader;

    TextJudgmentPresenterImpl(TextJudgmentView view) {
        this.view = view;
        // The loader gets this presenter as the target of its callback.
        this.textLoader = new ApiTextLoader(this);
    }

    @Override
    public ResultView getResultView() {
        return view;
    }

    @Override
    public void attach() {
        if (view != null) {
            if (view.isRandomJudgment()) {
                if (view.getJudgmentId() != -1) {
                    textLoader.loadRandomText(view.getJudgmentId());
                }
            } else {
                view.showIntentText();
            }
        }
    }

    @Override
    public void detach() {
    }

    @Override
    public void showText(Text text) {
        if (view != null) {
            view.showText(text);
        }
    }
}
