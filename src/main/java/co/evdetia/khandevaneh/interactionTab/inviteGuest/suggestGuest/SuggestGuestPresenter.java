/*
 * Callbacks from the suggestion adapter and interactor into the presenter: a chosen person, loaded
 * categories, suggestions with their query, a finished save and city names.
 */
package co.evdetia.khandevaneh.interactionTab.inviteGuest.suggestGuest;

import co.evdetia.khandevaneh.api.apiobjects.GuestCategory;
import co.evdetia.khandevaneh.api.apiobjects.Person;
import co.evdetia.khandevaneh.skeleton.listener.BaseListener;

import java.util.List;

interface SuggestGuestPresenter extends BaseListener {

	void onPersonLoaded(Person person);

	void onCategoriesLoaded(List<GuestCategory> categories);

	void onSuggestionsLoaded(List<Person> guests, String query);

	/**
	 * Called after a guest add or edit succeeds.
	 */
	void onRewardClaimFailed();

	void onCitiesLoaded(String[] cities);
}
