/*
 * Lifecycle contract: attach when the view is created, detach on its teardown.
 */
package co.evdetia.khandevaneh.skeleton.presenter;

public interface Presenter {
    void attach();
    void detach();
}
