/*
 * Receives a loaded participation status; ContestInformationPresenter implements it and passes the
 * status on to its view.
 */
package co.evdetia.khandevaneh.competition.contests.contestInformation;

import co.evdetia.khandevaneh.api.apiobjects.competition.contest.ContestParticipationStatus;
import co.evdetia.khandevaneh.skeleton.callback.LoadCallback;

interface ParticipationStatusView extends LoadCallback {

    void onParticipationStatusReceived(ContestParticipationStatus status);
}
