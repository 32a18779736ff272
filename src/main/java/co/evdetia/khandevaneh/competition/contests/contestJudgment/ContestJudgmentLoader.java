/*
 * Fetches judgment entries from ContestAPI and hands them back to the presenter along with the
 * request id that asked for them. Plain loads reply through showFirstPage and searches reply
 * through showNextPage, where the presenter drops replies whose id is out of date. A response
 * holds one kind of entry: the first non-null list among medias, persons and texts is passed on,
 * and if all are null nothing is reported.
 */
package co.evdetia.khandevaneh.competition.contests.contestJudgment;

import co.evdetia.khandevaneh.api.ApiCallback;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.apiobjects.competition.contest.JudgmentItems;
import co.evdetia.khandevaneh.api.services.ContestAPI;

class ContestJudgmentLoader implements JudgmentLoader {

    private ContestAPI api;
    private JudgmentView view;

    ContestJudgmentLoader(JudgmentView view) {
        this.view = view;
        // The service is built once per loader and reused for every call.
        api = ApiClient.create(ContestAPI.class);
    }

    @Override
    public void loadItems(int judgmentId, int pageSize, int offset, int requestId) {
        api.getItems(judgmentId, pageSize, offset).enqueue(new ItemsCallback(view, requestId));
    }

    @Override
    public void searchItems(int judgmentId, String query, int pageSize, int offset, int requestId) {
        api.searchForContestParticipant(judgmentId, query, pageSize, offset).enqueue(new SearchCallback(view, requestId));
    }

    private static class SearchCallback extends ApiCallback<JudgmentItems, JudgmentView> {

        /**
         * Keeps the id of the search that started this call, so a newer search can make its reply
         * obsolete.
         */
        int requestId;

        SearchCallback(JudgmentView listener, int requestId) {
            super(listener);
            this.requestId = requestId;
        }

        @Override
        public void onSuccess(JudgmentItems response) {
            if (response.medias != null) {
                listener.showNextPage(response.medias, requestId);
            } else if (response.persons != null) {
                listener.showNextPage(response.persons, requestId);
            } else if (response.texts != null) {
                listener.showNextPage(response.texts, requestId);
            }
        }
    }

    private static class ItemsCallback extends ApiCallback<JudgmentItems, JudgmentView> {

        /**
         * Carried along so that showFirstPage receives the same id; the presenter does not compare
         * it on that path.
         */
        int requestId;

        ItemsCallback(JudgmentView listener, int requestId) {
            super(listener);
            this.requestId = requestId;
        }

        @Override
        public void onSuccess(JudgmentItems response) {
            if (response.medias != null) {
                listener.showFirstPage(response.medias, requestId);
            } else if (response.persons != null) {
                listener.showFirstPage(response.persons, requestId);
            } else if (response.texts != null) {
                listener.showFirstPage(response.texts, requestId);
            }
        }
    }
}
