/*
 * Callbacks the archive presenter receives: loaded pages from ArchiveLoader, banner taps from the
 * adapter, and onRewardClaimFailed, which attach and the adapter call to request the next page.
 */
package co.evdetia.khandevaneh.competition.competitionArchive;

import co.evdetia.khandevaneh.api.apiobjects.CompetitionArchiveResponse;
import co.evdetia.khandevaneh.api.apiobjects.CompetitionItem;
import co.evdetia.khandevaneh.skeleton.callback.LoadCallback;

interface ArchivePresenter extends LoadCallback {
    void onArchiveLoaded(CompetitionArchiveResponse response);

    void onItemClicked(CompetitionItem competition);

    void onRewardClaimFailed();
}
