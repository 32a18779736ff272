// Stands in for easy-video-player's EasyVideoCallback (com.afollestad.easyvideoplayer, not served) under its shrunk
// name a_2, with the shrunk member names RewardedVideoPlayerActivity implements.
package com.afollestad.easyvideoplayer;

import android.net.Uri;

public interface a_2 {
    /** onPreparing */
    void a(EasyVideoPlayer player);

    /** onPrepared */
    void b(EasyVideoPlayer player);

    /** onBuffering */
    void c(int percent);

    /** onError */
    void a(EasyVideoPlayer player, Exception e);

    /** onCompletion */
    void c(EasyVideoPlayer player);

    /** onRetry */
    void a(EasyVideoPlayer player, Uri source);

    /** onSubmit */
    void b(EasyVideoPlayer player, Uri source);

    /** onStarted */
    void d(EasyVideoPlayer player);

    /** onPaused */
    void e(EasyVideoPlayer player);
}
