/*
 * Base for gallery use cases that complete without a value, giving each subclass a GalleryAPI
 * client.
 */
package co.evdetia.khandevaneh.competition.contests.new_media_player.remote;

import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.services.GalleryAPI;

import co.evdetia.khandevaneh.base.usecase.CompletableUseCase;

/**
 * Gallery Remote use case base class
 *
 * @param <Q> Request type
 */
public abstract class GalleryRemote<Q>
    extends CompletableUseCase<Q> {
  /**
   * The base URL is read from preferences when each instance is created, with a built-in default
   * as fallback, so a changed setting affects only use cases created later.
   */
  protected final GalleryAPI api = ApiClient
      .create(GalleryAPI.class,
          PrefStore.getInstance().getString("gallery service url", "https://service.example/api/v1/"));
}
