/*
 * Every subclass must implement setupViews.
 */
package co.evdetia.khandevaneh.base.ui;

/**
 * Base of the update screens of the older update flow.
 */
public abstract class BaseActivity2 extends BaseActivity {

    public abstract void setupViews();
}
