/*
 * Base activity that obtains its presenter from createPresenter in onCreate and tells it the view
 * was created. In onDestroy it tells the presenter the view is gone and drops it, so getPresenter
 * returns null after destruction.
 */
package co.evdetia.messaging.mvp.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import co.evdetia.messaging.mvp.presenter.ViewPresenter;

public abstract class ViewActivity<E extends ViewPresenter> extends AppCompatActivity {
    private E presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        getPresenter().onViewCreated();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getPresenter().onViewDestroyed();
        presenter = null;
    }

    public abstract E createPresenter();

    public E getPresenter() {
        return presenter;
    }
}
