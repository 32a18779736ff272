/*
 * What the presenter needs from the screen: a way to show a Score and the random flag.
 */
package co.evdetia.khandevaneh.competition.contests.contestJudgment.judgment_select;

import co.evdetia.khandevaneh.api.apiobjects.Score;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

interface JudgmentView extends ResultView {
    void showScore(Score score);

    boolean isRandomJudgment();
}
