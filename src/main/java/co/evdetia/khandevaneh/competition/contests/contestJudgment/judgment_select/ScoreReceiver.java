/*
 * Gets the Score from a sent judgment, on top of LoadCallback.
 */
package co.evdetia.khandevaneh.competition.contests.contestJudgment.judgment_select;

import co.evdetia.khandevaneh.api.apiobjects.Score;
import co.evdetia.khandevaneh.skeleton.callback.LoadCallback;

interface ScoreReceiver extends LoadCallback {
    void showScore(Score score);
}
