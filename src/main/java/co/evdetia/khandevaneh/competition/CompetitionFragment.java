/*
 * Shows the competition screen: a news slider, contest banners grouped by category, the user's
 * score badge and an optional rewarded-ad slide. A CompetitionPresenter made for this fragment
 * loads the overview and calls back into the CompetitionView methods here. The slider methods meet
 * through shared fields: the ad slide is added only once both the web links and a loaded ad are
 * present, whichever arrives first. A flag set in onAttach and cleared in onDetach gates callbacks
 * that land after detach, and the event bus registration lasts from onStart to onStop.
 */
package co.evdetia.khandevaneh.competition;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import co.evdetia.ads.sdk.rv.RewardedVideo2;
import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.khandevaneh.main.WebViewActivity;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.CompetitionItem;
import co.evdetia.khandevaneh.api.apiobjects.Score;
import co.evdetia.khandevaneh.api.apiobjects.WebLink;
import co.evdetia.khandevaneh.api.apiobjects.competition.contest.ContestList;
import co.evdetia.khandevaneh.competition.competitionArchive.CompetitionArchiveActivity;
import co.evdetia.khandevaneh.competition.contests.contestInformation.ContestInformationActivity;
import co.evdetia.khandevaneh.competition.contests.contestJudgment.ContestJudgmentActivity;
import co.evdetia.khandevaneh.competition.leaderBoard.LeaderBoardActivity;
import co.evdetia.khandevaneh.events.EventTypes;
import co.evdetia.khandevaneh.profile.ScoreActivity;
import co.evdetia.khandevaneh.skeleton.presenter.Presenter;
import co.evdetia.khandevaneh.skeleton.view.PresenterFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.daimajia.slider.library.SliderLayout;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class CompetitionFragment extends PresenterFragment implements CompetitionView {
    /**
     * Empty marker received through the default EventBus, including as a sticky event; receiving
     * it while attached starts loading the daily reward ad.
     */
    public static class AdEnabledEvent {
    }

    @Bind(R.id.loading_green_av)
    AVLoadingIndicatorView loadingAV;
    @Bind(R.id.competitions_contestList_rl)
    LinearLayout mediaListsWrapper;
    @Bind(R.id.competitions_slider_sl)
    SliderLayout sliderLayout;
    @Bind(R.id.competitions_sv)
    ScrollView scrollView;
    @Bind(R.id.competitions_ll)
    LinearLayout scrollLayout;
    @Bind(R.id.competitions_userScore_rl)
    RelativeLayout scoreView;
    @Bind(R.id.competitions_userScore_tv)
    TextView scoreTV;
    @Bind(R.id.competitions_userImage_iv)
    ImageView profileIV;

    /**
     * True only between onAttach and onDetach; showWebLinks, showCategories, resizeSlider,
     * showScore and onAdEnabledEvent do nothing while it is false.
     */
    boolean sliderCount = false;
    /**
     * Number of slides added so far, counting the link slides and the reward slide; its value when
     * the reward slide is added becomes rewardSlideIndex.
     */
    int sliderItemCount = 0;
    /**
     * Position of the reward slide, or -1 while none has been added; the -1 check in showRewardAd
     * keeps the slide from being added twice.
     */
    int rewardSlideIndex = -1;
    /**
     * Set after the link slides are added, so the reward slide follows them.
     */
    boolean sliderLoaded = false;
    /**
     * Image and ad handed over by setRewardedAd; both must be non-null before the reward slide is
     * shown.
     */
    String rewardImage = null;
    RewardedVideo2 rewardedAd = null;
    /**
     * Scroll distance gathered in the direction that would toggle the score badge; reset to 0
     * after each hide or show.
     */
    private int scrollDelta = 0;
    private boolean scoreVisible = true;
    /**
     * Scroll position at the previous scroll event, used to get the change per event.
     */
    int lastScrollY = 0;
    @Override
    public Presenter createPresenter() {
        return newPresenter();
    }

    /**
     * The presenter keeps the hosting activity so it can request the rewarded-video service in
     * showDailyRewardAd.
     */
    public CompetitionPresenter newPresenter() {
        return new CompetitionPresenter(this, getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Auto-cycling stops while the screen is not visible; unregistering here pairs with
        // onStart, since EventBus rejects a second registration of the same subscriber.
        sliderLayout.stopAutoCycle();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this); //TODO : add this to all components
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering delivers any pending sticky AdEnabledEvent right away to onAdEnabledEvent.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_competition;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The indicator stays up until showCategories calls hideProgress.
        showLoading();
        // The listener sits on the layout's tree observer, which reports scrolls within the same
        // view tree; the position itself is read from the scroll view.
        scrollLayout.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Change since the previous event: positive when scrolling down, negative when
                // scrolling up.
                float independentOfTheScrollViewScrollY = scrollView.getScrollY() - lastScrollY;
                lastScrollY = scrollView.getScrollY();

                // The threshold test uses the total from earlier events, before this event's
                // change is added. Example: with the badge visible, moves of 15 and then 10 bring
                // the total to 15 and then 25, so the badge hides on the third event, when 25 > 20
                // is seen.
                if (scrollDelta > 20 && scoreVisible) {//scrolled down => hide
                    final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) scoreView.getLayoutParams();
                    int fabBottomMargin = lp.bottomMargin;
                    // Moves the badge down by its height plus its bottom margin, so it ends up
                    // fully below its resting place.
                    scoreView.animate()
                            .translationY(scoreView.getHeight() + fabBottomMargin)
                            .setInterpolator(new AccelerateInterpolator(2.0f)).start();
                    scoreVisible = false;
                    scrollDelta = 0;
                } else if (scrollDelta < -20 && !scoreVisible) {//scrolled up => show
                    scoreView.animate().translationY(0).setInterpolator(new DecelerateInterpolator(1.0f)).start();
                    scoreVisible = true;
                    scrollDelta = 0;
                }
                // Only movement toward a toggle counts: downward while visible, upward while
                // hidden. Movement the other way is ignored rather than subtracted, so a partial
                // total is kept until the next toggle.
                if ((scoreVisible && independentOfTheScrollViewScrollY > 0)
                        || (!scoreVisible && independentOfTheScrollViewScrollY < 0)) {
                    scrollDelta += independentOfTheScrollViewScrollY;
                }
            }
        });
        final PrefStore prefStore = PrefStore.getInstance();
        // A stored profile image address is loaded only when it is non-empty and the fragment has
        // an activity; otherwise the image view keeps what the layout gives it.
        String myImage = prefStore.getString("my image", "");
        if(getActivity() != null && !"".equals(myImage)) {
            Glide.with(CompetitionFragment.this).load(myImage).into(profileIV);
        }
        return v;
    }

    @OnClick(R.id.competitions_userScore_rl)
    public void onLeaderBoardClick(){
        Intent intent = new Intent(getContext(), LeaderBoardActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.competitions_archive_ll)
    public void onArchiveClick(){
        Intent intent = new Intent(getActivity(), CompetitionArchiveActivity.class);
        startActivity(intent);
    }

    public void showLoading() {
        loadingAV.smoothToShow();
    }

    @Override
    public void hideProgress() {
        loadingAV.hide();
    }

    @Override
    public void showWebLinks(List<WebLink> webLinks) {
        // Ignored while detached, because resizeSlider and the slide views need the activity.
        if (sliderCount) {
            resizeSlider();
            for (final WebLink weblink : webLinks) {
                // Each link becomes one slide, scaled to fit inside the slider.
                com.daimajia.slider.library.SliderTypes.TextSliderView textSliderView = new com.daimajia.slider.library.SliderTypes.TextSliderView(getActivity());
                textSliderView
                        .image(weblink.image)
                        .setScaleType(com.daimajia.slider.library.SliderTypes.BaseSliderView.ScaleType.CenterInside)
                        .setOnSliderClickListener(new com.daimajia.slider.library.SliderTypes.BaseSliderView.OnSliderClickListener() {
                            @Override
                            public void onSliderClick(com.daimajia.slider.library.SliderTypes.BaseSliderView slider) {
                                // A link without a URL gives a slide that does nothing when
                                // tapped; otherwise the web view screen receives the address and
                                // the link's openInWebView flag.
                                if (weblink.url != null && !"".equals(weblink.url)) {
                                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                    intent.putExtra("requested url", weblink.url);
                                    intent.putExtra("open in web view", weblink.openInWebView);
                                    startActivity(intent);
                                }
                            }
                        });
                sliderLayout.addSlider(textSliderView);
                sliderItemCount++;
            }
            // Marking the slider as loaded lets a reward ad that arrived earlier be appended now,
            // after the link slides.
            sliderLoaded = true;
            showRewardAd();
        }
    }

    @Override
    public void showCategories(List<ContestList> categories) {
        if (sliderCount) {
            // Within this class only this path hides the loading indicator, and the presenter
            // calls showCategories only with a non-empty list.
            hideProgress();
            for (ContestList contestList : categories) {
                addContestSection(contestList);
            }
        }
    }

    @Override
    public void showMyScore(int myScore) {
        // The number is shown with Persian digits; the presenter skips this call when the score is
        // 0 or less, so the text keeps its previous value.
        scoreTV.setText(HtmlUtils.toPersianDigits(String.valueOf(myScore)));
    }

    /**
     * Appends one category header and its banners to the list container. A header is inflated only
     * for a non-empty category name, and that section is dropped entirely if it has no items; a
     * section without a name adds just its banners.
     */
    private void addContestSection(ContestList contestList) {
        View title;
        if (contestList.category != null && !"".equals(contestList.category)) {
            title = CompetitionFragment.this.getLayoutInflater().inflate(R.layout.component_contest_category_header, null);
            ((TextView) title).setText(HtmlUtils.toPersianDigits(contestList.category));
            if (contestList.items == null || contestList.items.isEmpty()){
                return;
            }
            mediaListsWrapper.addView(title);
        }

        if(contestList.items != null && contestList.items.size() != 0) {
            for (int i = 0; i < contestList.items.size(); i++) {
                final CompetitionItem item = contestList.items.get(i);
                // Every item gets its own banner view, and a null item still adds one, without an
                // image or a click handler.
                final RelativeLayout contest = (RelativeLayout) CompetitionFragment.this.getLayoutInflater().inflate(R.layout.componenent_contest_banner, null);
                GradientDrawable gradientDrawable = new GradientDrawable();
                // A transparent 100x25 drawable fills the banner while its image loads.
                gradientDrawable.setSize(100,25);//todo: specify different size
                gradientDrawable.setColor(android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.transparent));
                if (item != null) {
                    final ImageView banner = (ImageView) contest.findViewById(R.id.contestListBanner_image1_iv);
                    final AVLoadingIndicatorView loadingPlaceHolder = (AVLoadingIndicatorView) contest.findViewById(R.id.contestListBanner_loadingPlaceholder_av);
                    // A banner with no image address skips loading, so its loading placeholder
                    // stays visible.
                    if(item.listViewBanner != null && !"".equals(item.listViewBanner)) {
                        Glide.with(CompetitionFragment.this)
                                .load(item.listViewBanner )
                                .listener(new com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirstResource) {
                                        loadingPlaceHolder.setVisibility(View.GONE);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, String model, Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        loadingPlaceHolder.setVisibility(View.GONE);
                                        return false;
                                    }
                                })
                                .placeholder(gradientDrawable)
                                .into(banner);
                    }
                    // Taps go to the presenter, which chooses between the judgment and information
                    // screens.
                    banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((CompetitionPresenter) getPresenter()).openContest(item);
                        }
                    });
                }
                mediaListsWrapper.addView(contest);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that presenter callbacks arriving after detach are ignored.
        sliderCount = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        sliderCount = true;
    }

    /**
     * Gives the slider a 16:9 height across the full screen width in portrait; in landscape its
     * layout parameters are left unchanged.
     */
    private void resizeSlider() {
        if (sliderCount) {
            int newHeight = 0;
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int width = displayMetrics.widthPixels;
                    // The width is divided by 16 and truncated before multiplying by 9: a width of
                    // 1080 gives 67.5, truncated to 67, so the height is 603 rather than 607.
                    newHeight = (int) ((float) width / 16) * 9;
                    android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, newHeight);
                    sliderLayout.setLayoutParams(params);
                }
            }
        }
    }

    @Override
    public void openContestInfo(CompetitionItem mEvent) {
        Intent intent = new Intent(getActivity(), ContestInformationActivity.class);
        // Both contest screens receive the item under the extra key "competition".
        intent.putExtra("competition", mEvent);
        startActivity(intent);
    }

    @Override
    public void openContestJudgment(CompetitionItem mEvent) {
        Intent intent = new Intent(getActivity(), ContestJudgmentActivity.class);
        intent.putExtra("competition", mEvent);
        startActivity(intent);
    }

    @Override
    public void showScoreView() {
        scoreView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setRewardedAd(String id, RewardedVideo2 rewardedVideo) {
        // The id string is used later as the reward slide's image. If the link slides are not in
        // yet, showWebLinks tries again once they are.
        rewardImage = id;
        rewardedAd = rewardedVideo;
        showRewardAd();
    }

    /**
     * Adds the reward slide at most once, and only after the link slides are in and both an ad and
     * its image have been set.
     */
    public void showRewardAd() {
        if (rewardSlideIndex == -1 && rewardedAd != null && rewardImage != null && sliderLoaded) {
            trackEvent(EventTypes.AdEvent2.SHOW_CONTEST_REWARDED);
            resizeSlider();
            final com.daimajia.slider.library.SliderTypes.TextSliderView textSliderView = new com.daimajia.slider.library.SliderTypes.TextSliderView(getActivity());
            // The slider fades out over one second; the delayed task then adds the slide and
            // starts the fade-in one second later, on the thread that created the Handler.
            sliderLayout.setAnimation(createFadeOutAnimation(1000)); //  fade out the earlier slide
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    textSliderView
                            .image(rewardImage)
                            .setScaleType(com.daimajia.slider.library.SliderTypes.BaseSliderView.ScaleType.CenterInside)
                            .setOnSliderClickListener(new com.daimajia.slider.library.SliderTypes.BaseSliderView.OnSliderClickListener() {
                                @Override
                                public void onSliderClick(com.daimajia.slider.library.SliderTypes.BaseSliderView slider) {
                                    trackEvent(EventTypes.AdEvent2.CLICK_CONTEST_REWARDED);
                                    // Tapping logs the click and plays the loaded ad; a completed
                                    // view reaches the presenter's onRewarded.
                                    rewardedAd.showAd();
                                }
                            });
                    sliderLayout.addSlider(textSliderView); // fade in the new one.
                    sliderLayout.setAnimation(createFadeInAnimation(1000));
                }
            }, 1000);

            // The index is recorded now, before the delayed add, and equals the number of slides
            // so far. Example: three link slides give index 3.
            rewardSlideIndex = sliderItemCount;
            sliderItemCount++;
        }
    }

    @Override
    public void showScore(Score score) {
        // Needs both attachment and an activity, because the reward claim finishes asynchronously.
        if(sliderCount && getActivity() != null) {
            Intent intent = new Intent(getActivity(), ScoreActivity.class);
            intent.putExtra("gained trophy", score.trophy);
            intent.putExtra("gained badge", score.badge);
            intent.putExtra("gained coin", score.coin);
            startActivity(intent);
            // After the score screen starts, the slider moves back to the reward slide.
            sliderLayout.setCurrentPosition(rewardSlideIndex);
        }
    }

    /**
     * Runs on the main thread and also receives a sticky event posted before registration. While
     * detached, the event stays sticky, so the next registration in onStart delivers it again.
     * Once it is handled it is removed, so later registrations do not load the ad again.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onAdEnabledEvent(AdEnabledEvent mEvent) {
        if (sliderCount) {
            ((CompetitionPresenter)getPresenter()).showDailyRewardAd();
            org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(mEvent);
        }
    }

    private Animation createFadeInAnimation(int duration) {
        // The fade animations run for the given number of milliseconds with a decelerating curve.
        Animation fadeAnim = new AlphaAnimation(0.0f, 1.0f);
        fadeAnim.setInterpolator(new DecelerateInterpolator());
        fadeAnim.setDuration(duration);
        return fadeAnim;
    }

    private Animation createFadeOutAnimation(int duration) {
        Animation fadeAnim = new AlphaAnimation(1.0f, 0.0f);
        fadeAnim.setInterpolator(new DecelerateInterpolator());
        fadeAnim.setDuration(duration);
        return fadeAnim;
    }
}
