/*
 * Wires the back button to onBackClicked through a debouncing click listener. No view is stored in
 * a field, so unbind has nothing to clear.
 */
package co.evdetia.khandevaneh.competition.contests.new_media_player;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdetia.khandevaneh.R;

public class NewPlayerActivity$$ViewBinder<T extends co.evdetia.khandevaneh.competition.contests.new_media_player.NewPlayerActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // This throws if the layout lacks actionbar_back_iv.
        view = finder.findRequiredView(source, R.id.actionbar_back_iv, "method 'onBackClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onBackClicked();
            }
        });
    }

    @Override public void unbind(T target) {
    }
}
