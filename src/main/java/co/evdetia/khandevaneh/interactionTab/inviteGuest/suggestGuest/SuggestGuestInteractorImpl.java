/*
 * Sends the guest suggestion screen's requests through a Retrofit InteractionAPI service and
 * reports the results to the presenter. Each public method enqueues one asynchronous call with its
 * own ApiCallback subclass. That subclass holds the presenter as its listener and forwards the
 * response body to a single presenter method. Adding and editing a guest choose between a plain
 * request and a multipart one that carries the person's image file.
 */
package co.evdetia.khandevaneh.interactionTab.inviteGuest.suggestGuest;

import co.evdetia.khandevaneh.api.ApiCallback;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.apiobjects.CitiesResponse;
import co.evdetia.khandevaneh.api.apiobjects.GuestCategories;
import co.evdetia.khandevaneh.api.apiobjects.Guests;
import co.evdetia.khandevaneh.api.apiobjects.Person;
import co.evdetia.khandevaneh.api.services.InteractionAPI;
import co.evdetia.khandevaneh.interactionTab.inviteGuest.voteSuggestedGuests.GuestsRepositoryImpl;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

class SuggestGuestInteractorImpl implements SuggestGuestInteractor {

	private SuggestGuestPresenter presenter;
	private InteractionAPI api;

	SuggestGuestInteractorImpl(SuggestGuestPresenter presenter) {
		this.presenter = presenter;
		// One service instance is built per interactor and reused for every call.
		api = ApiClient.create(InteractionAPI.class);
	}

	@Override
	public void loadCategories() {
		api.getCategories().enqueue(new CategoriesCallback(presenter));
	}

	@Override
	public void loadSuggestions(String query) {
		// The query travels with the callback, so the presenter receives it together with the
		// matching results.
		api.getGuestSuggestions(query).enqueue(new GuestSuggestionsCallback(presenter, query));
	}

	@Override
	public void addGuest(Person person) {
		final File image = person.image;
		final Call<Person> call;
		// Without an image the Person is sent alone; with one, the file goes as a part named image
		// under the file's own name.
		if (image == null)
			call = api.addGuest(person);
		else {
			// OkHttp reads a File body when the request is written, so the image file must still
			// exist after this method returns.
			RequestBody reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), image);
			MultipartBody.Part body = MultipartBody.Part.createFormData("image", image.getName(), reqFile);
			call = api.addGuest(person, body);
		}
		call.enqueue(new AddGuestCallback(presenter, person));
	}

	@Override
	public void editGuest(Person person) {
		final File image = person.image;
		final Call<Person> call;
		if (image == null)
			call = api.editGuest(person);
		else {
			// Image handling as in addGuest; here the Person is the partial copy built by the
			// presenter's saveGuest.
			RequestBody reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), image);
			MultipartBody.Part body = MultipartBody.Part.createFormData("image", image.getName(), reqFile);
			call = api.editGuest(person, body);
		}
		call.enqueue(new EditGuestCallback(presenter, person));
	}

	@Override
	public void searchCities(String city) {
		api.searchForCities(city).enqueue(new SearchCitiesCallback(presenter));
	}

	private static class SearchCitiesCallback extends ApiCallback<CitiesResponse, SuggestGuestPresenter> {

		public SearchCitiesCallback(SuggestGuestPresenter listener) {
			super(listener);
		}

		@Override
		public void onSuccess(CitiesResponse response) {
			// Unlike the other callbacks here, this one also runs ApiCallback's own onSuccess
			// before passing the city names on.
			super.onSuccess(response);

			listener.onCitiesLoaded(response.cities);
		}
	}

	private static class EditGuestCallback extends ApiCallback<Person, SuggestGuestPresenter> {

		Person guest;

		EditGuestCallback(SuggestGuestPresenter listener, Person guest) {
			super(listener);
			this.guest = guest;
		}

		@Override
		public void onSuccess(Person person) {
			// The returned id is written back into the Person that was sent, which is saveGuest's
			// partial copy and not the presenter's stored guest. The presenter's
			// onRewardClaimFailed then shows the saved state.
			guest.id = person.id;
			listener.onRewardClaimFailed();
		}
	}

	private static class AddGuestCallback extends ApiCallback<Person, SuggestGuestPresenter> {

		Person guest;

		AddGuestCallback(SuggestGuestPresenter listener, Person guest) {
			super(listener);
			this.guest = guest;
		}

		@Override
		public void onSuccess(Person person) {
			// The returned id is copied onto the same Person object that was passed to saveGuest
			// for adding.
			guest.id = person.id;
			listener.onRewardClaimFailed();
			// After an add, other screens holding guest lists are told through the default
			// EventBus; sticky, so a list stopped behind this screen gets it when it starts again.
			EventBus.getDefault().postSticky(new GuestsRepositoryImpl.GuestAddedEvent());
		}
	}

	private static class GuestSuggestionsCallback extends ApiCallback<Guests, SuggestGuestPresenter> {

		private String query;

		GuestSuggestionsCallback(SuggestGuestPresenter listener, String query) {
			super(listener);
			this.query = query;
		}

		@Override
		public void onSuccess(Guests guests) {
			// Only the list inside the Guests body reaches the presenter.
			listener.onSuggestionsLoaded(guests.guests, query);
		}

		@Override
		public void onFailure(Call<Guests> call, Throwable t) {
			// Failure handling is left entirely to ApiCallback.
			super.onFailure(call, t);
		}
	}

	private static class CategoriesCallback extends ApiCallback<GuestCategories, SuggestGuestPresenter> {

		CategoriesCallback(SuggestGuestPresenter listener) {
			super(listener);
		}

		@Override
		public void onSuccess(GuestCategories response) {
			listener.onCategoriesLoaded(response.categories);
		}

		@Override
		public void onFailure(Call<GuestCategories> call, Throwable t) {
			// Failure handling is left entirely to ApiCallback.
			super.onFailure(call, t);
		}
	}
}
