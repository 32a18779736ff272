/*
 * Binds the judgment screen's views into the activity's fields by resource id, attaches a click
 * handler to the random-judgment label, and clears those fields again on unbind. Every lookup is
 * required, so a layout that lacks any of the four ids fails during binding instead of leaving a
 * null field.
 */
package co.evdetia.khandevaneh.competition.contests.contestJudgment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdetia.khandevaneh.R;

import com.wang.avi.AVLoadingIndicatorView;

public class ContestJudgmentActivity$$ViewBinder<T extends ContestJudgmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.categoryList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.contest_participantsList_rv, "field 'categoryList'"), R.id.contest_participantsList_rv, "field 'categoryList'");
    target.loadingAV = (AVLoadingIndicatorView) finder.castView((View) finder.findRequiredView(source, R.id.loading_green_av, "field 'loadingAV'"), R.id.loading_green_av, "field 'loadingAV'");
    // The random-judgment view is fetched once into a local, so the same instance serves both the
    // field and the click listener.
    view = (View) finder.findRequiredView(source, R.id.contest_random_judgment_tv, "field 'randomJudgment' and method 'onRandomJudgmentClick'");
    target.randomJudgment = (TextView) finder.castView(view, R.id.contest_random_judgment_tv, "field 'randomJudgment'");
    // The debouncing listener filters out rapid repeat taps before onRandomJudgmentClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRandomJudgmentClick();
      }
    });
    target.noItem = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.contest_noItem_ll, "field 'noItem'"), R.id.contest_noItem_ll, "field 'noItem'");
  }

  /**
   * Drops the view references so the activity no longer holds on to its old views.
   */
  @Override public void unbind(T target) {
    target.categoryList = null;
    target.loadingAV = null;
    target.randomJudgment = null;
    target.noItem = null;
  }
}
