/*
 * Passes the activity's submissions to a JudgmentRepository and sends its Score replies back to
 * the view. The presenter builds the repository with itself as the receiver.
 */
package co.evdetia.khandevaneh.competition.contests.contestJudgment.judgment_select;

import co.evdetia.khandevaneh.api.apiobjects.Score;
import co.evdetia.khandevaneh.skeleton.presenter.BasePresenter;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

class JudgmentPresenter extends BasePresenter implements ScoreReceiver {
    private JudgmentView view;
    private JudgmentSender repository;

    JudgmentPresenter(JudgmentView view) {
        this.view = view;
        repository = new JudgmentRepository(this);
    }

    @Override
    public ResultView getResultView() {
        return view;
    }

    @Override
    public void attach() {
        if (view != null)
            ;
    }

    @Override
    public void detach() {

    }

    public void submitJudgment(int judgmentId, int participantId, int value) {
        if (view != null) {
            // Nothing is sent while the view is null; the random flag is asked of the view at send
            // time.
            repository.sendJudgment(judgmentId, participantId, value, view.isRandomJudgment());
        }
    }

    @Override
    public void showScore(Score score) {
        if (view != null) {
            view.showScore(score);
        }
    }
}
