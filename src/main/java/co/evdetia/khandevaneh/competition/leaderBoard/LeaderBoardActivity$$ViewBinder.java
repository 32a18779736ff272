/*
 * Butter Knife view binder for LeaderBoardActivity. bind looks up each required view by id in the
 * source, casts it to the field type and stores it on the activity: loading indicator, score,
 * rank, profile image, filter container and label, pager, tab strip and ad view. It also wires the
 * filter container's click to openFilters. unbind clears every field so the activity stops holding
 * the views.
 */
package co.evdetia.khandevaneh.competition.leaderBoard;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdetia.khandevaneh.R;

public class LeaderBoardActivity$$ViewBinder<T extends LeaderBoardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loading_green_av, "field 'avLoading'");
    target.avLoading = finder.castView(view, R.id.loading_green_av, "field 'avLoading'");
    view = finder.findRequiredView(source, R.id.my_score_txt, "field 'scoreTV'");
    target.scoreTV = finder.castView(view, R.id.my_score_txt, "field 'scoreTV'");
    view = finder.findRequiredView(source, R.id.my_rank_txt, "field 'rankTV'");
    target.rankTV = finder.castView(view, R.id.my_rank_txt, "field 'rankTV'");
    view = finder.findRequiredView(source, R.id.user_profile_img, "field 'userImage'");
    target.userImage = finder.castView(view, R.id.user_profile_img, "field 'userImage'");
    // The description names both the field and the click method, so an error for a missing view
    // mentions both.
    view = finder.findRequiredView(source, R.id.filter_view, "field 'filterView' and method 'openFilters'");
    target.filterView = finder.castView(view, R.id.filter_view, "field 'filterView'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.openFilters();
      }
    });
    view = finder.findRequiredView(source, R.id.filter_txt, "field 'filterTV'");
    target.filterTV = finder.castView(view, R.id.filter_txt, "field 'filterTV'");
    view = finder.findRequiredView(source, R.id.leaderBoard_viewPager_vp, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.leaderBoard_viewPager_vp, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.leaderBoard_viewPagerTab_stl, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.leaderBoard_viewPagerTab_stl, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.leaderBoard_ad_cpi, "field 'cpi'");
    target.cpi = finder.castView(view, R.id.leaderBoard_ad_cpi, "field 'cpi'");
  }

  /**
   * Only nulls the fields; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.avLoading = null;
    target.scoreTV = null;
    target.rankTV = null;
    target.userImage = null;
    target.filterView = null;
    target.filterTV = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.cpi = null;
  }
}
