/*
 * Contract for loading the user's suggested guests and removing one of them by id.
 */
package co.evdetia.khandevaneh.interactionTab.inviteGuest.mySuggestedGuests;

interface MySuggestedGuestsInteractor {
    void loadGuests();

    void removeGuest(int id);
}
