/*
 * Butter Knife view binder for CompetitionHistoryActivity. bind looks up the records RecyclerView
 * and the no-guess TextView by id in the source, casts each to its field type and stores it on the
 * activity; findRequiredView fails if either id is absent from the layout. unbind nulls both
 * fields so the activity no longer holds the views.
 */
package co.evdetia.khandevaneh.competition.history;

import android.view.View;

import butterknife.ButterKnife;

import co.evdetia.khandevaneh.R;

public class CompetitionHistoryActivity$$ViewBinder<T extends CompetitionHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.competitionHistory_records_rv, "field 'recordsList'");
    target.recordsList = finder.castView(view, R.id.competitionHistory_records_rv, "field 'recordsList'");
    view = finder.findRequiredView(source, R.id.competitionHistory_noGuess_tv, "field 'noGuess'");
    target.noGuess = finder.castView(view, R.id.competitionHistory_noGuess_tv, "field 'noGuess'");
  }

  @Override public void unbind(T target) {
    target.recordsList = null;
    target.noGuess = null;
  }
}
