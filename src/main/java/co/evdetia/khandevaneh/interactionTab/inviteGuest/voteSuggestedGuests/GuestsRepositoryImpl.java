/*
 * Network side of the guest-voting screen. Each method enqueues one asynchronous Retrofit call on
 * an InteractionAPI built by ApiClient, paired with a small callback class. Each callback captures
 * the request id, guest id or local suggestion list given at enqueue time. It then hands the
 * parsed body, together with that captured value, to the presenter supplied at construction. Every
 * onFailure override defers to ApiCallback's own handling.
 */
package co.evdetia.khandevaneh.interactionTab.inviteGuest.voteSuggestedGuests;

import co.evdetia.khandevaneh.api.ApiCallback;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.apiobjects.GuestCategories;
import co.evdetia.khandevaneh.api.apiobjects.Guests;
import co.evdetia.khandevaneh.api.apiobjects.Person;
import co.evdetia.khandevaneh.api.apiobjects.Result;
import co.evdetia.khandevaneh.api.services.InteractionAPI;

import java.util.ArrayList;

import retrofit2.Call;

public class GuestsRepositoryImpl implements GuestsRepository {
    private GuestsPresenter presenter;
    private InteractionAPI api;

    GuestsRepositoryImpl(GuestsPresenter presenter) {
        this.presenter = presenter;
        api = ApiClient.create(InteractionAPI.class);
    }

    @Override
    public void loadSuggestedGuests(int pageSize, int offset, int requestId) {
        // The request id travels with the callback, not the call, so the presenter can compare it
        // with its current id when the reply arrives.
        api.getSuggestedGuests(pageSize, offset).enqueue(new LoadGuestsCallback(presenter, requestId));
    }

    @Override
    public void voteUp(int guestId) {
        // Up and down votes share one endpoint, told apart by the boolean; the callback class
        // chosen decides which presenter method hears of success.
        api.vote(guestId, true).enqueue(new VoteUpCallback(presenter, guestId));
    }

    @Override
    public void voteDown(int guestId) {
        api.vote(guestId, false).enqueue(new VoteDownCallback(presenter, guestId));
    }

    @Override
    public void loadNameSuggestions(String name, int pageSize, int offset, ArrayList<Person> guests, int requestId) {
        // The local matches list is not sent; it rides along in the callback so the presenter can
        // strip duplicate ids from the reply.
        api.getGuestSuggestions(name).enqueue(new NameSearchCallback(presenter, guests, requestId));
    }

    @Override
    public void filterGuests(String guestName, String category, int pageSize, int offset, int requestId) {
        api.filterGuests(pageSize, offset, guestName, category).enqueue(new FilterGuestsCallback(presenter, requestId));
    }

    @Override
    public void loadCategories() {
        api.getCategories().enqueue(new CategoriesCallback(presenter));
    }

    public static class GuestAddedEvent {
    }

    /**
     * Hands a suggested-guests page to the presenter together with the id it was requested under.
     */
    private static class LoadGuestsCallback extends ApiCallback<Guests, GuestsPresenter> {
        int requestId;

        LoadGuestsCallback(GuestsPresenter presenter, int requestId) {
            super(presenter);
            this.requestId = requestId;
        }

        @Override
        public void onSuccess(Guests guests) {
            listener.onGuestsLoaded(guests, requestId);
        }

        @Override
        public void onFailure(Call<Guests> call, Throwable t) {
            super.onFailure(call, t);
        }
    }

    /**
     * Reports a successful up vote for the captured guest id; the response body is not inspected.
     */
    private static class VoteUpCallback extends ApiCallback<Result, GuestsPresenter> {
        private int guestId;

        VoteUpCallback(GuestsPresenter presenter, int guestId) {
            super(presenter);
            this.guestId = guestId;
        }

        @Override
        public void onSuccess(Result result) {
            listener.onVoteUpDone(guestId);
        }

        @Override
        public void onFailure(Call<Result> call, Throwable t) {
            super.onFailure(call, t);
        }
    }

    /**
     * Same as the up-vote callback, but reports to onVoteDownDone.
     */
    private static class VoteDownCallback extends ApiCallback<Result, GuestsPresenter> {
        private int guestId;

        VoteDownCallback(GuestsPresenter presenter, int guestId) {
            super(presenter);
            this.guestId = guestId;
        }

        @Override
        public void onSuccess(Result result) {
            listener.onVoteDownDone(guestId);
        }

        @Override
        public void onFailure(Call<Result> call, Throwable t) {
            super.onFailure(call, t);
        }
    }

    /**
     * Returns the server's matches along with the local suggestion list captured at request time,
     * which the presenter uses to drop repeated ids.
     */
    private static class NameSearchCallback extends ApiCallback<Guests, GuestsPresenter> {
        int requestId;
        ArrayList<Person> suggestions = new ArrayList<>();

        NameSearchCallback(GuestsPresenter presenter, ArrayList<Person> guests, int requestId) {
            super(presenter);
            this.requestId = requestId;
            this.suggestions = guests;
        }

        @Override
        public void onSuccess(Guests guests) {
            listener.onNameSuggestions(guests.guests, suggestions, requestId);
        }

        @Override
        public void onFailure(Call<Guests> call, Throwable t) {
            super.onFailure(call, t);
        }
    }

    /**
     * Forwards a filtered page with its request id; stale ids are discarded by the presenter, not
     * here.
     */
    private static class FilterGuestsCallback extends ApiCallback<Guests, GuestsPresenter> {
        int requestId;

        FilterGuestsCallback(GuestsPresenter presenter, int requestId) {
            super(presenter);
            this.requestId = requestId;
        }

        @Override
        public void onSuccess(Guests guests) {
            listener.onFilteredGuests(guests.guests, requestId);
        }

        @Override
        public void onFailure(Call<Guests> call, Throwable t) {
            super.onFailure(call, t);
        }
    }

    /**
     * Splits the categories reply into its category list and its system-defined sort names for the
     * presenter.
     */
    private static class CategoriesCallback extends ApiCallback<GuestCategories, GuestsPresenter> {
        CategoriesCallback(GuestsPresenter presenter) {
            super(presenter);
        }

        @Override
        public void onSuccess(GuestCategories categories) {
            listener.onCategoriesLoaded(categories.categories, categories.systemDefinedSorts);
        }

        @Override
        public void onFailure(Call<GuestCategories> call, Throwable t) {
            super.onFailure(call, t);
        }
    }
}
