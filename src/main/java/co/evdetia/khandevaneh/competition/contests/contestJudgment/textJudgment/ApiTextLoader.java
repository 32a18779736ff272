/*
 * Fetches a random text for a judgment over the contest API and gives it to the presenter.
 * loadRandomText enqueues an asynchronous request, and the nested callback passes a successful
 * Text body to the presenter's showText.
 */
package co.evdetia.khandevaneh.competition.contests.contestJudgment.textJudgment;

import co.evdetia.khandevaneh.api.ApiCallback;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.apiobjects.Text;
import co.evdetia.khandevaneh.api.services.ContestAPI;

class ApiTextLoader implements TextLoader {

    private TextJudgmentPresenter presenter;

    /**
     * Service proxy built once per loader by ApiClient in the constructor.
     */
    private ContestAPI contestApi;

    ApiTextLoader(TextJudgmentPresenter presenter) {
        this.presenter = presenter;
        contestApi = ApiClient.create(ContestAPI.class);
    }

    /**
     * Load random text to judge.
     */
    @Override
    public void loadRandomText(int judgmentId) {
        contestApi.getRandomText(judgmentId)
                .enqueue(new TextLoadCallback(presenter));
    }

    /**
     * Static nested, so it holds only the presenter handed to ApiCallback and not the outer
     * loader; only the success path is overridden here.
     */
    private static class TextLoadCallback extends ApiCallback<Text, TextJudgmentPresenter> {

        TextLoadCallback(TextJudgmentPresenter presenter) {
            super(presenter);
        }

        @Override
        public void onSuccess(Text response) {
            listener.showText(response);
        }
    }
}
