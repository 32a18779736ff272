/*
 * Connects the interaction screen to its loader. The constructor creates the loader with this
 * presenter as its callback target, and attach asks it to load interactions only while a view is
 * present.
 */
package co.evdetia.khandevaneh.interactionTab;

import co.evdetia.khandevaneh.skeleton.presenter.BasePresenter;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

class InteractionPresenterImpl extends BasePresenter implements InteractionPresenter {

    private InteractionView view;
    private InteractionInteractor interactor;

    InteractionPresenterImpl(InteractionView view) {
        this.view = view;
        interactor = new InteractionInteractorImpl(this);
    }

    @Override
    public ResultView getResultView() {
        return view;
    }

    @Override
    public void attach() {
        if (view != null) {
            interactor.loadInteractions();
        }
    }

    @Override
    public void detach() {

    }
}
