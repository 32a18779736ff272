/*
 * Lifecycle contract for a presenter: how it takes a view, keeps an existing one, releases it, and
 * is finally discarded.
 */
package co.evdetia.khandevaneh.base.presenter;

public interface BasePresenter<V> {

	void detachView();

	void attachView(V view);

	void destroy();

	void attachViewIfEmpty(V view);
}
