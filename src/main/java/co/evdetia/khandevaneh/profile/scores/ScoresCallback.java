/*
 * Load callback that the remote loader reports to, with a method that delivers the fetched score
 * history.
 */
package co.evdetia.khandevaneh.profile.scores;

import co.evdetia.khandevaneh.api.apiobjects.ScoresHistory;
import co.evdetia.khandevaneh.skeleton.callback.LoadCallback;

interface ScoresCallback extends LoadCallback {
    void onScoresLoaded(ScoresHistory history);
}
