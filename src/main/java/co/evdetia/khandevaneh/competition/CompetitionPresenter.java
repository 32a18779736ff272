/*
 * Drives two screens. Built with a CompetitionView, it asks ApiOverviewLoader for the competition
 * overview, passes each non-empty part to the view and routes contest taps. It also runs the daily
 * rewarded-ad flow from loading the ad, through claiming the reward, to the score screen. Built
 * with a CompetitionActivity, it fetches the schedule and then the server time, marks each part
 * finished, running or not started, and moves through the parts as the activity's timer ends. Most
 * branches depend on which constructor was used, since only one of the two view fields is set.
 */
package co.evdetia.khandevaneh.competition;

import android.support.v4.app.FragmentActivity;

import co.evdetia.ads.sdk.AdsSdk;
import co.evdetia.ads.sdk.rv.RewardedVideo2;
import co.evdetia.ads.sdk.rv.RewardedVideoListener;
import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.khandevaneh.api.ApiCallback;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.apiobjects.CompetitionSchedule;
import co.evdetia.khandevaneh.api.apiobjects.CompetitionSchedulePart;
import co.evdetia.khandevaneh.api.apiobjects.CurrentTime;
import co.evdetia.khandevaneh.api.services.CompetitionAPI;
import co.evdetia.khandevaneh.advertisement.rewardedVideo.player.ProfileRewardClaimer;
import co.evdetia.khandevaneh.advertisement.rewardedVideo.player.RewardClaimView;
import co.evdetia.khandevaneh.api.apiobjects.CompetitionItem;
import co.evdetia.khandevaneh.api.apiobjects.Score;
import co.evdetia.khandevaneh.api.apiobjects.advertise.Reward;
import co.evdetia.khandevaneh.api.apiobjects.competition.contest.CompetitionsOverview;
import co.evdetia.khandevaneh.skeleton.presenter.BasePresenter;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

import java.util.List;

class CompetitionPresenter extends BasePresenter implements RewardClaimView, OverviewListener {
    private CompetitionView view;
    private ProfileRewardClaimer rewardedPlayer;
    private OverviewLoader loader;
    private FragmentActivity activity;
    private CompetitionActivity partsView;
    private CompetitionSchedule schedule;

    /**
     * The loader and reward claimer are created only here. The schedule constructor leaves them
     * null, and attach does not reach them in that case.
     */
    CompetitionPresenter(CompetitionView view, FragmentActivity activity) {
        this.view = view;
        this.activity = activity;
        loader = new ApiOverviewLoader(this);
        rewardedPlayer = new ProfileRewardClaimer(this);
    }

    /**
     * For the guess screen: loads the schedule, then the server time to find the running part.
     */
    CompetitionPresenter(CompetitionActivity view) {
        this.partsView = view;
    }

    @Override
    public ResultView getResultView() {
        return view != null ? view : partsView;
    }

    @Override
    public void attach() {
        if(view != null) {
            this.loader.loadOverview();
        } else if (partsView != null) {
            final CompetitionAPI api = ApiClient.create(CompetitionAPI.class);
            // The schedule is stored before the time request is sent, because onServerTime reads
            // it.
            api.getCompetitionSchedule().enqueue(new ApiCallback<CompetitionSchedule, CompetitionPresenter>(this) {
                @Override
                public void onSuccess(CompetitionSchedule response) {
                    schedule = response;
                    // listener is the presenter passed to the outer callback, so the time result
                    // comes back to this same instance.
                    api.getCurrentTime().enqueue(new ApiCallback<CurrentTime, CompetitionPresenter>(listener) {
                        @Override
                        public void onSuccess(CurrentTime time) {
                            onServerTime(time.timestamp);
                        }
                    });
                }
            });
        }
    }

