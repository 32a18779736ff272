/*
 * Screen operations the archive presenter calls: append a page and report whether paging has
 * ended, or open a competition's contest or judgment screen.
 */
package co.evdetia.khandevaneh.competition.competitionArchive;

import co.evdetia.khandevaneh.api.apiobjects.CompetitionItem;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

import java.util.List;

interface CompetitionArchiveView extends ResultView {
    void showContests(List<CompetitionItem> items, boolean hasReachedEnd);

    void openContestInfo(CompetitionItem item);

    void openContestJudgment(CompetitionItem item);
}
