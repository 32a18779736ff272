/*
 * Screen operations the text judgment presenter uses: show a given text, show the intent's text,
 * and read the random flag and judgment id.
 */
package co.evdetia.khandevaneh.competition.contests.contestJudgment.textJudgment;

import co.evdetia.khandevaneh.api.apiobjects.Text;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

interface TextJudgmentView extends ResultView {
    void showText(Text text);
    void showIntentText();
    boolean isRandomJudgment();
    int getJudgmentId();
}
