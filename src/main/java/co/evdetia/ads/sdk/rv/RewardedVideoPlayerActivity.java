/*
 * Plays one rewarded video ad full screen and reports whether the user earned the reward. onCreate
 * reads the RewardedVideoItem from the launching intent, loads its redirect URL into a web view
 * and starts the player on its video URL with autoplay and no controls. When the player is
 * prepared, two CountDownTimers start: one unlocks the reward after the item's unlock timeout
 * (capped at the video length) and reveals a cancel button, the other fills the progress bar and,
 * at the video's end, reveals the web view and stops the player. Both timers are cancelled in
 * onPause and rebuilt in onResume from the player's position. VIDEO_SHOWED, TIME_UNLOCK and
 * VIDEO_COMPLETE events are posted to the AdService, and closing after unlock returns RESULT_OK
 * with the reward extra.
 */
package co.evdetia.ads.sdk.rv;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import co.evdetia.ads.sdk.AdsSdk;
import co.evdetia.ads.sdk.R;
import co.evdetia.ads.sdk.model.AdService;
import co.evdetia.ads.sdk.model.RewardEventRequest;
import co.evdetia.ads.sdk.model.RewardedVideoItem;
import co.evdetia.ads.sdk.model.VideoEvent;
import co.evdetia.ads.sdk.storage.CredentialStorage;

import com.afollestad.easyvideoplayer.EasyVideoPlayer;
import com.github.b.a.e;

import java.util.concurrent.TimeUnit;

