/*
 * Binds the score board screen's three views into the activity's fields, and clears them again on
 * unbind. bind looks up each id as a required view and then casts it to the field's type. unbind
 * nulls the same three fields so the activity no longer holds the view tree.
 */
package co.evdetia.khandevaneh.profile.scores;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.evdetia.khandevaneh.R;

import com.wang.avi.AVLoadingIndicatorView;

public class ScoreBoardActivity$$ViewBinder<T extends ScoreBoardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing from the layout, so
    // all three fields are non-null once bind returns.
    view = finder.findRequiredView(source, R.id.scoresHistory_records_rv, "field 'recordsList'");
    target.recordsList = finder.castView(view, R.id.scoresHistory_records_rv, "field 'recordsList'");
    view = finder.findRequiredView(source, R.id.scoresHistory_noGuess_tv, "field 'noGuess'");
    target.noGuess = finder.castView(view, R.id.scoresHistory_noGuess_tv, "field 'noGuess'");
    view = finder.findRequiredView(source, R.id.loading_green_av, "field 'loadingAV'");
    target.loadingAV = finder.castView(view, R.id.loading_green_av, "field 'loadingAV'");
  }

  @Override public void unbind(T target) {
    target.recordsList = null;
    target.noGuess = null;
    target.loadingAV = null;
  }
}
