package co.evdetia.khandevaneh.competition.contests.new_media_player.repository;

/**
 * Holds the shared event sources of the media player
 */
public class Repositories {
  /**
   * Both sources are static, so every presenter subscribes to, and every emit goes through, the
   * same instance for the whole process.
   */
  private final static MediaRepository mediaRepository
      = new MediaRepository();
  private final static MediaStateRepository stateRepository
      = new MediaStateRepository();

  /**
   * Gets media repository
   *
   * @return media repository
   */
  public static MediaRepository getMediaRepository() {
    return mediaRepository;
  }

  /**
   * Gets player state repository
   *
   * @return player state repository
   */
  public static MediaStateRepository getStateRepository() {
    return stateRepository;
  }
}
