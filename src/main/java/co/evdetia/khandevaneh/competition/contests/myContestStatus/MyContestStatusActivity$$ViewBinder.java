/*
 * Binds MyContestStatusActivity's views and its click handler. bind finds each required view by
 * ID, casts it into the matching field of the target, and wires the menu button to onOptionClick.
 * unbind clears those fields.
 */
package co.evdetia.khandevaneh.competition.contests.myContestStatus;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdetia.khandevaneh.R;

public class MyContestStatusActivity$$ViewBinder<T extends co.evdetia.khandevaneh.competition.contests.myContestStatus.MyContestStatusActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this ID, and the quoted field name is used only
    // in that error message.
    view = finder.findRequiredView(source, R.id.myRanking_judgmentStatus_tv, "field 'judgmentStatus'");
    target.judgmentStatus = finder.castView(view, R.id.myRanking_judgmentStatus_tv, "field 'judgmentStatus'");
    view = finder.findRequiredView(source, R.id.myRanking_banner_rl, "field 'background'");
    target.background = finder.castView(view, R.id.myRanking_banner_rl, "field 'background'");
    view = finder.findRequiredView(source, R.id.myRanking_background_iv, "field 'backgroundImg'");
    target.backgroundImg = finder.castView(view, R.id.myRanking_background_iv, "field 'backgroundImg'");
    view = finder.findRequiredView(source, R.id.myRanking_message_tv, "field 'message'");
    target.message = finder.castView(view, R.id.myRanking_message_tv, "field 'message'");
    view = finder.findRequiredView(source, R.id.myRanking_contestName_tv, "field 'contestTitle'");
    target.contestTitle = finder.castView(view, R.id.myRanking_contestName_tv, "field 'contestTitle'");
    view = finder.findRequiredView(source, R.id.loading_green_av, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading_green_av, "field 'loading'");
    // The menu button is not stored in a field. It only gets a DebouncingOnClickListener, which
    // drops a click that comes right after another, so one tap cannot open the options dialog
    // twice.
    view = finder.findRequiredView(source, R.id.myRanking_menuBtn_iv, "method 'onOptionClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onOptionClick();
      }
    });
  }

  /**
   * Only the view fields are nulled here; the click listener stays on the menu button.
   */
  @Override public void unbind(T target) {
    target.judgmentStatus = null;
    target.background = null;
    target.backgroundImg = null;
    target.message = null;
    target.contestTitle = null;
    target.loading = null;
  }
}
