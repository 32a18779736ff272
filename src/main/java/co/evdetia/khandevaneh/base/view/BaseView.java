/*
 * Gives a screen part the activity's lifecycle callbacks, plus new intents, configuration changes
 * and activity results. The owning activity must forward each call.
 */
package co.evdetia.khandevaneh.base.view;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * A part of a screen that follows its DecoratedActivity's lifecycle. Every callback does nothing
 * unless a subclass overrides it.
 */
public abstract class BaseView {

	public void onCreate() {
	}

	public void onStart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onDestroy() {
	}

	public void onConfigurationChanged(Configuration newConfig) {
	}

	/**
	 * requestCode tells which earlier request this result answers.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
