/*
 * Wires ProfileFragment's annotated fields and click handlers to views of the inflated layout
 * through ButterKnife. bind looks up each id with findRequiredView, which fails when the view is
 * absent. It then casts the view into the matching fragment field and attaches a
 * DebouncingOnClickListener that forwards taps to the fragment's handler methods. unbind clears
 * the same nine fields, so the fragment keeps no references to views of a destroyed layout.
 */
package co.evdetia.khandevaneh.profile.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdetia.khandevaneh.R;

import com.wang.avi.AVLoadingIndicatorView;

public class ProfileFragment$$ViewBinder<T extends co.evdetia.khandevaneh.profile.profile.ProfileFragment>
  implements ButterKnife.ViewBinder<T> {
  /**
   * The description string given with each lookup names the field or method that needed the view,
   * and it appears in the error raised when that id is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.profile_name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.profile_name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.profile_phone_number_tv, "field 'phoneNumberTv'");
    target.phoneNumberTv = finder.castView(view, R.id.profile_phone_number_tv, "field 'phoneNumberTv'");
    view = finder.findRequiredView(source, R.id.profile_image_iv, "field 'imgIv'");
    target.imgIv = finder.castView(view, R.id.profile_image_iv, "field 'imgIv'");
    view = finder.findRequiredView(source, R.id.loading_green_av, "field 'loadingAV'");
    target.loadingAV = finder.castView(view, R.id.loading_green_av, "field 'loadingAV'");
    view = finder.findRequiredView(source, R.id.profile_trophy_tv, "field 'trophyTv'");
    target.trophyTv = finder.castView(view, R.id.profile_trophy_tv, "field 'trophyTv'");
    view = finder.findRequiredView(source, R.id.profile_badge_tv, "field 'badgeTv'");
    target.badgeTv = finder.castView(view, R.id.profile_badge_tv, "field 'badgeTv'");
    view = finder.findRequiredView(source, R.id.profile_coin_tv, "field 'coinTv'");
    target.coinTv = finder.castView(view, R.id.profile_coin_tv, "field 'coinTv'");
    // The inbox view serves twice: it is stored as the inbox field and also gets the listener for
    // onInboxClick.
    view = finder.findRequiredView(source, R.id.profile_messageInbox_tv, "field 'inbox' and method 'onInboxClick'");
    target.inbox = finder.castView(view, R.id.profile_messageInbox_tv, "field 'inbox'");
    // DebouncingOnClickListener lets only the first of several rapid taps through, so a double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInboxClick();
      }
    });
    view = finder.findRequiredView(source, R.id.profile_reward_iv, "field 'reward'");
    target.reward = finder.castView(view, R.id.profile_reward_iv, "field 'reward'");
    // These three views are only click targets, so they get a listener but no field, and unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.profile_edit_tv, "method 'onEditProfileClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEditProfileClick();
      }
    });
    view = finder.findRequiredView(source, R.id.profile_score_ll, "method 'onScoreClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onScoreClick();
      }
    });
    view = finder.findRequiredView(source, R.id.profile_gainedScoresHistory_tv, "method 'onActivitiesHistoryClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onActivitiesHistoryClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.nameTv = null;
    target.phoneNumberTv = null;
    target.imgIv = null;
    target.loadingAV = null;
    target.trophyTv = null;
    target.badgeTv = null;
    target.coinTv = null;
    target.inbox = null;
    target.reward = null;
  }
}
