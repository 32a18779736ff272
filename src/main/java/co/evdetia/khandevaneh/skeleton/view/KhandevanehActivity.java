/*
 * Activity that sets the subclass's getLayoutId layout in onCreate and binds its ButterKnife views
 * after AbstractActivity's setup.
 */
package co.evdetia.khandevaneh.skeleton.view;

import android.os.Bundle;

import butterknife.ButterKnife;

public abstract class KhandevanehActivity extends AbstractActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
    }

    abstract public int getLayoutId();
}
