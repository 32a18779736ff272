/*
 * The quit request reports success here; the presenter implements it.
 */
package co.evdetia.khandevaneh.competition.contests.myContestStatus;

import co.evdetia.khandevaneh.skeleton.callback.LoadCallback;

interface QuitContestView extends LoadCallback{
    void onRewardClaimFailed();
}
