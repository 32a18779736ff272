/*
 * Presenter with no behaviour: every lifecycle callback of both interfaces is empty, for screens
 * that need none.
 */
package co.evdetia.khandevaneh.skeleton.presenter;

import co.evdetia.messaging.mvp.presenter.ViewPresenter;

public class EmptyPresenter implements Presenter, ViewPresenter {

    @Override
    public void attach() {
    }

    @Override
    public void detach() {
    }

    @Override
    public void onViewCreated() {
    }

    @Override
    public void onViewDestroyed() {
    }
}
