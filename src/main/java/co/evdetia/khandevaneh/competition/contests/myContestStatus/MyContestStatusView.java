/*
 * Contract the presenter uses to read the intent-supplied contest data from the activity, render
 * it, and close the screen after a quit.
 */
package co.evdetia.khandevaneh.competition.contests.myContestStatus;

import co.evdetia.khandevaneh.api.apiobjects.competition.contest.Contest;
import co.evdetia.khandevaneh.api.apiobjects.competition.contest.ContestParticipationStatus;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

interface MyContestStatusView extends ResultView {
    void showContest(Contest contest);

    void showParticipationStatus(ContestParticipationStatus contestParticipationStatus);

    ContestParticipationStatus getParticipationStatus();

    Contest getContest();

    void finishWithResult();
}
