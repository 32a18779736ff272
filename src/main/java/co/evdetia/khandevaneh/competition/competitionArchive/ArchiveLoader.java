/*
 * Fetches one page of competition archives from the contest API and hands it to the presenter.
 * loadArchives enqueues an asynchronous call with the page size and offset, and ArchiveCallback
 * passes a successful response to onArchiveLoaded.
 */
package co.evdetia.khandevaneh.competition.competitionArchive;

import co.evdetia.khandevaneh.api.ApiCallback;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.apiobjects.CompetitionArchiveResponse;
import co.evdetia.khandevaneh.api.services.ContestAPI;

public class ArchiveLoader {
    private ContestAPI api;
    private ArchivePresenter presenter;

    ArchiveLoader(ArchivePresenter presenter) {
        this.presenter = presenter;
        api = ApiClient.create(ContestAPI.class);
    }

    public void loadArchives(int count, final int offset) {
        api.getCompetitionArchives(count, offset).enqueue(new ArchiveCallback(presenter));
    }

    /**
     * Static, so a pending request holds only the presenter, through the inherited listener field,
     * and not the loader.
     */
    private static class ArchiveCallback extends ApiCallback<CompetitionArchiveResponse, ArchivePresenter> {
        ArchiveCallback(ArchivePresenter listener) {
            super(listener);
        }

        @Override
        public void onSuccess(CompetitionArchiveResponse response) {
            listener.onArchiveLoaded(response);
        }
    }
}
