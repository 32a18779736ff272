/*
 * Presenter for suggesting a guest. On attach it asks the interactor for categories and cities,
 * and it passes search results, categories and cities on to the view. Picking a person from the
 * adapter stores it in guest, and saveGuest reads that field to decide which request to send.
 * Every view update is skipped when the view is null.
 */
package co.evdetia.khandevaneh.interactionTab.inviteGuest.suggestGuest;

import co.evdetia.khandevaneh.api.apiobjects.GuestCategory;
import co.evdetia.khandevaneh.api.apiobjects.Person;
import co.evdetia.khandevaneh.skeleton.presenter.BasePresenter;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

import java.util.ArrayList;
import java.util.List;

class SuggestGuestPresenterImpl extends BasePresenter implements SuggestGuestPresenter {

	/**
	 * Person picked from the suggestions; while it is null, saveGuest adds rather than edits.
	 */
	private Person guest;
	private SuggestGuestView view;
	private SuggestGuestInteractor interactor;

	SuggestGuestPresenterImpl(SuggestGuestView view) {
		this.view = view;
		interactor = new SuggestGuestInteractorImpl(this);
	}

	@Override
	public ResultView getResultView() {
		return view;
	}

	@Override
	public void attach() {
		// Both requests are sent only when a view exists; their results come back through
		// onCategoriesLoaded and onCitiesLoaded.
		if (view != null) {
			interactor.loadCategories();
			interactor.searchCities("");
		}
	}

	@Override
	public void detach() {

	}

	@Override
	public void onSuggestionsLoaded(List<Person> persons, String query) {
		if (view != null) {
			// An empty result shows the empty state; the query argument is not used here.
			if (persons.size() == 0)
				view.showEmpty();
			else
				view.showSuggestions(persons);
		}
	}

	@Override
	public void onCategoriesLoaded(List<GuestCategory> categories) {
		if (view != null)
			view.showCategories(categories);
	}

	public void loadSuggestions(String query) {
		interactor.loadSuggestions(query);
	}

	@Override
	public void onPersonLoaded(Person person) {
		if (view != null) {
			// The pick is stored even when null, so a null person puts saveGuest back into add
			// mode; with no view, nothing is stored.
			guest = person;
			if (person != null)
				view.showPerson(person);
		}
	}

	@Override
	public void onRewardClaimFailed() {
		if (view != null)
			view.showSaved();
	}

	// An existing guest is edited with only the changed fields; otherwise a new guest is added.
	public void saveGuest(Person person) {
		// With no picked guest, the whole person goes to addGuest unchanged.
		if (guest != null) {
			boolean request = false;
			// The copy carries the stored guest's id plus only the fields set below; request
			// records whether any field was set.
			Person updatedGuest = new Person();
			updatedGuest.id = guest.id;
			// A newly chosen image is included whenever one is given.
			if (person.image != null) {
				updatedGuest.image = person.image;
				request = true;
			}
			// Each profile field is copied when it differs from the stored guest's value and is
			// not empty, so clearing a field keeps the old value. For example, stored instagram
			// "a" and new "b" is sent, while new "" is skipped. Every compared field of person
			// must be non-null, because equals is called on it.
			if (!person.biography.equals(guest.biography) && !"".equals(person.biography)) {
				updatedGuest.biography = person.biography;
				request = true;
			}
			if (!person.instagram.equals(guest.instagram) && !"".equals(person.instagram)) {
				updatedGuest.instagram = person.instagram;
				request = true;
			}
			if (!person.wikipediaPage.equals(guest.wikipediaPage) && !"".equals(person.wikipediaPage)) {
				updatedGuest.wikipediaPage = person.wikipediaPage;
				request = true;
			}
			if (!person.website.equals(guest.website) && !"".equals(person.website)) {
				updatedGuest.website = person.website;
				request = true;
			}
			if (!person.aparatChannel.equals(guest.aparatChannel) && !"".equals(person.aparatChannel)) {
				updatedGuest.aparatChannel = person.aparatChannel;
				request = true;
			}
			if (!person.facebook.equals(guest.facebook) && !"".equals(person.facebook)) {
				updatedGuest.facebook = person.facebook;
				request = true;
			}
			if (!person.youtubeChannel.equals(guest.youtubeChannel) && !"".equals(person.youtubeChannel)) {
				updatedGuest.youtubeChannel = person.youtubeChannel;
				request = true;
			}
			if (!person.telegramChannel.equals(guest.telegramChannel) && !"".equals(person.telegramChannel)) {
				updatedGuest.telegramChannel = person.telegramChannel;
				request = true;
			}
			if (!person.linkedinAccount.equals(guest.linkedinAccount) && !"".equals(person.linkedinAccount)) {
				updatedGuest.linkedinAccount = person.linkedinAccount;
				request = true;
			}
			if (!person.twitter.equals(guest.twitter) && !"".equals(person.twitter)) {
				updatedGuest.twitter = person.twitter;
				request = true;
			}

			// These contact fields are not compared with the stored guest: any non-empty value is
			// copied, even one equal to the old value.
			if (!person.phoneNumber.equals("") && !"".equals(person.phoneNumber)) {
				updatedGuest.phoneNumber = person.phoneNumber;
				request = true;
			}
			if (!person.permanentPhoneNumber.equals("") && !"".equals(person.permanentPhoneNumber)) {
				updatedGuest.permanentPhoneNumber = person.permanentPhoneNumber;
				request = true;
			}
			if (!person.email.equals("") && !"".equals(person.email)) {
				updatedGuest.email = person.email;
				request = true;
			}
			if (!person.city.equals("") && !"".equals(person.city)) {
				updatedGuest.city = person.city;
				request = true;
			}
			if (!person.telegramAccount.equals("") && !"".equals(person.telegramAccount)) {
				updatedGuest.telegramAccount = person.telegramAccount;
				request = true;
			}
			if (!person.whatsappAccount.equals("") && !"".equals(person.whatsappAccount)) {
				updatedGuest.whatsappAccount = person.whatsappAccount;
				request = true;
			}

			// With nothing to change, no request is made and the view is told straight away that
			// the guest was saved.
			if (request)
				interactor.editGuest(updatedGuest);
			else {
				if (view != null) view.showSaved();
			}
		}
		else
			interactor.addGuest(person);
	}

	@Override
	public void onCitiesLoaded(String[] cities) {
		if (view != null) {
			// A null cities array is ignored, leaving whatever the view already shows.
			if (cities != null)
				view.showCities(cities);
		}
	}

	// Entries containing "/" are matched on their first part only.
	public ArrayList<String> filterSuggestions(ArrayList<String> suggestions, String query) {
		ArrayList<String> result = new ArrayList<>();

		// Returns null instead of a list when the view or interactor is null. Matching is a
		// case-sensitive substring test. With query "ab", "xaby" and "ab/cd" match, but "cd/ab"
		// does not, because only the text before the first slash is searched.
		if (view != null && interactor != null)
			for (String suggestion : suggestions) {
				if (suggestion.contains("/")) {
					final String[] split = suggestion.split("/");
					if (split[0].contains(query))
						result.add(suggestion);
				} else {
					if (suggestion.contains(query))
						result.add(suggestion);
				}
			}
		else
			result = null;

		return result;
	}

}
