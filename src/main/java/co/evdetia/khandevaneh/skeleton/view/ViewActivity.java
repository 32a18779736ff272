/*
 * Activity that creates its presenter in onCreate after the layout is bound. It attaches the
 * presenter via attachPresenter, which subclasses can override, and onDestroy detaches and clears
 * it.
 */
package co.evdetia.khandevaneh.skeleton.view;

import android.os.Bundle;

import co.evdetia.khandevaneh.skeleton.presenter.Presenter;

public abstract class ViewActivity<E extends Presenter> extends KhandevanehActivity {

    private E presenter;

    public abstract E createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = createPresenter();
        attachPresenter();
    }

    protected void attachPresenter() {
        getPresenter().attach();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getPresenter().detach();
        // getPresenter returns null after this.
        presenter = null;
    }

    public E getPresenter() {
        return presenter;
    }
}
