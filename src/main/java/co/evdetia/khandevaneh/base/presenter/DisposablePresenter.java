/*
 * Adds subscription cleanup to the weak-view presenter: disposables registered through
 * addDisposable are all disposed when destroy runs, after the view reference has been dropped.
 */
package co.evdetia.khandevaneh.base.presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class DisposablePresenter<V> extends WeakViewPresenter<V> {

	private CompositeDisposable disposables = new CompositeDisposable();

	@Override
	public void destroy() {
		super.destroy();
		disposables.dispose();
	}

	public void addDisposable(Disposable disposable){
		// Once destroy has run, the composite stays disposed, so a disposable added later is
		// disposed at once.
		disposables.add(disposable);
	}
}
