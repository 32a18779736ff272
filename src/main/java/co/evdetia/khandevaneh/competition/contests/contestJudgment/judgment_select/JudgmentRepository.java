/*
 * Sends one judgment to the contest API and sends the returned Score to a ScoreReceiver. The call
 * is enqueued, so the reply arrives later in ScoreCallback.onSuccess.
 */
package co.evdetia.khandevaneh.competition.contests.contestJudgment.judgment_select;

import co.evdetia.khandevaneh.api.apiobjects.Score;
import co.evdetia.khandevaneh.api.ApiCallback;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.services.ContestAPI;

class JudgmentRepository implements JudgmentSender {
    private ScoreReceiver callback;
    private ContestAPI api;

    JudgmentRepository(ScoreReceiver callback) {
        this.callback = callback;
        // The API service comes from ApiClient.create for ContestAPI.
        this.api = ApiClient.create(ContestAPI.class);
    }

    @Override
    public void sendJudgment(int judgmentId, int participantId, int value, boolean isRandomSelect) {
        api.sendJudgment(judgmentId, participantId, value, isRandomSelect)
                .enqueue(new ScoreCallback(callback));
    }

    /**
     * Static so it holds only the listener passed to it; replies reach the receiver only through
     * onSuccess.
     */
    private static class ScoreCallback extends ApiCallback<Score, ScoreReceiver> {
        ScoreCallback(ScoreReceiver listener) {
            super(listener);
        }

        @Override
        public void onSuccess(Score score) {
            listener.showScore(score);
        }
    }
}
