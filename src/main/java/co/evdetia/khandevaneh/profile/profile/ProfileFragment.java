/*
 * Shows the user's profile screen: name, username, trophy, badge and coin totals, inbox count and
 * an optional rewarded-video button. ProfilePresenter.attach fetches the profile. showProfile
 * fills the views and then requests the locally stored unsent scores, which showUpdatedScores adds
 * on top of the server totals. Sticky EventBus events, received only between onStart and onStop,
 * trigger a reload or the daily reward offer. The attached flag gates every ProfileView callback,
 * so results that arrive after detach are ignored.
 */
package co.evdetia.khandevaneh.profile.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import co.evdetia.ads.sdk.rv.RewardedVideo2;
import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.androidcommon.ui.arshdialog.ArshDialog;
import co.evdetia.khandevaneh.main.WebViewActivity;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.ProfileResponse;
import co.evdetia.khandevaneh.api.apiobjects.Score;
import co.evdetia.khandevaneh.auth.register.RegisterActivity;
import co.evdetia.khandevaneh.events.EventTypes;
import co.evdetia.khandevaneh.fcm.BadgeCounter;
import co.evdetia.khandevaneh.main.KhandevanehMessagingConfig;
import co.evdetia.khandevaneh.main.MainActivity;
import co.evdetia.khandevaneh.profile.ScoreActivity;
import co.evdetia.khandevaneh.profile.scores.ScoreBoardActivity;
import co.evdetia.khandevaneh.skeleton.view.ChoiceDialog;
import co.evdetia.khandevaneh.skeleton.view.PresenterFragment;
import co.evdetia.messaging.messages.MessageEvents;

