package co.evdetia.khandevaneh.competition.contests.new_media_player.repository;

import co.evdetia.khandevaneh.api.apiobjects.Media;

import co.evdetia.khandevaneh.base.event.EventSource;

/**
 * Media event source
 */
public class MediaRepository
    extends EventSource<Media> {
}