    /**
     * Parts before now are finished, the one now falls in runs, the rest have not started; the
     * timer runs to the end of the running part, or to the start if none has started.
     */
    private void onServerTime(long now) {
        // end adds up each part's end time starting from the schedule start. Example: with start
        // 1000, durations 60 and 120, and now 1100, the first part ends at 1060 and is finished;
        // the second ends at 1180, is running, and leaves 80 for the timer.
        long end = schedule.startTime;
        long timeLeft = schedule.startTime - now;
        // Stays true when no part is running; otherwise it takes the opposite of the running
        // part's isOpen.
        boolean closed = true;
        for (CompetitionSchedulePart part : schedule.sections) {
            end += part.duration;
            // A part that ends exactly at now counts as finished, and the next part, which starts
            // at now, counts as running.
            if (now >= end) {
                part.partStatus = CompetitionSchedulePart.PartStatus.FINISHED.key;
            } else if (now >= end - part.duration) {
                part.partStatus = CompetitionSchedulePart.PartStatus.RUNNING.key;
                timeLeft = end - now;
                closed = !part.isOpen;
            } else {
                part.partStatus = CompetitionSchedulePart.PartStatus.NOT_STARTED.key;
            }
        }
        partsView.showParts(schedule.sections);
        // When every part is over, timeLeft keeps start minus now, which is negative, so no timer
        // starts. Otherwise the value is multiplied by 1000 before it is passed on.
        if (timeLeft > 0) {
            partsView.startTimer(timeLeft * 1000, closed);
        }
    }

    /**
     * Finishes the running part and starts the next one that has not started, if any.
     */
    public void onTimerFinished(List<CompetitionSchedulePart> parts) {
        // Parts are handled in list order. The first not-started part met becomes running and gets
        // a timer for its full duration, and the loop stops there. If no such part remains, the
        // list is shown with the running part now finished.
        for (CompetitionSchedulePart part : parts) {
            if (part.partStatus.equals(CompetitionSchedulePart.PartStatus.RUNNING.key)) {
                part.partStatus = CompetitionSchedulePart.PartStatus.FINISHED.key;
            } else if (part.partStatus.equals(CompetitionSchedulePart.PartStatus.NOT_STARTED.key)) {
                part.partStatus = CompetitionSchedulePart.PartStatus.RUNNING.key;
                partsView.showParts(parts);
                partsView.startTimer(part.duration * 1000L, !part.isOpen);
                return;
            }
        }
        partsView.showParts(parts);
    }


    @Override
    public void detach() {
    }

    @Override
    public void onOverviewLoaded(CompetitionsOverview response) {
        if(view != null) {
            // Each overview section reaches the view only when present: news and categories must
            // be non-empty, the score must be positive and the leaderboard flag must be set.
            if (response.contestNews != null && response.contestNews.size() != 0) {
                view.showWebLinks(response.contestNews);
            }
            if (response.categories != null && response.categories.size() > 0) {
                view.showCategories(response.categories);
            }
            if (response.myScore > 0) {
                view.showMyScore(response.myScore);
            }
            if (response.showLeaderBoard) {
                view.showScoreView();
            }
        }
    }

    public void openContest(CompetitionItem item) {
        if(view != null) {
            // judgmentIsMain picks the judgment screen, otherwise the information screen opens;
            // each one opens only if its matching object exists, and without it the tap is
            // ignored.
            if (item.judgmentIsMain) {
                if (item.judgment != null) {
                    view.openContestJudgment(item);
                }
            } else {
                if (item.contest != null) {
                    view.openContestInfo(item);
                }
            }
        }
    }

    public void showDailyRewardAd() {
        final PrefStore prefStore = PrefStore.getInstance();
        final String rewardKey = prefStore.getString("contest daily reward", "");
        // Nothing loads when no key is stored; a stored key is passed to the view, which uses it
        // as the reward slide's image.
        if (!"".equals(rewardKey)) {
            final RewardedVideo2 rewardedVideo = AdsSdk.Companion.getInstance().getRewardService(this.activity);
            // The listener is set before loadAd is called, so it is in place when the ad reports
            // that it has loaded.
            rewardedVideo.setListener(new RewardedVideoListener() {
                @Override
                public void onAdLoaded() {
                    if(view != null) {
                        view.setRewardedAd(rewardKey, rewardedVideo);
                    }
                }

                @Override
                public void onAdError(Throwable e) {

                }

                @Override
                public void onRewarded() {
                    if (view != null) {
                        // A completed ad claims the contest reward; the claimer answers through
                        // onRewardClaimed, which opens the score screen.
                        rewardedPlayer.claimReward(Reward.RewardType.CONTEST.key);
                    }
                }
            });
            rewardedVideo.loadAd();
        }
    }

    @Override
    public void onRewardClaimed(Score score) {
        if(view != null) {
            view.showScore(score);
        }
    }

    @Override
    public void onRewardClaimFailed() {

    }
}
