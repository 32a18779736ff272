/*
 * Ties a presenter to the activity lifecycle. The presenter is created and given the view in
 * onCreate, re-attached on start if it has no view, detached on stop, and destroyed and dropped on
 * destroy.
 */
package co.evdetia.khandevaneh.base.view;

import android.os.Bundle;

import co.evdetia.khandevaneh.base.presenter.BasePresenter;
import co.evdetia.khandevaneh.skeleton.view.KhandevanehActivity;

public abstract class MVPActivity<P extends BasePresenter<V>, V> extends KhandevanehActivity {

	protected P presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

    showLoading();

		presenter = createPresenter();
		// The cast is unchecked, so the concrete activity must implement V itself.
		presenter.attachView((V)this);
	}

	protected void showLoading(){

  }

	public abstract P createPresenter();

	@Override
	protected void onStart() {
		super.onStart();
		// After onStop has detached the view, this restores it when the activity becomes visible
		// again.
		presenter.attachViewIfEmpty((V)this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		presenter.detachView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		presenter.destroy();
		presenter = null;
	}
}
