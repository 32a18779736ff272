/*
 * Lifecycle hooks a view calls on its presenter when it is created and destroyed.
 */
package co.evdetia.messaging.mvp.presenter;

public interface ViewPresenter {
    void onViewCreated();
    void onViewDestroyed();
}
