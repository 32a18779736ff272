package co.evdetia.khandevaneh.competition.contests.new_media_player;

/**
 * Contract for the new player view
 */
public interface NewPlayerView extends MediaPlayerView {
}
