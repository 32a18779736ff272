/*
 * Fragment that inflates getLayoutId into the container without attaching it and binds its views
 * with ButterKnife.
 */
package co.evdetia.khandevaneh.skeleton.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class LayoutFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Called for BaseFragment's tracker setup; the view it returns is ignored.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    protected abstract int getLayoutId();

}
