/*
 * Passes each activity lifecycle callback on to a list of BaseView components that a subclass
 * supplies, so parts of a screen can react to the lifecycle without the activity forwarding each
 * call. The list is obtained before the superclass onCreate runs, and each component gets a
 * callback only after the superclass has handled it. On destroy every component is told first, and
 * then the list is emptied.
 */
package co.evdetia.khandevaneh.base.view;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import co.evdetia.khandevaneh.base.presenter.BasePresenter;

import java.util.List;

public abstract class DecoratedActivity<P extends BasePresenter<V> , V> extends MVPActivity<P, V> {

	private List<BaseView> lifecycleComponents;

	/**
	 * Called once, at the start of onCreate. The list returned must be non-null because every
	 * callback loops over it without a check, and it must support clear because onDestroy empties
	 * it.
	 */
	protected abstract List<BaseView> createLifecycleComponents();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.lifecycleComponents = createLifecycleComponents();
		super.onCreate(savedInstanceState);
		for (BaseView lifecycleComponent : lifecycleComponents) {
			lifecycleComponent.onCreate();
		}
	}

	@Override
	public void setContentView(int layoutResId) {
		super.setContentView(layoutResId);
	}

	@Override
	protected void onStart() {
		super.onStart();
		for (BaseView lifecycleComponent : lifecycleComponents) {
			lifecycleComponent.onStart();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		for (BaseView lifecycleComponent : lifecycleComponents) {
			lifecycleComponent.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		for (BaseView lifecycleComponent : lifecycleComponents) {
			lifecycleComponent.onPause();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		for (BaseView lifecycleComponent : lifecycleComponents) {
			lifecycleComponent.onStop();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		for (BaseView lifecycleComponent : lifecycleComponents) {
			lifecycleComponent.onNewIntent(intent);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		for (BaseView lifecycleComponent : lifecycleComponents) {
			lifecycleComponent.onDestroy();
		}
		// After clearing, any callback that still arrives reaches no component.
		lifecycleComponents.clear();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		for (BaseView lifecycleComponent : lifecycleComponents) {
			lifecycleComponent.onConfigurationChanged(newConfig);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		for (BaseView lifecycleComponent : lifecycleComponents) {
			lifecycleComponent.onActivityResult(requestCode, resultCode, data);
		}
	}
}
