/*
 * Fills the media details area from a loaded Media: title, description, download row visibility
 * and view count, using a plain MediaPresenter from createPresenter.
 */
package co.evdetia.khandevaneh.competition.contests.new_media_player.decorator;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.base.presenter.BasePresenter;
import co.evdetia.khandevaneh.competition.contests.new_media_player.BaseMediaPlayerActivity;
import co.evdetia.khandevaneh.competition.contests.new_media_player.listener.MediaCallback;
import co.evdetia.khandevaneh.competition.contests.new_media_player.presenter.MediaPresenter;

public class DetailsDecorator extends BaseDecorator implements MediaCallback {

    @Bind(R.id.media_title_tv)
    TextView title;
    @Bind(R.id.media_content_tv)
    TextView description;
    @Bind(R.id.player_download_ll)
    LinearLayout download;
    @Bind(R.id.media_comments_tv)
    TextView commentsCount;
    @Bind(R.id.media_views_tv)
    TextView views;

    public DetailsDecorator(BaseMediaPlayerActivity activity) {
        super(activity);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createDetailsPresenter();
    }

    /**
     * Split out from createPresenter so a subclass can supply its own MediaPresenter.
     */
    protected MediaPresenter createDetailsPresenter() {
        return new MediaPresenter();
    }

    @Override
    public void onMediaLoaded(Media media) {
        // A null title or description hides its view, and non-null text shows it again.
        // Non-null text is parsed as HTML.
        if (media.title != null) {
            title.setText(HtmlUtils.toPersianDigits(media.title));
            title.setVisibility(View.VISIBLE);
        } else
            title.setVisibility(View.GONE);
        if (media.description != null) {
            description.setText(HtmlUtils.toPersianDigits(media.description));
            description.setVisibility(View.VISIBLE);
        } else
            description.setVisibility(View.GONE);
        // The row shown here is the click target DownloadDecorator uses to start a download, so a
        // non-downloadable media hides that entry point.
        if (media.isDownloadable) {
            download.setVisibility(View.VISIBLE);
        } else {
            download.setVisibility(View.GONE);
        }
        // The view count is formatted with the gallery_media_views string. For overallView 120
        // that string is filled with 120, without the toPersianDigits step used for the title.
        // RatingDecorator writes the same view in onMediaStarted.
        views.setText(String.format(getResources().getString(R.string.gallery_media_views), media.overallView));
    }

}
