/*
 * Lists what JudgmentPresenter needs from the judgment screen: filling, clearing and emptying the
 * entry list, reporting the current judgment id, and opening the screens for judging a person, a
 * text or a media item, or for reading contest information.
 */
package co.evdetia.khandevaneh.competition.contests.contestJudgment;

import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.api.apiobjects.Person;
import co.evdetia.khandevaneh.api.apiobjects.Text;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

import java.util.List;

interface ContestJudgmentView extends ResultView {

    void showItemsWithState(List<?> items, boolean refresh, boolean endReached);

    int getJudgmentId();

    void refresh();

    void showItems(List<?> items, boolean endReached);

    void openJudgmentSelect(int participantId, String participantName);

    void openPersonJudgment(Person person);

    void openTextJudgment(Text text);

    void openContestInformation();

    void showEmptyState();

    void openMediaPlayer(Media media);
}
