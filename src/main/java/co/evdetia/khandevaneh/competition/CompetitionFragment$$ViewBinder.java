/*
 * Binds CompetitionFragment's annotated fields to views in its inflated layout and attaches two
 * click handlers, one on the score badge and one on the archive entry. bind has to run after the
 * layout exists, and unbind clears the fields again.
 */
package co.evdetia.khandevaneh.competition;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdetia.khandevaneh.R;

public class CompetitionFragment$$ViewBinder<T extends co.evdetia.khandevaneh.competition.CompetitionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is not in the layout, and
    // castView fails when the view does not match the field's type.
    view = finder.findRequiredView(source, R.id.loading_green_av, "field 'loadingAV'");
    target.loadingAV = finder.castView(view, R.id.loading_green_av, "field 'loadingAV'");
    view = finder.findRequiredView(source, R.id.competitions_contestList_rl, "field 'mediaListsWrapper'");
    target.mediaListsWrapper = finder.castView(view, R.id.competitions_contestList_rl, "field 'mediaListsWrapper'");
    view = finder.findRequiredView(source, R.id.competitions_slider_sl, "field 'sliderLayout'");
    target.sliderLayout = finder.castView(view, R.id.competitions_slider_sl, "field 'sliderLayout'");
    view = finder.findRequiredView(source, R.id.competitions_sv, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.competitions_sv, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.competitions_ll, "field 'scrollLayout'");
    target.scrollLayout = finder.castView(view, R.id.competitions_ll, "field 'scrollLayout'");
    view = finder.findRequiredView(source, R.id.competitions_userScore_rl, "field 'scoreView' and method 'onLeaderBoardClick'");
    target.scoreView = finder.castView(view, R.id.competitions_userScore_rl, "field 'scoreView'");
    // Clicks pass through ButterKnife's debouncing listener, so closely spaced taps after the
    // first one are dropped and only one leaderboard screen starts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeaderBoardClick();
      }
    });
    view = finder.findRequiredView(source, R.id.competitions_userScore_tv, "field 'scoreTV'");
    target.scoreTV = finder.castView(view, R.id.competitions_userScore_tv, "field 'scoreTV'");
    view = finder.findRequiredView(source, R.id.competitions_userImage_iv, "field 'profileIV'");
    target.profileIV = finder.castView(view, R.id.competitions_userImage_iv, "field 'profileIV'");
    // The archive entry has no field; it is looked up only to attach its click handler.
    view = finder.findRequiredView(source, R.id.competitions_archive_ll, "method 'onArchiveClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onArchiveClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on their views and still hold the
    // target.
    target.loadingAV = null;
    target.mediaListsWrapper = null;
    target.sliderLayout = null;
    target.scrollView = null;
    target.scrollLayout = null;
    target.scoreView = null;
    target.scoreTV = null;
    target.profileIV = null;
  }
}
