/*
 * Contract between the suggested-guests interactor and its presenter: a page is requested by id,
 * and loaded guests, a chosen person and error codes come back through it.
 */
package co.evdetia.khandevaneh.interactionTab.inviteGuest.mySuggestedGuests;

import co.evdetia.khandevaneh.api.apiobjects.Guests;
import co.evdetia.khandevaneh.api.apiobjects.Person;
import co.evdetia.khandevaneh.skeleton.listener.BaseListener;

interface MySuggestedGuestsPresenter extends BaseListener {

	void loadPage(int id);

	void onPersonSelected(Person person);

	void onGuestsLoaded(Guests guests);

	void onError(int code);
}