import com.bumptech.glide.Glide;
import com.wang.avi.AVLoadingIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileFragment extends PresenterFragment<ProfilePresenter>
    implements ProfileView {

  @Bind(R.id.profile_name_tv) TextView nameTv;
  @Bind(R.id.profile_phone_number_tv) TextView phoneNumberTv;
  @Bind(R.id.profile_image_iv) ImageView imgIv;
  @Bind(R.id.loading_green_av) AVLoadingIndicatorView loadingAV;
  @Bind(R.id.profile_trophy_tv) TextView trophyTv;
  @Bind(R.id.profile_badge_tv) TextView badgeTv;
  @Bind(R.id.profile_coin_tv) TextView coinTv;
  @Bind(R.id.profile_messageInbox_tv) TextView inbox;
  @Bind(R.id.profile_reward_iv) ImageView reward;
  /**
   * Last profile shown. showUpdatedScores does nothing while this is null, and it is passed to
   * ScoreBoardActivity as it is, null included.
   */
  ProfileResponse profile;
  /**
   * True between onAttach and onDetach. Every view callback and event handler checks it first,
   * because network and ad results can arrive after the fragment has left its activity.
   */
  boolean attached = false;

  @Override public ProfilePresenter createPresenter() {
    return new ProfilePresenter(this, getActivity());
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_profile;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The fragment lifecycle runs onAttach before onCreateView, so attached is already true here
    // and the guard in showLoading lets the indicator start.
    View view = super.onCreateView(inflater, container, savedInstanceState);
    showLoading();
    return view;
  }

  @OnClick(R.id.profile_edit_tv) void onEditProfileClick() {
    getPresenter().requestRegistration();
  }

  /**
   * Shows a two-button dialog in which only the positive button has an action. That action opens
   * WebViewActivity on a help page whose address comes from PrefStore, with a built-in default
   * when none is stored.
   */
  @OnClick(R.id.profile_score_ll) void onScoreClick() {
    new ChoiceDialog(getActivity()).setButtonMode(ArshDialog.ButtonMode.TWO_BUTTON)
        .setTitleRes(R.string.profile_scoreDialog_title)
        .setMessageRes(R.string.profile_scoreDialog_content)
        .setPositiveButton(R.string.profile_scoreDialog_helpLink, new ArshDialog.OnDialogButtonClick() {
          @Override public void onClick(View buttonView, ArshDialog arshDialog) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("requested url", PrefStore.getInstance().getString("bonus help page url", "http://app.example/media/help_pages/bonus.html"));
            intent.putExtra("title", getResources().getString(R.string.help));
            startActivity(intent);
          }
        })
        .tryShow();
  }

  @OnClick(R.id.profile_messageInbox_tv) void onInboxClick() {
    KhandevanehMessagingConfig.openMessages(getActivity());
  }

  @OnClick(R.id.profile_gainedScoresHistory_tv) public void onActivitiesHistoryClick() {
    Intent toRecentActivitiesScreen = new Intent(getActivity(), ScoreBoardActivity.class);
    toRecentActivitiesScreen.putExtra("profile", profile);
    startActivity(toRecentActivitiesScreen);
  }

  /**
   * The spinner is hidden before the null check, so a null profile still stops it. The profile is
   * stored before loadLocalScores because showUpdatedScores returns early without it.
   */
  @Override public void showProfile(ProfileResponse profile) {
    if (!attached) return;
    hideProgress();
    if (profile == null) return;
    this.profile = profile;
    // The name changes only when both parts are present; otherwise the earlier text stays.
    if (profile.firstName != null && profile.lastName != null) {
      nameTv.setText(profile.firstName + " " + profile.lastName);
    }

    // The second line shows the username saved in PrefStore, not a field of the response; an empty
    // value leaves the view unchanged.
    String name = PrefStore.getInstance().getString("my username", "");
    if (!"".equals(name)) {
      phoneNumberTv.setText(HtmlUtils.toPersianDigits(name));
    }
    // These plain server totals are overwritten by showUpdatedScores once loadLocalScores reports
    // back.
    trophyTv.setText(HtmlUtils.toPersianDigits(String.valueOf(profile.trophyNumber)));
    badgeTv.setText(HtmlUtils.toPersianDigits(String.valueOf(profile.badgeNumber)));
    coinTv.setText(HtmlUtils.toPersianDigits(String.valueOf(profile.coinNumber)));

    // An unread count such as 3 is formatted into the inbox label and posted as the profile tab's
    // badge. With none unseen, the plain label returns and a badge of 0 is posted, so the tab
    // always receives the current count.
    if (profile.unseenSystemMessages > 0) {
      inbox.setText(HtmlUtils.toPersianDigits(
          String.format(getResources().getString(R.string.messaging_inbox_unread),
              profile.unseenSystemMessages)));
      EventBus.getDefault().post(new MainActivity.BadgeEvent(profile.unseenSystemMessages, MainActivity.Tab.PROFILE));
    } else {
      inbox.setText(R.string.messaging_inbox);
      EventBus.getDefault().post(new MainActivity.BadgeEvent(0, MainActivity.Tab.PROFILE));
    }

    // Glide is skipped for a null or empty URL, which leaves whatever image the view already had.
    if (profile.imageUrl != null && !"".equals(profile.imageUrl) && attached) {
      Glide.with(this).load(profile.imageUrl).into(imgIv);
    }

    // Starts the local-score pass, which returns through the presenter's onLocalScoresLoaded to
    // showUpdatedScores.
    getPresenter().loadLocalScores();
  }

  @Override public void openRegistration() {
    if (!attached) return;
    Intent toRegisterScreen = new Intent(getActivity(), RegisterActivity.class);
    toRegisterScreen.putExtra("phone number", true);
    getActivity().startActivity(toRegisterScreen);
  }

  @Override public void showLoading() {
    if (!attached) return;
    loadingAV.smoothToShow();
  }

  @Override public void hideProgress() {
    if (!attached) return;
    loadingAV.hide();
  }

  /**
   * The error handlers let the base class display the error, then stop the spinner that
   * showLoading started.
   */
  @Override public void showMessages(String[] messages) {
    if (!attached) return;
    super.showMessages(messages);
    hideProgress();
  }

  @Override public void showServerError(Integer err) {
    if (!attached) return;
    super.showServerError(err);
    hideProgress();
  }

  @Override public void showConnectionError(Throwable t) {
    if (!attached) return;
    super.showConnectionError(t);
    hideProgress();
  }

  @Override public void onDetach() {
    super.onDetach();
    attached = false;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    attached = true;
  }

  /**
   * Registering here and unregistering in onStop limits delivery to the started period; sticky
   * events posted meanwhile are delivered on the next register.
   */
  @Override public void onStart() {
    super.onStart();
    EventBus.getDefault().register(this);
  }

  @Override public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Shows server totals plus unsent local gains: for example, 10 trophies from the server and 3
   * from unsent guesses display as 13. The stored profile is not changed, so repeated calls never
   * add twice.
   */
  @Override public void showUpdatedScores(Score score) {
    if (!attached) return;
    if (profile == null) return;
    if (trophyTv == null) return;
    if (badgeTv == null) return;
    if (coinTv == null) return;
    trophyTv.setText(HtmlUtils.toPersianDigits(String.valueOf(profile.trophyNumber + score.trophy)));
    badgeTv.setText(HtmlUtils.toPersianDigits(String.valueOf(profile.badgeNumber + score.badge)));
    coinTv.setText(HtmlUtils.toPersianDigits(String.valueOf(profile.coinNumber + score.coin)));
  }

  /**
   * Opens ScoreActivity with the three gained amounts, then hides the reward button, even when
   * there is no activity, so the reward is no longer offered here.
   */
  @Override public void showGainedScore(Score score) {
    if (!attached) return;
    if (getActivity() != null) {
      Intent i = new Intent(getActivity(), ScoreActivity.class);
      i.putExtra("gained trophy", score.trophy);
      i.putExtra("gained badge", score.badge);
      i.putExtra("gained coin", score.coin);
      startActivity(i);
    }
    reward.setVisibility(View.GONE);
  }

  /**
   * The click listener keeps the RewardedVideo2 instance, so a tap plays the ad the presenter has
   * already loaded; each call also tracks a show event.
   */
  @Override public void showRewardedVideo(String img, final RewardedVideo2 rvs) {
    if (!attached || getActivity() == null) return;
    Glide.with(getActivity()).load(img).into(reward);
    trackEvent(EventTypes.AdEvent2.SHOW_PROFILE_REWARDED);
    reward.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        trackEvent(EventTypes.AdEvent2.CLICK_PROFILE_REWARDED);
        rvs.showAd();
      }
    });
  }

  /**
   * Marker event with no data; a sticky post of it makes onAdEnabledEvent offer the daily reward.
   */
  public static class AdEnabledEvent {
  }

  /**
   * Each handler removes its sticky event after acting, so it is not delivered again on the next
   * onStart. When detached, a handler returns before removal and leaves the event for a later
   * delivery.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true) public void onChangeProfileEvent(
      ProfileRepository.ChangeProfileEvent event) {
    if (!attached) return;
    getPresenter().reloadProfile();
    showLoading();
    EventBus.getDefault().removeStickyEvent(event);
  }
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true) public void onAdEnabledEvent(
      AdEnabledEvent event) {
    if (!attached) return;
    getPresenter().showDailyReward();
    EventBus.getDefault().removeStickyEvent(event);
  }

  /**
   * Seen messages change the unread count, so the profile is reloaded to refresh the inbox label
   * and tab badge.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true) public void onChangeSeenMessagesEvent(
      MessageEvents.SeenMessagesChangedEvent event) {
    if (!attached) return;
    getPresenter().reloadProfile();
    showLoading();
    // lower the app badge by the number of messages just seen
    BadgeCounter.update(getActivity(), event.count * -1);
    EventBus.getDefault().removeStickyEvent(event);

  }
}
