/*
 * Presenter side that a text loader calls back with a loaded text to display.
 */
package co.evdetia.khandevaneh.competition.contests.contestJudgment.textJudgment;

import co.evdetia.khandevaneh.api.apiobjects.Text;
import co.evdetia.khandevaneh.skeleton.callback.LoadCallback;

interface TextJudgmentPresenter extends LoadCallback {
    void showText(Text text);
}
