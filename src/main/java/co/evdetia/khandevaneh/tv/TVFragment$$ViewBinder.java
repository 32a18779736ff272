/*
 * Looks up the TV fragment's four views by id in the source and casts them into its fields. It
 * also wires a debounced click on the online layout to onOnlineClick. unbind nulls the same four
 * fields. findRequiredView fails when an id is missing from the inflated layout, so each id here
 * must exist in fragment_tv.
 */
package co.evdetia.khandevaneh.tv;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdetia.khandevaneh.R;

import com.wang.avi.AVLoadingIndicatorView;

public class TVFragment$$ViewBinder<T extends TVFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_newsList_rv, "field 'newsList'");
        target.newsList = finder.castView(view, R.id.tv_newsList_rv, "field 'newsList'");
        view = finder.findRequiredView(source, R.id.tv_online_rl, "field 'onlineRl' and method 'onOnlineClick'");
        target.onlineRl = finder.castView(view, R.id.tv_online_rl, "field 'onlineRl'");
        // The debouncing listener drops rapid repeated clicks, so one tap opens the online screen
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOnlineClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_ll, "field 'adParent'");
        target.adParent = finder.castView(view, R.id.tv_ll, "field 'adParent'");
        view = finder.findRequiredView(source, R.id.loading_green_av, "field 'loadingAV'");
        target.loadingAV = finder.castView(view, R.id.loading_green_av, "field 'loadingAV'");
    }

    @Override
    public void unbind(T target) {
        target.newsList = null;
        target.onlineRl = null;
        target.adParent = null;
        target.loadingAV = null;
    }
}
