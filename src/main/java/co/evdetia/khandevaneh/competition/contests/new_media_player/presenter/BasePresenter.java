package co.evdetia.khandevaneh.competition.contests.new_media_player.presenter;

import co.evdetia.khandevaneh.api.apiobjects.Media;

import co.evdetia.khandevaneh.base.presenter.AbstractPresenter;
import co.evdetia.khandevaneh.competition.contests.new_media_player.repository.Repositories;
import co.evdetia.khandevaneh.competition.contests.new_media_player.state.PlayerState;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * Base presenter class
 *
 * @param <V> View type
 */
public class BasePresenter<V>
    extends AbstractPresenter<V> {
  /**
   * Current media
   */
  protected Media media;

  /**
   * Create the presenter and subscribe to repositories
   */
  public BasePresenter() {
    // Errors are ignored
    Consumer<Throwable> onError = new Consumer<Throwable>() {
      // Errors are swallowed here rather than sent to the global RxJava handler, but an errored
      // source still ends its subscription, so this presenter stops getting updates from it.
      @Override
      public void accept(Throwable throwable)
          throws Exception {

      }
    };
    // Subscribe to media changes
    addDisposable(Repositories.getMediaRepository()
        .getObservable()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Media>() {
          @Override
          public void accept(Media aMedia)
              throws Exception {
            // Set current media and notify
            media = aMedia;
            // The field is set before the hook runs, so subclasses reading media inside
            // onMediaLoaded see the new value.
            onMediaLoaded(aMedia);
          }
        }, onError));
    // Subscribe to media state
    addDisposable(Repositories.getStateRepository()
        .getObservable()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<PlayerState>() {
          @Override
          public void accept(PlayerState state)
              throws Exception {
            // notify
            onStateChanged(state);
          }
        }, onError));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void attachView(V view) {
    // This only delegates. Media already received is not replayed, so a view attached after an
    // emission waits for the next one.
    super.attachView(view);
  }

  /**
   * Called with each loaded media
   *
   * @param aMedia Media object
   *
   * @see Media
   */
  protected void onMediaLoaded(Media aMedia) {
  }

  /**
   * Notifies of playback state changes
   *
   * @param state Player state
   *
   * @see PlayerState
   */
  protected void onStateChanged(PlayerState state) {
  }
}
