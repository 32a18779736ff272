/*
 * Default lifecycle hooks do nothing, except that creating the view attaches it and destroying the
 * view destroys the presenter.
 */
package co.evdetia.khandevaneh.base.presenter;

/**
 * A presenter with view lifecycle hooks. A screen's presenter hears onViewReady each time its
 * screen starts (MVPActivity attaches the view again then); a screen part's presenter is told when
 * its view is created, paused, resumed and destroyed.
 */
public abstract class AbstractPresenter<V> extends DisposablePresenter<V> {

	/**
	 * onViewReady runs after the attach and receives getView(), not the argument.
	 */
	@Override
	public void attachViewIfEmpty(V view) {
		super.attachViewIfEmpty(view);
		onViewReady(getView());
	}

	public void onViewReady(V view) {
	}

	public void onViewCreated(V view) {
		attachView(view);
	}

	public void onViewPaused(V view) {
	}

	public void onViewResumed() {
	}

	public void onViewDestroyed() {
		destroy();
	}
}
