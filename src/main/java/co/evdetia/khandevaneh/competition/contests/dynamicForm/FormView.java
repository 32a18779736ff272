/*
 * What a form screen provides to its presenter: the form to display, a progress display with
 * upload counts, and separate success messages for send and save.
 */
package co.evdetia.khandevaneh.competition.contests.dynamicForm;

import co.evdetia.khandevaneh.api.apiobjects.dynamic_form.DynamicForm;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

interface FormView extends ResultView {
    void showForm(DynamicForm form);

    DynamicForm getForm();

    void updateProgress(long progress, long total);

    void showProgress();

    void hideProgress();

    void showSendSuccess();

    void showSaveSuccess();
}
