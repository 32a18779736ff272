/*
 * Here hideLoading does nothing; a subclass overrides it to end its loading state.
 */
package co.evdetia.khandevaneh.base.ui;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the screens that set their own layout; hideLoading ends a loading state they show.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public void hideLoading() {
    }
}
