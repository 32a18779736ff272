/*
 * Supplies profile data from two sources: the profile API, queued through ProfileCallback, and the
 * local table of pantomime guesses, queried on the calling thread. Both results go to the
 * ProfilePresenterView given at construction. A successful fetch also updates the ID and image
 * saved in PrefStore.
 */
package co.evdetia.khandevaneh.profile.profile;

import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.khandevaneh.api.ApiCallback;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.apiobjects.ProfileResponse;
import co.evdetia.khandevaneh.api.apiobjects.Score;
import co.evdetia.khandevaneh.api.services.ProfileAPI;
import co.evdetia.khandevaneh.entity.PantomimeGuess;
import co.evdetia.khandevaneh.entity.PantomimeGuess_Table;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

public class ProfileRepository implements ProfileDataSource {
  private ProfileAPI profileApi;
  private ProfilePresenterView view;

  ProfileRepository(ProfilePresenterView view) {
    this.view = view;
    profileApi = ApiClient.create(ProfileAPI.class);
  }

  @Override public void fetchProfile() {
    profileApi.getMyProfile().enqueue(new ProfileCallback(view));
  }

  // sums the scores of guesses not yet sent to the server
  @Override public void fetchLocalScores() {
    List<PantomimeGuess> unsentGuesses = SQLite.select()
        .from(PantomimeGuess.class)
        .where(PantomimeGuess_Table.sentToServer.is(false))
        .queryList();
    // With no unsent guesses the "refresh scores" flag is cleared, and the result is Score(0, 0,
    // 0), which leaves the server totals unchanged.
    if (unsentGuesses.size()==0) {
      PrefStore.getInstance().putValue("refresh scores", false);
    }
    int trophy = 0;
    int badge = 0;
    int coin = 0;
    // For example, unsent guesses gaining 2 and 1 trophies give a trophy total of 3.
    for (PantomimeGuess guess : unsentGuesses) {
      trophy += guess.getGainedTrophy();
      badge += guess.getGainedBadge();
      coin += guess.getGainedCoin();
    }
    view.onLocalScoresLoaded(new Score(trophy, badge, coin));
  }

  private static class ProfileCallback extends ApiCallback<ProfileResponse, ProfilePresenterView> {
    ProfileCallback(ProfilePresenterView view) {
      super(view);
    }

    /**
     * PrefStore is written before the listener call, so code run from onProfileLoaded already
     * reads the new ID. String.valueOf saves a null imageUrl as the text "null".
     */
    @Override public void onSuccess(ProfileResponse response) {
      PrefStore.getInstance().putValue("my ID", String.valueOf(response.id));
      PrefStore.getInstance().putValue("my image", String.valueOf(response.imageUrl));
      listener.onProfileLoaded(response);
    }
  }

  public static class ChangeProfileEvent {

  }
}
