package co.evdetia.khandevaneh.competition.contests.new_media_player.state;

/**
 * Enum values of media player video playback state
 */
public enum PlayerState {
  LOADING,
  READY,
  IDLE,
  /**
   * RatingPresenter reacts only to COMPLETE; the other values reach subclasses without any
   * handling.
   */
  COMPLETE
}
