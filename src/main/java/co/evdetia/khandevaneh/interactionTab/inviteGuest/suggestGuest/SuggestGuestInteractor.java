/*
 * Requests behind the guest suggestion screen: categories, suggestions for a query, a city search,
 * and adding or editing a guest.
 */
package co.evdetia.khandevaneh.interactionTab.inviteGuest.suggestGuest;

import co.evdetia.khandevaneh.api.apiobjects.Person;

interface SuggestGuestInteractor {

	void loadCategories();

	void loadSuggestions(String query);

	void addGuest(Person person);

	void editGuest(Person person);

	void searchCities(String city);
}
