/*
 * Provides the shared video-player UI and leaves the actual playback to subclasses through play.
 * In portrait, media events resize the player frame to the first link's aspect ratio, then play
 * either the given URI or the first link. onMediaError collects quality labels, or hides the
 * quality control when there are fewer than two links. Picking a label in the dialog records it
 * and asks the presenter to show the purchase. onMediaPrepared then plays the link whose quality
 * matches the recorded label.
 */
package co.evdetia.khandevaneh.competition.contests.new_media_player.decorator;

import android.content.res.Configuration;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.OnClick;

import co.evdetia.androidcommon.ui.arshdialog.ArshDialog;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.api.apiobjects.MediaDetails;
import co.evdetia.khandevaneh.base.presenter.BasePresenter;
import co.evdetia.khandevaneh.competition.contests.new_media_player.BaseMediaPlayerActivity;
import co.evdetia.khandevaneh.competition.contests.new_media_player.presenter.VideoPlayerPresenter;
import co.evdetia.khandevaneh.competition.contests.new_media_player.listener.MediaEventListener;
import co.evdetia.khandevaneh.skeleton.view.ChoiceDialog;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public abstract class VideoPlayerBaseDecorator extends BaseDecorator implements MediaEventListener {
    @Bind(R.id.player_exo)
    SimpleExoPlayerView exoPlayerView;
    @Bind(R.id.player_vv)
    VideoView videoView;
    @Bind(R.id.player_cover_iv)
    ImageView cover;
    @Bind(R.id.player_musicAnimation_ll)
    LinearLayout musicAnimation;
    @Bind(R.id.loading_av)
    AVLoadingIndicatorView loadingAV;
    @Bind(R.id.media_player_fl)
    FrameLayout mediaWrapper;
    @Bind(R.id.player_quality_ll)
    LinearLayout qualityLl;
    /**
     * Filled only by onMediaError; it is also the backing list of the quality dialog's adapter.
     */
    private ArrayList<String> qualities = new ArrayList<>();
    /**
     * The label last picked in the quality dialog; onMediaPrepared looks up the link with this
     * label.
     */
    String selectedQuality = "";

    @Override
    protected BasePresenter createPresenter() {
        return createVideoPlayerPresenter();
    }

    public VideoPlayerBaseDecorator(BaseMediaPlayerActivity activity) {
        super(activity);
    }

    protected VideoPlayerPresenter createVideoPlayerPresenter() {
        return new VideoPlayerPresenter();
    }

    @Override
    public void onMediaError(Media media) {
        // A choice is only offered with at least two links: a single link hides the control, and
        // links without a quality label are skipped.
        if (media.mediaLinks != null && media.mediaLinks.size() >= 2) {
            for (MediaDetails mediaDetails : media.mediaLinks) {
                if (mediaDetails.quality!= null) {
                    qualities.add(mediaDetails.quality);
                }
            }
        } else {
            qualityLl.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.player_quality_ll)
    public void changeQuality() {
        new ChoiceDialog(getActivity())
                .setButtonMode(ArshDialog.ButtonMode.NO_BUTTON)
                .setCustomViewLayoutRes(R.layout.dialog_simple_list)
                .setCustomViewCallback(new ArshDialog.OnCustomViewInflated() {
                    ListView listView;

                    @Override
                    public void onCustomViewReady(View customView, final ArshDialog dialog) {
                        // The list must exist in dialog_simple_list, or this lookup returns null.
                        listView = (ListView) customView.findViewById(R.id.quality_values_lv);
                        // The adapter reads the qualities list directly, so it shows whatever
                        // onMediaError has collected so far.
                        ArrayAdapter<String> adapter =
                                new ArrayAdapter<>(dialog.getContext(), R.layout.view_dialog_list_item,
                                        R.id.list_item_tv, qualities);
                        listView.setAdapter(adapter);
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> arg0, View view, int location, long id) {
                                // Taps outside the list's current size are ignored and leave the
                                // dialog open.
                                if (qualities.size() > location) {
                                    if (location < qualities.size()) {
                                        selectedQuality = qualities.get(location);
                                    }

                                    ((VideoPlayerPresenter) presenter).showPurchase();
                                    // The dialog closes only after a valid pick has been recorded
                                    // and passed on to the presenter.
                                    dialog.dismiss();
                                }
                            }
                        });
                    }
                }).tryShow();
    }

    public void showLoading() {
        loadingAV.smoothToShow();
    }

    public void hideLoading() {
        loadingAV.smoothToHide();
    }

    /**
     * Sets the frame's size. In portrait it is screen-wide and scaled to the first link's aspect
     * ratio; in landscape it is full width with its height wrapped to content. In portrait with no
     * links, the size is left unchanged.
     */
    public void updateLayoutSize(Media media) {
        //new size for media
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (media.mediaLinks != null && media.mediaLinks.size() > 0) {
                int mediaWidth = 16;
                int mediaHeight = 9;
                DisplayMetrics displaymetrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                int screenWidth = displaymetrics.widthPixels;
                // If either dimension is zero, the 16:9 default is kept; for example, a 1080-pixel
                // screen gives 1080 / 16 * 9 = 607.5, which becomes 607.
                if (!(media.mediaLinks.get(0).height == 0 || media.mediaLinks.get(0).width == 0)) {
                    mediaWidth = media.mediaLinks.get(0).width;
                    mediaHeight = media.mediaLinks.get(0).height;
                }

                // The float cast matters: with integers, 1080 / 1280 would give 0 and the frame
                // would collapse, while in float 1080 / 1280 * 720 = 607.5, which becomes 607.
                int screenHeight = (int) ((float) screenWidth / mediaWidth * mediaHeight);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, screenHeight);
                mediaWrapper.setLayoutParams(layoutParams);
            }
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mediaWrapper.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onMediaDownloaded(Media media) {
        //new size for media
        updateLayoutSize(media);
    }

    @Override
    public void onMediaUri(Media media, Uri uri) {
        updateLayoutSize(media);
        // A given URI (the local copy) wins; otherwise the first link is played; with neither,
        // nothing plays.
        if (uri != null) {
            play(uri);
        } else if (media.mediaLinks != null && media.mediaLinks.size() > 0) {
            play(Uri.parse(media.mediaLinks.get(0).url));
        }
    }

    @Override
    public void onMediaPrepared(Media media) {
        // With no links, or with no link matching the picked label, nothing new is played.
        if (media.mediaLinks == null) {
            return;
        }
        for (MediaDetails mediaDetails : media.mediaLinks) {
            // Links with a null quality never match, because equals is called on selectedQuality.
            if (selectedQuality.equals(mediaDetails.quality)) {
                play(Uri.parse(mediaDetails.url));
                return;
            }
        }
    }

    /**
     * Plays the local copy or a link of the media: the local copy if there is one, else the first
     * link, or the link of the picked quality.
     */
    protected abstract void play(Uri uri);
}
