/*
 * Callbacks through which a form submitter reports upload byte counts, progress display changes
 * and save results back to its presenter.
 */
package co.evdetia.khandevaneh.competition.contests.dynamicForm;

import co.evdetia.khandevaneh.skeleton.callback.LoadCallback;

interface FormListener extends LoadCallback {

    void showProgress();

    void hideProgress();

    void onSaveSuccess();

    void onRewardClaimFailed();

    void updateProgress(long progress, long total);
}
