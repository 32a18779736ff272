/*
 * Operations the presenter uses to start asynchronous loads and votes. Results come back through
 * GuestsPresenter callbacks, and search and page loads echo the request id passed in.
 */
package co.evdetia.khandevaneh.interactionTab.inviteGuest.voteSuggestedGuests;

import co.evdetia.khandevaneh.api.apiobjects.Person;

import java.util.ArrayList;

interface GuestsRepository {
    void loadSuggestedGuests(int pageSize, int offset, int requestId);

    void voteUp(int guestId);

    void voteDown(int guestId);

    void loadNameSuggestions(String name, int pageSize, int offset, ArrayList<Person> guests, int requestId);

    void filterGuests(String guestName, String category, int pageSize, int offset, int requestId);

    void loadCategories();

}
