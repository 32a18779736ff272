/*
 * Lists what the presenter needs from the contest screen: the contest itself, drawing of the
 * contest and of the participation status, and two loading states.
 */
package co.evdetia.khandevaneh.competition.contests.contestInformation;

import co.evdetia.khandevaneh.api.apiobjects.competition.contest.Contest;
import co.evdetia.khandevaneh.api.apiobjects.competition.contest.ContestParticipationStatus;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

interface ContestInformationView extends ResultView {

    void showContest(Contest contest);

    void showParticipationStatus(ContestParticipationStatus status);

    void showLoading();

    Contest getContest();

    void showParticipationLoading();
}
