package co.evdetia.khandevaneh.competition.contests.new_media_player.presenter;

import android.support.v4.util.Pair;

import co.evdetia.khandevaneh.api.apiobjects.CommentList;
import co.evdetia.khandevaneh.api.apiobjects.KeyValue;
import co.evdetia.khandevaneh.api.apiobjects.Media;

import co.evdetia.khandevaneh.competition.contests.new_media_player.listener.PlayerListener;
import co.evdetia.khandevaneh.competition.contests.new_media_player.remote.CommentsRemote;
import co.evdetia.khandevaneh.competition.contests.new_media_player.remote.ReportRemote;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Media details presenter
 *
 * @see BasePresenter
 */
public class MediaDetailsPresenter
    extends BasePresenter<PlayerListener> {
  /**
   * Use cases
   */
  private final CommentsRemote commentsRemote;
  private final ReportRemote reportRemote;

  /**
   * Set while a report request is in flight. reportComment ignores calls while it is true.
   */
  private boolean busy;

  /**
   * Create the instance with use cases
   */
  public MediaDetailsPresenter(CommentsRemote aCommentsRemote,
                               ReportRemote aReportRemote) {
    // Use cases
    commentsRemote = aCommentsRemote;
    reportRemote = aReportRemote;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void onMediaLoaded(final Media aMedia) {
    super.onMediaLoaded(aMedia);
    // Notify view if attached
    if (hasView()) {
      // Callback
      getView().onMediaChanged(aMedia);
    }
    // Load the media comments
    addDisposable(commentsRemote.execute(aMedia.mediaID)
        .subscribe(new Consumer<CommentList>() {
          // A new media does not cancel an earlier comments request, so a late result for older
          // media can still reach the view, tagged with that older media's ID.
          @Override
          public void accept(CommentList commentList)
              throws Exception {
            // Only non-empty comments with an attached view
            if ((commentList.comments != null
                && commentList.comments.size() > 0)
                    && hasView()) {
              // Callback
              getView().onPlaybackStateWithComments(aMedia.mediaID, aMedia.purchased,
                  commentList);
            }
          }
        }, new Consumer<Throwable>() {
          // Load failures are dropped, and the view simply gets no comments callback.
          @Override
          public void accept(Throwable throwable)
              throws Exception {
          }
        }));
  }

  /**
   * Notifies view
   */
  public void showMedia() {
    // View is not attached, nothing to be done
    if (!hasView()) {
      return;
    }
    // Validate media
    if (media == null) {
      return;
    }
    if (media == null) {
      return;
    }
    // Notify view
    getView().onPlaybackState(media.mediaID, media.purchased);
  }

  /**
   * Passes the keys and values of the given list to the view
   *
   * @param pointerId       Id passed to the view
   * @param keyValues       Key values
   * @param correctResponse Text passed to the view
   *
   * @see KeyValue
   */
  public void submitKeyValues(int pointerId,
                              List<KeyValue> keyValues,
                              String correctResponse) {
    // View is not attached, nothing to be done
    if (!hasView()) {
      return;
    }
    // Validate key values
    if (keyValues == null) {
      return;
    }
    // Get all keys and values
    final ArrayList<String> listKeys = new ArrayList<>();
    // values keeps one slot per entry, while an entry with a null key leaves a null there and adds
    // no key. Example: keys a, null, c give keys [a, c] and values [va, null, vc].
    String[] values;
    // Split the KeyValue objects into keys and values, by position
    if (keyValues != null) {
      values = new String[keyValues.size()];
      for (int i = 0; i < keyValues.size(); i++) {
        KeyValue keyValue = keyValues.get(i);
        if (keyValue.key != null) {
          values[i] = keyValues.get(i).value;
          listKeys.add(keyValue.key);
        }
      }
    } else {
      values = null;
    }
    // Notify view only when there are keys
    if (!listKeys.isEmpty()) {
      // Callback
      getView()
          .onAnswerSubmitted(pointerId, Arrays.copyOf(listKeys.toArray(), listKeys.size(),
              String[].class),
              values,
              correctResponse);
    }
  }

  /**
   * Report a comment
   *
   * @param commentId Comment ID
   * @param reason    Report reason
   */
  public void reportComment(int commentId, String reason) {
    // A call made while a report is in flight is dropped, not queued.
    if (!busy) {
      busy = true;

      addDisposable(
          reportRemote.execute(new Pair<>(commentId, reason))
          .subscribe(new Action() {
            @Override
            public void run() throws Exception {
              // busy clears on every failure, but on success it clears only while a view is
              // attached.
              if (hasView()) {
                getView().onPlayerReady();
                busy = false;
              }
            }
          }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
              busy = false;
            }
          })
      );
    }
  }
}
