/*
 * Screen side of guest suggestion: shows a chosen person, suggestion results or the empty state,
 * and the category and city choices, and confirms a save.
 */
package co.evdetia.khandevaneh.interactionTab.inviteGuest.suggestGuest;

import co.evdetia.khandevaneh.api.apiobjects.GuestCategory;
import co.evdetia.khandevaneh.api.apiobjects.Person;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

import java.util.List;

interface SuggestGuestView extends ResultView {

	void showPerson(Person person);

	void showSuggestions(List<Person> persons);

	void showCategories(List<GuestCategory> categories);

	void showCities(String[] cities);

	void showEmpty();

	/**
	 * Called after a successful add or edit, and also when an edit finds nothing to change.
	 */
	void showSaved();
}
