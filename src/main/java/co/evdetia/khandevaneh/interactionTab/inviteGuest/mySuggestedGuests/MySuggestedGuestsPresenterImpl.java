/*
 * Presenter for the list of guests the user has suggested. On attach it has its own interactor
 * load the guests, and it routes the loaded list, a selected person and error codes to the view.
 * Each view update is skipped when the view is null.
 */
package co.evdetia.khandevaneh.interactionTab.inviteGuest.mySuggestedGuests;

import co.evdetia.khandevaneh.api.apiobjects.Guests;
import co.evdetia.khandevaneh.api.apiobjects.Person;
import co.evdetia.khandevaneh.skeleton.presenter.BasePresenter;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

class MySuggestedGuestsPresenterImpl extends BasePresenter implements MySuggestedGuestsPresenter {
	private MySuggestedGuestsView view;
	private MySuggestedGuestsInteractor interactor;

	MySuggestedGuestsPresenterImpl(MySuggestedGuestsView view) {
		this.view = view;
		interactor = new MySuggestedGuestsInteractorImpl(this);
	}

	@Override
	public ResultView getResultView() {
		return view;
	}

	@Override
	public void attach() {
		// Nothing is loaded when the presenter was built with a null view.
		if (view != null)
			interactor.loadGuests();
	}

	@Override
	public void detach() {

	}

	public void onRewardClaimFailed() {
		// Reloads the whole list through the same interactor call that attach uses.
		interactor.loadGuests();
	}

	@Override
	public void onPersonSelected(Person person) {
		if (view != null)
			view.showPerson(person);
	}

	@Override
	public void onGuestsLoaded(Guests guests) {
		if (view != null) {
			// An empty list shows the empty state instead of an empty list; guests.guests must be
			// non-null, because size() is called on it.
			if (guests.guests.size() == 0)
				view.showEmpty();
			else
				view.showGuests(guests.guests);
		}
	}

	@Override
	public void loadPage(int id) {
		// The id is handed to the interactor's removeGuest; nothing in this method refreshes the
		// shown list.
		interactor.removeGuest(id);
	}

	@Override
	public void onError(int code) {
		if (view != null) view.showError(code);
	}
}
