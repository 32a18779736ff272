/*
 * Pages through the competition archive for the view. attach requests the first 40 items. Each
 * loaded page advances offset by its size and is passed to the view, and onRewardClaimFailed
 * fetches the next 40 from the current offset. Banner taps open either the judgment screen or the
 * contest information screen.
 */
package co.evdetia.khandevaneh.competition.competitionArchive;

import co.evdetia.khandevaneh.api.apiobjects.CompetitionArchiveResponse;
import co.evdetia.khandevaneh.api.apiobjects.CompetitionItem;
import co.evdetia.khandevaneh.skeleton.presenter.BasePresenter;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

import java.util.ArrayList;

public class CompetitionArchivePresenterImpl extends BasePresenter implements ArchivePresenter {
    private CompetitionArchiveView view;
    private ArchiveLoader loader;
    private int offset = 0;
    private boolean reachedEnd = false;

    CompetitionArchivePresenterImpl(CompetitionArchiveView view) {
        this.view = view;
        loader = new ArchiveLoader(this);
    }

    @Override
    public ResultView getResultView() {
        return view;
    }

    @Override
    public void attach() {
        super.attach();
        onRewardClaimFailed();
    }

    @Override
    public void onArchiveLoaded(CompetitionArchiveResponse response) {
        if (view == null || response == null) return;
        if (response.items == null) response.items = new ArrayList<>();
        // A page shorter than 40 ends paging. For example, pages of 40 and then 15 leave offset at
        // 55 and set reachedEnd. A null item list is treated as empty, so it also ends paging.
        if (response.items.size() < 40) {
            reachedEnd = true;
        }
        offset += response.items.size();
        view.showContests(response.items, reachedEnd);
    }

    @Override
    public void onRewardClaimFailed() {
        if (view != null)
            loader.loadArchives(40, offset);
    }

    @Override
    public void onItemClicked(CompetitionItem competition) {
        if (view != null) {
            // judgmentIsMain picks the screen, and a tap does nothing when the chosen part is
            // null.
            if (competition.judgmentIsMain) {
                if (competition.judgment != null) view.openContestJudgment(competition);
            } else {
                if (competition.contest != null) view.openContestInfo(competition);
            }
        }
    }
}
