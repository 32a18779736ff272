package co.evdetia.khandevaneh.base.presenter;

public class DisposablePresenter<V> extends WeakViewPresenter<V> {

	private b.a.b.a_2 disposables = new b.a.b.a_2();

	/**
	 * Disposes every subscription added so far, after the view reference is dropped.
	 */
	@Override
	public void destroy() {
		super.destroy();
		disposables.dispose();
	}

	public void addDisposable(b.a.b.b_2 disposable){
		disposables.a(disposable);
	}
}
