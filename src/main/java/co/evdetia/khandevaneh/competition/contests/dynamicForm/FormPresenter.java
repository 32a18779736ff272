/*
 * Connects a form screen to a submitter. On attach it reads the form from the view and shows it.
 * Send and save requests go to a FormSubmitterImpl that the presenter creates itself. That
 * submitter's progress and result callbacks are relayed to the view, and each one is dropped when
 * the view is null.
 */
package co.evdetia.khandevaneh.competition.contests.dynamicForm;

import co.evdetia.khandevaneh.api.apiobjects.dynamic_form.DynamicForm;
import co.evdetia.khandevaneh.api.apiobjects.dynamic_form.DynamicFormValues;
import co.evdetia.khandevaneh.skeleton.presenter.BasePresenter;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

class FormPresenter extends BasePresenter implements FormListener {

    private FormView view;
    private DynamicForm form;
    private DynamicFormContract submitter;

    FormPresenter(FormView view) {
        this.view = view;
        this.submitter = new FormSubmitterImpl(this);
    }

    @Override
    public ResultView getResultView() {
        return view;
    }

    @Override
    public void attach() {
        if (view != null) {
            // The form is read from the view again on every attach and kept in the field; when it
            // is null, nothing is shown.
            form = view.getForm();
            if (form != null)
                view.showForm(form);
        }
    }

    @Override
    public void detach() {

    }

    public void sendForm(DynamicFormValues formValues) {
        submitter.sendForm(formValues);
    }

    public void saveForm(DynamicFormValues formValues) {
        submitter.saveForm(formValues);
    }

    @Override
    public void onRewardClaimFailed() {
        if (view != null) {
            view.showSendSuccess();
        }
    }

    @Override
    public void onSaveSuccess() {
        if (view != null)
            view.showSaveSuccess();
    }

    @Override
    public void updateProgress(long progress, long total) {
        // Byte counts from the upload body are passed on unchanged, so the view receives progress
        // and total in the same units.
        if (view != null)
            view.updateProgress(progress, total);
    }

    @Override
    public void hideProgress() {
        if (view != null) {
            view.hideProgress();
        }
    }

    @Override
    public void showProgress() {
        if (view != null) {
            view.showProgress();
        }
    }
}
