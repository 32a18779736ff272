/*
 * Fragment that owns a presenter for its view's lifetime. The presenter is created and attached
 * after the layout is inflated, then detached and dropped in onDestroyView.
 */
package co.evdetia.khandevaneh.skeleton.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.evdetia.khandevaneh.skeleton.presenter.Presenter;

public abstract class PresenterFragment<E extends Presenter> extends LayoutFragment {
    private E presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        presenter = createPresenter();
        getPresenter().attach();
        return view;
    }

    public abstract E createPresenter();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getPresenter().detach();
        // Cleared after detach, so getPresenter returns null until the next onCreateView creates a
        // new presenter.
        presenter = null;
    }

    public E getPresenter() {
        return presenter;
    }
}
