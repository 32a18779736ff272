package co.evdetia.khandevaneh.competition.contests.new_media_player.repository;

import co.evdetia.khandevaneh.base.event.EventSource;
import co.evdetia.khandevaneh.competition.contests.new_media_player.state.PlayerState;

/**
 * Media state repository
 */
public class MediaStateRepository
    extends EventSource<PlayerState> {
}
