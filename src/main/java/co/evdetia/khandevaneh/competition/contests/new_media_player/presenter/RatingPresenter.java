/*
 * Tells a rating view when a media starts and when playback of the current media completes, and
 * sends the user's rating to the server. Media and state arrive on the main thread from the shared
 * repositories through BasePresenter. The finished notice uses the stored media field, so a media
 * must have been loaded before COMPLETE is emitted. A successful rating calls the view's
 * onPlayerReady, and errors are swallowed.
 */
package co.evdetia.khandevaneh.competition.contests.new_media_player.presenter;

import android.util.Pair;

import co.evdetia.khandevaneh.api.apiobjects.Media;

import co.evdetia.khandevaneh.competition.contests.new_media_player.listener.MediaStateListener;
import co.evdetia.khandevaneh.competition.contests.new_media_player.remote.RatingRemote;
import co.evdetia.khandevaneh.competition.contests.new_media_player.state.PlayerState;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * Rating presenter
 *
 * @see BasePresenter
 */
public class RatingPresenter
    extends BasePresenter<MediaStateListener> {
  /**
   * Use cases
   */
  private final RatingRemote ratingRemote;

  /**
   * Create the instance with use cases
   */
  public RatingPresenter(RatingRemote aRatingRemote) {
    ratingRemote = aRatingRemote;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void onMediaLoaded(Media aMedia) {
    super.onMediaLoaded(aMedia);
    if (hasView()) {
      getView().onMediaStarted(aMedia);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void onStateChanged(PlayerState state) {
    // Notify view
    switch (state) {
      // Only COMPLETE is acted on; LOADING, READY and IDLE fall through to default and are
      // ignored.
      case COMPLETE:
        if (hasView()) {
          if (media != null) {
            getView().onMediaFinished(media);
          }
        }
        break;
      default:
        break;
    }
  }

  /**
   * Send rating to remote server
   *
   * @param mediaId   Media ID
   * @param rating    Rating
   */
  public void rateMedia(final int mediaId, final int rating) {
    // The pair is (mediaId, rating), and RatingRemote sends first and second in that order; the
    // request is tracked through addDisposable.
    addDisposable(ratingRemote.execute(new Pair<>(mediaId, rating))
            .subscribe(new Action() {
              @Override
              public void run() throws Exception {
                if (hasView()) {
                  getView().onPlayerReady();
                }
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
              }
            })
    );
  }
}
