/*
 * Lets the user share the current media as plain text. A click on the share control asks the
 * SharePresenter to share. When onMediaTitle is called, it builds the text from the title and
 * media type, opens the system chooser for ACTION_SEND, and records a gallery-share event.
 */
package co.evdetia.khandevaneh.competition.contests.new_media_player.decorator;

import android.content.Intent;

import butterknife.OnClick;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.base.presenter.BasePresenter;
import co.evdetia.khandevaneh.competition.contests.new_media_player.BaseMediaPlayerActivity;
import co.evdetia.khandevaneh.competition.contests.new_media_player.presenter.SharePresenter;
import co.evdetia.khandevaneh.competition.contests.new_media_player.listener.MediaTitleListener;
import co.evdetia.khandevaneh.events.EventTypes;

public class ShareDecorator extends BaseDecorator implements MediaTitleListener {

    public ShareDecorator(BaseMediaPlayerActivity activity) {
        super(activity);
    }

    /**
     * The cast relies on createPresenter returning a SharePresenter, which holds as long as
     * createSharePresenter returns one.
     */
    @OnClick(R.id.player_share_ll)
    public void onShareClicked() {
        ((SharePresenter) presenter).shareMedia();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createSharePresenter();
    }

    /**
     * Hook that subclasses can override to supply a different SharePresenter.
     */
    protected SharePresenter createSharePresenter() {
        return new SharePresenter();
    }

    @Override
    public void onMediaTitle(Media media, String title) {
        // Media that is neither video nor audio is shared as the bare title.
        String shareText = title;

        // Calling equals on the constant means a null media type falls through to the bare title
        // instead of throwing.
        if (Media.MediaType.VIDEO.key.equals(media.type)) {
            shareText = String.format(getResources().getString(R.string.gallery_shareMedia_video), title);
        } else if (Media.MediaType.AUDIO.key.equals(media.type)) {
            shareText = String.format(getResources().getString(R.string.gallery_shareMedia_music), title);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        getActivity().startActivity(Intent.createChooser(intent, getResources().getString(R.string.gallery_shareTitle)));
        getActivity().trackEvent(EventTypes.GalleryEvent.GALLERY_SHARED_MEDIA);
    }
}