public final class RewardedVideoPlayerActivity extends FragmentActivity implements
    com.afollestad.easyvideoplayer.EasyVideoCallback {

  /**
   * Gives callers such as RewardedVideoFragment read access to the launch and result constants
   * below.
   */
  public static final Companion Companion = new Companion();
  /**
   * Intent extra key under which the launcher puts the parcelable RewardedVideoItem; onCreate
   * reads it back with the same key.
   */
  private static String bundleKey = "rewarded_video_bundle";
  /**
   * Request code the launcher passes to startActivityForResult and matches when the result comes
   * back.
   */
  private static int requestCode = 25700;
  /**
   * Result extra key; sendResultAndFinish stores resultValue (1) under it, and the fragment calls
   * onRewarded only when it reads back that value, reading -1 when the extra is absent.
   */
  private static String resultKey = "REWARD_RESULT";
  private static int resultValue = 1;
  // Services are resolved through the SDK's dependency container.
  private final AdService adService = (AdService) ((e) AdsSdk.Companion.getInstance()).a()
      .a((com.github.b.a.m) new AdServiceType(), null);
  /**
   * Set once in onCreate from the intent; later methods read its cta meta for the redirect URL,
   * video URL, unlock timeout and rewarded id.
   */
  private RewardedVideoItem rewardedVideoItem;
  private TextView timeoutTextView;
  private ImageView cancelImageView;
  /**
   * Non-null once the unlock countdown has started; onResume treats non-null as a countdown that
   * onPause interrupted and must rebuild.
   */
  private CountDownTimer timeoutTimer;
  /**
   * Cleared to null in its own onFinish, so onResume rebuilds it only while the video is
   * unfinished.
   */
  private CountDownTimer progressTimer;
  private ProgressBar progressBar;
  private WebView webView;
  private EasyVideoPlayer player;
  private final CredentialStorage deviceInfo =
      (CredentialStorage) ((e) AdsSdk.Companion.getInstance()).a()
          .a((com.github.b.a.m) new DeviceInfoType(), null);
  /**
   * Set when the unlock countdown finishes; it decides whether back returns the reward result and
   * stops onResume from restarting the unlock countdown.
   */
  private boolean rewardGranted;
  /**
   * Keeps VIDEO_SHOWED to one post per activity, since onStarted can run on each start of the
   * player.
   */
  private boolean videoShowedReported;

  /**
   * Accessors used by the timer and click callbacks; each view getter throws
   * UninitializedPropertyAccessException if onCreate has not yet bound that view.
   */
  public static final /* synthetic */ TextView access$getTimeoutTextView$p(
      RewardedVideoPlayerActivity $this) {
    TextView textView = $this.timeoutTextView;
    if (textView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("timeoutTextView");
    }
    return textView;
  }

  public static final /* synthetic */ void access$forwardRewardEvent(RewardedVideoPlayerActivity $this,
      VideoEvent p1) {
    $this.postRewardEvent(p1);
  }

  public static final /* synthetic */ void access$setRewardGranted$p(RewardedVideoPlayerActivity $this,
      boolean p1) {
    $this.rewardGranted = p1;
  }

  public static final /* synthetic */ ImageView access$getCancelImageView$p(
      RewardedVideoPlayerActivity $this) {
    ImageView imageView = $this.cancelImageView;
    if (imageView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("cancelImageView");
    }
    return imageView;
  }

  /**
   * The cancel button only exists after unlock, so this always returns the reward result.
   */
  public static final /* synthetic */ void access$onCancelClicked(RewardedVideoPlayerActivity $this) {
    $this.sendResultAndFinish();
  }

  public static final /* synthetic */ WebView access$getWebView$p(RewardedVideoPlayerActivity $this) {
    WebView webView = $this.webView;
    if (webView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("webView");
    }
    return webView;
  }

  public static final /* synthetic */ ProgressBar access$getProgressBar$p(RewardedVideoPlayerActivity $this) {
    ProgressBar progressBar = $this.progressBar;
    if (progressBar == null) {
      Intrinsics.throwUninitializedPropertyAccessException("progressBar");
    }
    return progressBar;
  }

  public static final class Companion {

    private Companion() {
    }

    public final String getBundleKey() {
      return RewardedVideoPlayerActivity.bundleKey;
    }

    public final int getRequestCode() {
      return RewardedVideoPlayerActivity.requestCode;
    }

    public final String getResultKey() {
      return RewardedVideoPlayerActivity.resultKey;
    }

    public final int getResultValue() {
      return RewardedVideoPlayerActivity.resultValue;
    }
  }

  /**
   * Everything below runs on the main thread; views must be bound before loadWebContent and
   * setupPlayer dereference them.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Parcelable parcelableExtra = getIntent().getParcelableExtra(Companion.getBundleKey());
    // A launch without the item extra fails this not-null check and throws before any view is set
    // up.
    Intrinsics.checkExpressionValueIsNotNull(parcelableExtra, "intent.getParcelableExtra(REWARDED_VIDEO_BUNDLE)");
    rewardedVideoItem = (RewardedVideoItem) parcelableExtra;

    // The layout must be inflated before findViewById can return the views bound below.
    setContentView(R.layout.activity_idea_ad_rv_player);

    View findViewById = findViewById(R.id.idea_ad_rv_timeout);
    Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.idea_ad_rv_timeout)");
    timeoutTextView = (TextView) findViewById;
    View findViewById2 = findViewById(R.id.idea_ad_rv_cancel);
    Intrinsics.checkExpressionValueIsNotNull(findViewById2, "findViewById(R.id.idea_ad_rv_cancel)");
    cancelImageView = (ImageView) findViewById2;
    View findViewById3 = findViewById(R.id.idea_ad_rv_progressbar);
    Intrinsics.checkExpressionValueIsNotNull(findViewById3, "findViewById(R.id.idea_ad_rv_progressbar)");
    progressBar = (ProgressBar) findViewById3;
    View findViewById4 = findViewById(R.id.idea_ad_rv_webview);
    Intrinsics.checkExpressionValueIsNotNull(findViewById4, "findViewById(R.id.idea_ad_rv_webview)");
    webView = (WebView) findViewById4;

    // The page loads now so it is ready when the progress countdown later makes the web view
    // visible.
    loadWebContent();
    setupPlayer();
  }

  private void loadWebContent() {
    WebView webView = this.webView;
    if (webView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("webView");
    }
    RewardedVideoItem rewardedVideoItem = this.rewardedVideoItem;
    if (rewardedVideoItem == null) {
      Intrinsics.throwUninitializedPropertyAccessException("rewardedVideoItem");
    }
    webView.loadUrl(rewardedVideoItem.getCta().getMeta().getRedirectUrl());
  }

  /**
   * Binds the player, registers this activity for its callbacks, sets the video source, hides and
   * disables the controls and turns on autoplay; the countdowns only start later, in onPrepared.
   */
  private void setupPlayer() {
    View findViewById = findViewById(R.id.idea_ad_rv_player);
    Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.idea_ad_rv_player)");
    player = (EasyVideoPlayer) findViewById;
    EasyVideoPlayer easyVideoPlayer = player;
    if (easyVideoPlayer == null) {
      Intrinsics.throwUninitializedPropertyAccessException("player");
    }
    easyVideoPlayer.setCallback(this);
    EasyVideoPlayer easyVideoPlayer2 = player;
    if (easyVideoPlayer2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("player");
    }
    RewardedVideoItem rewardedVideoItem = this.rewardedVideoItem;
    if (rewardedVideoItem == null) {
      Intrinsics.throwUninitializedPropertyAccessException("rewardedVideoItem");
    }
    easyVideoPlayer2.setSource(Uri.parse(rewardedVideoItem.getCta().getMeta().getVideoUrl()));
    EasyVideoPlayer easyVideoPlayer3 = player;
    if (easyVideoPlayer3 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("player");
    }
    easyVideoPlayer3.hideControls();
    EasyVideoPlayer easyVideoPlayer4 = player;
    if (easyVideoPlayer4 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("player");
    }
    easyVideoPlayer4.disableControls();
    EasyVideoPlayer easyVideoPlayer5 = player;
    if (easyVideoPlayer5 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("player");
    }
    easyVideoPlayer5.setAutoPlay(true);
  }

  /**
   * Resumes playback and rebuilds countdowns that onPause cancelled, each sized from the player's
   * current position. On the first resume both timers are still null, so nothing starts here until
   * onPrepared runs.
   */
  @Override protected void onResume() {
    super.onResume();
    EasyVideoPlayer easyVideoPlayer = player;
    if (easyVideoPlayer == null) {
      Intrinsics.throwUninitializedPropertyAccessException("player");
    }
    if (!easyVideoPlayer.isPlaying()) {
      EasyVideoPlayer easyVideoPlayer2 = player;
      if (easyVideoPlayer2 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("player");
      }
      easyVideoPlayer2.start();
    }
    // Skipped once the reward is granted, so TIME_UNLOCK is not posted a second time.
    if (timeoutTimer != null && !rewardGranted) {
      startTimeoutCountdown(easyVideoPlayer);
    }
    // progressTimer is null after the video finished, so a completed video does not post
    // VIDEO_COMPLETE again.
    if (progressTimer != null) {
      startProgressCountdown(easyVideoPlayer);
    }
  }

  /**
   * CountDownTimer has no pause, so both timers are cancelled here and replaced in onResume with
   * the time still remaining.
   */
  @Override protected void onPause() {
    super.onPause();
    EasyVideoPlayer easyVideoPlayer = player;
    if (easyVideoPlayer == null) {
      Intrinsics.throwUninitializedPropertyAccessException("player");
    }
    easyVideoPlayer.pause();
    if (timeoutTimer != null) {
      timeoutTimer.cancel();
    }
    if (progressTimer != null) {
      progressTimer.cancel();
    }
  }

  /**
   * Releases the player and cancels both timers so no tick or onFinish runs against the destroyed
   * activity.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    EasyVideoPlayer easyVideoPlayer = player;
    if (easyVideoPlayer == null) {
      Intrinsics.throwUninitializedPropertyAccessException("player");
    }
    easyVideoPlayer.release();
    CountDownTimer countDownTimer = this.timeoutTimer;
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    CountDownTimer countDownTimer2 = this.progressTimer;
    if (countDownTimer2 != null) {
      countDownTimer2.cancel();
    }
  }

  @Override public void onPreparing(EasyVideoPlayer easyVideoPlayer) {
    Intrinsics.checkParameterIsNotNull(easyVideoPlayer, "player");
  }

  /**
   * Both countdowns are sized from player.getDuration(), so they start only once the player is
   * prepared.
   */
  @Override public void onPrepared(final EasyVideoPlayer easyVideoPlayer) {
    Intrinsics.checkParameterIsNotNull(easyVideoPlayer, "player");
    startTimeoutCountdown(easyVideoPlayer);
    startProgressCountdown(easyVideoPlayer);
  }

  @Override public void onBuffering(int percent) {
  }

  @Override public void onError(EasyVideoPlayer easyVideoPlayer, Exception e) {
    Intrinsics.checkParameterIsNotNull(easyVideoPlayer, "player");
    Intrinsics.checkParameterIsNotNull(e, "e");
  }

  /**
   * Counts down to the reward unlock: unlockTimeout seconds in milliseconds, capped at the video
   * duration, minus the playback position. Example: timeout 30 s and duration 20000 ms give 20000,
   * and at position 5000 ms the timer runs 15000 ms.
   */
  private void startTimeoutCountdown(final EasyVideoPlayer player) {
    final long[] timeout = new long[1];
    RewardedVideoItem rewardedVideoItem = this.rewardedVideoItem;
    if (rewardedVideoItem == null) {
      Intrinsics.throwUninitializedPropertyAccessException("rewardedVideoItem");
    }
    // unlockTimeout is in seconds; multiplying in long arithmetic gives milliseconds, e.g. 30
    // becomes 30000.
    timeout[0] = (long) rewardedVideoItem.getCta().getMeta().getUnlockTimeout() * 1000;
    if (player.getDuration() < timeout[0]) {
      timeout[0] = player.getDuration();
    }
    timeout[0] -= player.getCurrentPosition();
    TextView textView = this.timeoutTextView;
    if (textView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("timeoutTextView");
    }
    // This first text is the raw millisecond count; each onTick replaces it with whole seconds.
    textView.setText("" + timeout[0]);

    // Reassigning the field drops the previous timer's reference; onPause has already cancelled
    // that timer before onResume calls this again.
    this.timeoutTimer = new CountDownTimer(timeout[0], 1000) {
      // Unlock: posts TIME_UNLOCK, marks the reward granted, swaps the countdown text for the
      // cancel button and wires that button to return the reward result.
      @Override public void onFinish() {
        access$forwardRewardEvent(RewardedVideoPlayerActivity.this, VideoEvent.TIME_UNLOCK);
        access$setRewardGranted$p(RewardedVideoPlayerActivity.this, true);
        access$getTimeoutTextView$p(RewardedVideoPlayerActivity.this).setVisibility(View.GONE);
        access$getCancelImageView$p(RewardedVideoPlayerActivity.this).setVisibility(View.VISIBLE);
        access$getCancelImageView$p(RewardedVideoPlayerActivity.this)
            .setOnClickListener(new View.OnClickListener() {
              @Override public final void onClick(View it) {
                access$onCancelClicked(RewardedVideoPlayerActivity.this);
              }
            });
      }

      // l is the remaining milliseconds, truncated to whole seconds, so 14999 shows 14.
      @Override public void onTick(long l) {
        RewardedVideoPlayerActivity.access$getTimeoutTextView$p(RewardedVideoPlayerActivity.this)
            .setText(String.valueOf(TimeUnit.MILLISECONDS.toSeconds(l)));
      }
    }.start();
  }

  /**
   * Returns RESULT_OK with resultKey mapped to resultValue, which RewardedVideoFragment turns into
   * onRewarded; it is reached only from the cancel button or from back, both after rewardGranted
   * is set.
   */
  private void sendResultAndFinish() {
    Intent intent = new Intent();

    intent.putExtra(Companion.getResultKey(), Companion.getResultValue());
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  /**
   * Drives the progress bar over the remaining playback time in 500 ms ticks, measuring progress
   * against the full duration so a resumed countdown keeps its earlier share.
   */
  private void startProgressCountdown(final EasyVideoPlayer player) {
    long totalDuration = player.getDuration();
    long remaining = totalDuration - player.getCurrentPosition();
    progressTimer = new CountDownTimer(remaining, 500) {
      // End of video: posts VIDEO_COMPLETE, reveals the web page, nulls the field so onResume
      // won't rebuild it, and stops the player.
      @Override public void onFinish() {
        access$forwardRewardEvent(RewardedVideoPlayerActivity.this, VideoEvent.VIDEO_COMPLETE);
        access$getWebView$p(RewardedVideoPlayerActivity.this).setVisibility(View.VISIBLE);
        progressTimer = null;
        player.stop();
      }

      @Override public void onTick(long l) {
        // Casting the numerator makes the division floating point; with duration 20000 and l 5000
        // it gives 15000 / 20000 * 100 = 75, where long division would give 0.
        float progress = (float) (totalDuration - l) / totalDuration * 100;
        access$getProgressBar$p(RewardedVideoPlayerActivity.this).setProgress((int) progress);
      }
    }.start();
  }

  /**
   * After unlock, back returns the reward result just like the cancel button; before unlock the
   * default handling closes without the reward extra, so the fragment grants nothing.
   */
  @Override public void onBackPressed() {
    if (rewardGranted) {
      sendResultAndFinish();
    } else {
      super.onBackPressed();
    }
  }

  @Override public void onCompletion(EasyVideoPlayer easyVideoPlayer) {
    Intrinsics.checkParameterIsNotNull(easyVideoPlayer, "player");
  }

  @Override public void onRetry(EasyVideoPlayer easyVideoPlayer, Uri uri) {
    Intrinsics.checkParameterIsNotNull(easyVideoPlayer, "player");
    Intrinsics.checkParameterIsNotNull(uri, "source");
  }

  @Override public void onSubmit(EasyVideoPlayer easyVideoPlayer, Uri uri) {
    Intrinsics.checkParameterIsNotNull(easyVideoPlayer, "player");
    Intrinsics.checkParameterIsNotNull(uri, "source");
  }

  /**
   * The flag lets only the first start post VIDEO_SHOWED; any later start of the player is
   * ignored.
   */
  @Override public void onStarted(EasyVideoPlayer easyVideoPlayer) {
    Intrinsics.checkParameterIsNotNull(easyVideoPlayer, "player");
    if (!videoShowedReported) {
      videoShowedReported = true;
      postRewardEvent(VideoEvent.VIDEO_SHOWED);
    }
  }

  @Override public void onPaused(EasyVideoPlayer easyVideoPlayer) {
    Intrinsics.checkParameterIsNotNull(easyVideoPlayer, "player");
  }

  /**
   * Builds a RewardEventRequest from the item's rewarded id, the stored advertising id, the
   * current wall-clock time in milliseconds and the event's type string, then enqueues it with
   * NoOpCallback so the outcome is ignored.
   */
  private void postRewardEvent(VideoEvent videoEvent) {
    RewardedVideoItem rewardedVideoItem = this.rewardedVideoItem;
    if (rewardedVideoItem == null) {
      Intrinsics.throwUninitializedPropertyAccessException("rewardedVideoItem");
    }
    String id = rewardedVideoItem.getCta().getMeta().getRewardedId();
    String advertiseId = this.deviceInfo.getAdvertiseId();
    long currentTimeMillis = System.currentTimeMillis();
    String eventName = videoEvent.getType();
    RewardEventRequest rewardEventRequest =
        new RewardEventRequest(id, advertiseId, currentTimeMillis, eventName);
    this.adService.sendRewardEvent(rewardEventRequest).enqueue(new NoOpCallback());
  }
}
