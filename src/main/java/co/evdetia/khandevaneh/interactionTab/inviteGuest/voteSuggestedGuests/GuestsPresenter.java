/*
 * Contract through which the repository's network callbacks deliver guest pages, name suggestions,
 * filter results, categories and vote outcomes, and through which the adapter sends votes, row
 * taps and next-page requests. Load results carry the request id they were sent with, so stale
 * replies can be told apart.
 */
package co.evdetia.khandevaneh.interactionTab.inviteGuest.voteSuggestedGuests;

import co.evdetia.khandevaneh.api.apiobjects.GuestCategory;
import co.evdetia.khandevaneh.api.apiobjects.Guests;
import co.evdetia.khandevaneh.api.apiobjects.Person;
import co.evdetia.khandevaneh.skeleton.callback.LoadCallback;

import java.util.ArrayList;
import java.util.List;

interface GuestsPresenter extends LoadCallback {
    void onGuestsLoaded(Guests guests, int requestId);

    void onGuestSelected(Person person);

    void voteUp(int guestId);

    void voteDown(int guestId);

    void onFilteredGuests(List<Person> filter, int requestId);

    void onNameSuggestions(List<Person> filter, ArrayList<Person> guests, int requestId);

    void onCategoriesLoaded(List<GuestCategory> categories, List<String> sorts);

    void onRewardClaimFailed();

    void onVoteUpDone(int guestId);

    void onVoteDownDone(int guestId);

}
