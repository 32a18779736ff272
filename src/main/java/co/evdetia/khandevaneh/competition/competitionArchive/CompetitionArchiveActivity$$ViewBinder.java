/*
 * Attaches the archive activity's three views to its fields. bind looks up each id in the given
 * source, fails with a message naming the field if the view is absent, and casts it to the field's
 * type. unbind sets the same fields back to null.
 */
package co.evdetia.khandevaneh.competition.competitionArchive;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.evdetia.khandevaneh.R;

import com.wang.avi.AVLoadingIndicatorView;

public class CompetitionArchiveActivity$$ViewBinder<T extends CompetitionArchiveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbar_title_tv, "field 'actionBarTitle'");
    target.actionBarTitle = finder.castView(view, R.id.actionbar_title_tv, "field 'actionBarTitle'");
    view = finder.findRequiredView(source, R.id.loading_green_av, "field 'avLoading'");
    target.avLoading = finder.castView(view, R.id.loading_green_av, "field 'avLoading'");
    view = finder.findRequiredView(source, R.id.competitionArchive_list_rv, "field 'archiveList'");
    target.archiveList = finder.castView(view, R.id.competitionArchive_list_rv, "field 'archiveList'");
  }

  @Override
  public void unbind(T target) {
    // After this, the activity's view fields are null, so any later use of them fails.
    target.actionBarTitle = null;
    target.avLoading = null;
    target.archiveList = null;
  }
}
