package co.evdetia.khandevaneh.competition.contests.new_media_player;

import io.reactivex.functions.Consumer;

import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.base.presenter.AbstractPresenter;
import co.evdetia.khandevaneh.competition.contests.new_media_player.bus.MediaBus;
import co.evdetia.khandevaneh.competition.contests.new_media_player.repository.MediaRepository;

/**
 * The presenter for the Media Player
 */
public class MediaPlayerPresenter extends AbstractPresenter<NewPlayerView> {

    // Whether to load the media from the repository.
    private boolean needsLoad = true;
    // The media instance.
    private Media media = null;
    // The repository of sources the media.
    private final MediaRepository repository;

    /**
     * Creates the presenter
     *
     * @param repository The repository.
     */
    public MediaPlayerPresenter(MediaRepository repository) {
        this.repository = repository;
    }

    @Override
    public void attachView(final NewPlayerView view) {
        super.attachView(view);
    }

    @Override
    public void onViewReady(final NewPlayerView view) {
        super.onViewReady(view);

        // Load the media only the first time the view is ready.
        if (needsLoad) {

            // Load from remote if needed.
            loadMedia(view);

            // Set the load flag as false.
            needsLoad = false;
        }
    }

    /**
     * A link id needs a remote fetch; otherwise the intent's media, which may be null, is
     * published straight away.
     */
    private void loadMedia(NewPlayerView view) {
        if (view.isMediaIdProvided()) {
            // We need to load from the backend first.
            addDisposable(repository.fetchMedia(view.getMediaId())
                    .subscribe(new Consumer<Media>() {
                        @Override
                        public void accept(Media media) throws Exception {
                            setMedia(media);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable th) throws Exception {
                            // On a load error, publish no media and load again next time the view is ready.
                            needsLoad = true;
                            setMedia(null);
                        }
                    }));
        } else {
            setMedia(view.getMedia());
        }
    }

    private void setMedia(Media m) {
        media = m;

        // Publish the event.
        MediaBus.getInstance().publish(m);
    }
}
