/*
 * Shows a media's score and view count and lets the user rate it. onMediaStarted fills the rating
 * bar and view count and stores the Media, which rateMedia needs before it can open the dialog.
 * onMediaFinished shows a dialog whose OK button sends the chosen rating through RatingPresenter.
 * onPlayerReady records the rated event.
 */
package co.evdetia.khandevaneh.competition.contests.new_media_player.decorator;

import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import co.evdetia.androidcommon.ui.arshdialog.ArshDialog;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.base.presenter.BasePresenter;
import co.evdetia.khandevaneh.competition.contests.new_media_player.BaseMediaPlayerActivity;
import co.evdetia.khandevaneh.competition.contests.new_media_player.listener.MediaStateListener;
import co.evdetia.khandevaneh.competition.contests.new_media_player.presenter.RatingPresenter;
import co.evdetia.khandevaneh.competition.contests.new_media_player.remote.RatingRemote;
import co.evdetia.khandevaneh.events.EventTypes;
import co.evdetia.khandevaneh.skeleton.view.ChoiceDialog;

public class RatingDecorator extends BaseDecorator implements MediaStateListener {

    @Bind(R.id.media_rating_rb)
    RatingBar ratingbar;
    @Bind(R.id.media_views_tv)
    TextView views;
    /**
     * Set by onMediaStarted; until then a tap on the data area does nothing.
     */
    private Media media;

    public RatingDecorator(BaseMediaPlayerActivity activity) {
        super(activity);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createRatingPresenter();
    }

    protected RatingPresenter createRatingPresenter() {
        return new RatingPresenter(new RatingRemote());
    }

    @Override
    public void onMediaStarted(Media media) {
        // score is cast to float for the bar; the view count text written next is also written by
        // DetailsDecorator.
        ratingbar.setRating((float) media.score);
        views.setText(String.format(getResources().getString(R.string.gallery_media_views), media.overallView));
        this.media = media;
    }

    @OnClick(R.id.media_data_rl)
    public void rateMedia() {
        if (media != null) {
            // A tap opens the same rating dialog as onMediaFinished, using the stored media.
            onMediaFinished(this.media);
        }
    }

    @Override
    public void onMediaFinished(final Media media) {
        // The dialog has no built-in buttons; its only way to submit is the OK button in
        // dialog_rating.
        new ChoiceDialog(getActivity()).setCustomViewLayoutRes(R.layout.dialog_rating)
                .setButtonMode(ArshDialog.ButtonMode.NO_BUTTON)
                .setCustomViewCallback(new ArshDialog.OnCustomViewInflated() {
                    RatingBar ratingBar;
                    Button okButton;

                    @Override
                    public void onCustomViewReady(View customView, final ArshDialog dialog) {
                        ratingBar = (RatingBar) customView.findViewById(R.id.dialogRating_rating_rb);
                        okButton = (Button) customView.findViewById(R.id.dialogRating_ok_btn);
                        okButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((RatingPresenter)presenter).rateMedia((int) ratingBar.getRating(), media.mediaID);
                                dialog.dismiss();
                            }
                        });
                    }
                }).tryShow();
    }

    @Override
    public void onPlayerReady() {
        // Only tracks GALLERY_RATED_MEDIA; no message is shown.
        getActivity().trackEvent(EventTypes.GalleryEvent.GALLERY_RATED_MEDIA);
    }

}
