/*
 * Declares what the presenter handles: the loader reports pages through showFirstPage and
 * showNextPage with their request ids, and the other methods take entry selections, requests to
 * open screens, searches, requests for further pages, and onRewardClaimFailed, which reloads the
 * list.
 */
package co.evdetia.khandevaneh.competition.contests.contestJudgment;

import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.api.apiobjects.Person;
import co.evdetia.khandevaneh.api.apiobjects.Text;
import co.evdetia.khandevaneh.skeleton.callback.LoadCallback;

import java.util.List;

interface JudgmentView extends LoadCallback {

    void onPersonSelected(Person person);

    void search(String pattern);

    void onTextSelected(Text text);

    void openTextJudgment(Text text);

    void openPersonJudgment(Person person);

    void openMedia(Media media);

    void loadNextSearchPage(String searchText);

    void openContestInformation();

    void showFirstPage(List<?> list, int requestId);

    void showNextPage(List<?> list, int requestId);

    void onRewardClaimFailed();

}
