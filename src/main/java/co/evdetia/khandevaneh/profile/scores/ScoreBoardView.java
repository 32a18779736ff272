/*
 * Screen contract the presenter drives: the ResultView base plus a method that receives a loaded
 * score history.
 */
package co.evdetia.khandevaneh.profile.scores;

import co.evdetia.khandevaneh.api.apiobjects.ScoresHistory;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

interface ScoreBoardView extends ResultView {
    void showScores(ScoresHistory scoresHistory);
}
