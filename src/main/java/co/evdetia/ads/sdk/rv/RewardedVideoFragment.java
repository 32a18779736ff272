package co.evdetia.ads.sdk.rv;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import co.evdetia.ads.sdk.AdsSdk;
import co.evdetia.ads.sdk.model.AdService;
import co.evdetia.ads.sdk.model.RewardedVideoItem;
import co.evdetia.ads.sdk.storage.CredentialStorage;

import com.github.b.a.e;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The rewarded video is embedded in an fragment object. Each fragment manages the retrievel of the
 * rewarded video.
 */

public final class RewardedVideoFragment extends Fragment implements RewardedVideo2 {

  // Services are resolved through the SDK's dependency container.
  private final AdService adService = (AdService) ((e) AdsSdk.Companion.getInstance()).a()
      .a((com.github.b.a.m) new FragmentAdServiceType(), null);
  private RewardedVideoListener listener;
  private RewardedVideoItem rewardItem;
  private final CredentialStorage deviceInfo =
      (CredentialStorage) ((e) AdsSdk.Companion.getInstance()).a()
          .a((com.github.b.a.m) new FragmentDeviceInfoType(), null);
  /**
   * True only after a 200 response; showAd does nothing while it is false.
   */
  private boolean rewardReady;

  public static final /* synthetic */ RewardedVideoListener access$getListener$p(
      RewardedVideoFragment $this) {
    return $this.listener;
  }

  public static final /* synthetic */ void access$setRewardItem$p(RewardedVideoFragment $this,
      RewardedVideoItem p1) {
    $this.rewardItem = p1;
  }

  public static final /* synthetic */ void access$setRewardReady$p(RewardedVideoFragment $this,
      boolean p1) {
    $this.rewardReady = p1;
  }

  /**
   * The listener will be notified when the rewarded video was loaded, failed to load or was
   * rewarded.
   */
  @Override
  public void setListener(RewardedVideoListener listener) {
    Intrinsics.checkParameterIsNotNull(listener, "listener");
    this.listener = listener;
  }

  /**
   * Load the rewarded video ad. If the rewarded video was successfully loaded, the #onAdLoaded() of
   * the listener will be called.
   */
  @Override
  public void loadAd() {
    // The device's advertise id is sent to ask for one reward item.
    this.adService.fetchRewardItem(this.deviceInfo.getAdvertiseId())
        .enqueue(new Callback<RewardedVideoItem>() {
          @Override
          public void onFailure(Call<RewardedVideoItem> call, Throwable t) {
            Intrinsics.checkParameterIsNotNull(t, "t");
            rewardReady = false;
            RewardedVideoListener listener = access$getListener$p(RewardedVideoFragment.this);
            if (listener != null) {
              listener.onAdError(t);
            }
          }

          @Override
          public void onResponse(Call<RewardedVideoItem> call, Response<RewardedVideoItem> response) {
            // A null response is ignored, so neither listener callback fires.
            if (response == null) {
              return;
            }

            // Only code 200 counts as loaded; any other code, even another 2xx, is reported as an
            // error.
            if (response.code() == 200) {
              rewardReady = true;
              access$setRewardItem$p(RewardedVideoFragment.this, response.body());
              RewardedVideoListener listener = access$getListener$p(RewardedVideoFragment.this);
              if (listener != null) {
                listener.onAdLoaded();
              }
            } else {
              rewardReady = false;
              RewardedVideoListener listener = access$getListener$p(RewardedVideoFragment.this);
              if (listener != null) {
                listener.onAdError(new Exception("Error code " + response.code()));
              }
            }
          }
        });
  }

  /**
   * Show the retrieved rewarded video ad. If the player returns the reward result, the
   * #onRewarded() of the listener will be called.
   */
  @Override
  public void showAd() {
    // When no ad is loaded the call is silently ignored.
    if (rewardReady) {
      Intent intent = new Intent((Context) getActivity(), RewardedVideoPlayerActivity.class);
      intent.putExtra(RewardedVideoPlayerActivity.Companion.getBundleKey(), (Parcelable) rewardItem);
      startActivityForResult(intent, RewardedVideoPlayerActivity.Companion.getRequestCode());
    }
  }

  /**
   * Results with other request codes are passed on to the superclass; the result code itself is
   * never checked.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == RewardedVideoPlayerActivity.Companion.getRequestCode()) {
      // No data, or data without the key, never counts as a reward.
      Integer value = data != null ? data.getIntExtra(RewardedVideoPlayerActivity.Companion.getResultKey(),
          -1) : null;
      if (value != null && value == RewardedVideoPlayerActivity.Companion.getResultValue()) {
        RewardedVideoListener value2 = listener;
        if (value2 != null) {
          value2.onRewarded();
          return;
        }
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }
}
