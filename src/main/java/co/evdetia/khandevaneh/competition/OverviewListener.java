/*
 * Receives the loaded competitions overview; CompetitionPresenter implements it for
 * ApiOverviewLoader.
 */
package co.evdetia.khandevaneh.competition;

import co.evdetia.khandevaneh.api.apiobjects.competition.contest.CompetitionsOverview;
import co.evdetia.khandevaneh.skeleton.callback.LoadCallback;

interface OverviewListener extends LoadCallback {

    void onOverviewLoaded(CompetitionsOverview response);
}
