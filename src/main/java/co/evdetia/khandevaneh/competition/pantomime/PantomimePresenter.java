/*
 * Callbacks through which the repository reports back to the presenter: server time, schedule
 * load, upload outcome, countdown ticks and the end of a countdown (onResumed), computed score,
 * correct-guess count and poll answers.
 */
package co.evdetia.khandevaneh.competition.pantomime;

import co.evdetia.khandevaneh.api.apiobjects.CompetitionSchedule;
import co.evdetia.khandevaneh.api.apiobjects.Score;
import co.evdetia.khandevaneh.skeleton.callback.LoadCallback;

interface PantomimePresenter extends LoadCallback {

    void onServerTime(Long now, Long requestTimestamp);

    void onRewardClaimFailed();

    void onCountdownTick(int countdown);

    void onScheduleFailed();

    void onPollAnswered(int resultSect1);

    void onResultsSent();

    void onResultsFailed();

    void onResumed();

    void onScoreCalculated(Score choiceScore);

    void onCorrectCount(int size);

    void onScheduleLoaded(CompetitionSchedule response);
}
