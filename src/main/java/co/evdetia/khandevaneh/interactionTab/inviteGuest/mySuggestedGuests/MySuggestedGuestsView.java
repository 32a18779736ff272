/*
 * Screen side of the suggested-guests list, with one call each for a person, a non-empty list, the
 * empty state and an error.
 */
package co.evdetia.khandevaneh.interactionTab.inviteGuest.mySuggestedGuests;

import co.evdetia.khandevaneh.api.apiobjects.Person;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

import java.util.List;

interface MySuggestedGuestsView extends ResultView {

	void showPerson(Person person);

	void showGuests(List<Person> persons);

	void showEmpty();

	/**
	 * Receives the code from the presenter's onError unchanged.
	 */
	void showError(int resId);
}
