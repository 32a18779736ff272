package co.evdetia.khandevaneh.competition.contests.new_media_player.remote;

import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.services.GalleryAPI;

import co.evdetia.khandevaneh.base.usecase.SingleUseCase;

/**
 * Gallery based use case
 *
 * @param <R> Return type
 * @param <Q> Request type
 */
public abstract class GenericGalleryRemote<R, Q> extends SingleUseCase<R, Q> {
  /**
   * Made per instance at construction, with the same base address as GalleryRemote, so both kinds
   * of use case call one service.
   */
  protected final GalleryAPI api = ApiClient
      .create(GalleryAPI.class,
          PrefStore.getInstance().getString("gallery service url", "https://service.example/api/v1/"));
}
