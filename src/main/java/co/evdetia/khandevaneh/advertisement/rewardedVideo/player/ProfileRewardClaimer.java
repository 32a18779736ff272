/*
 * Claims a reward by id through ProfileAPI's claimDailyReward and reports the returned Score or
 * the failure to a RewardClaimView.
 */
package co.evdetia.khandevaneh.advertisement.rewardedVideo.player;

import co.evdetia.khandevaneh.api.ApiCallback;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.apiobjects.Score;
import co.evdetia.khandevaneh.api.services.ProfileAPI;
import co.evdetia.khandevaneh.profile.profile.ProfileRepository;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class ProfileRewardClaimer {

    private ProfileAPI profileApi;

    private RewardClaimView view;

    public ProfileRewardClaimer(RewardClaimView view) {
        this.view = view;
        profileApi = ApiClient.create(ProfileAPI.class);
    }

    public void claimReward(String rewardedVideoId) {
        profileApi.claimDailyReward(rewardedVideoId).enqueue(new RewardClaimCallback(view));
    }

    private static class RewardClaimCallback extends ApiCallback<Score, RewardClaimView> {

        RewardClaimCallback(RewardClaimView view) {
            super(view);
        }

        @Override
        public void onSuccess(Score profile) {
            // Posting ChangeProfileEvent first lets subscribers refresh the profile before the
            // view sees the new Score.
            EventBus.getDefault().post(new ProfileRepository.ChangeProfileEvent());
            listener.onRewardClaimed(profile);
        }

        @Override
        public void onFailure(Call call, Throwable t) {
            // super reports the connection error unless the call was cancelled, and
            // onRewardClaimFailed runs in both cases. HTTP error responses reach the view only
            // through its LoadCallback methods.
            super.onFailure(call, t);
            listener.onRewardClaimFailed();
        }
    }
}
