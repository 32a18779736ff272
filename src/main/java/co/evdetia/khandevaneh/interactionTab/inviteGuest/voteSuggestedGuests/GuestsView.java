/*
 * Screen contract the presenter drives. The presenter pushes guest pages, suggestions, categories
 * and vote changes into the view. It reads back the current search text, name filter, category
 * filter and suggestion list when choosing which source to page next.
 */
package co.evdetia.khandevaneh.interactionTab.inviteGuest.voteSuggestedGuests;

import co.evdetia.khandevaneh.api.apiobjects.GuestCategory;
import co.evdetia.khandevaneh.api.apiobjects.Person;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

import java.util.ArrayList;
import java.util.List;

interface GuestsView extends ResultView {
    void showGuest(Person person);

    void appendGuests(List<Person> guests, boolean endReached);

    ArrayList<Person> getSuggestedGuests();

    String getSearchText();

    String getGuestNameFilter();

    String getCategoryFilter();

    void showSuggestions(List<Person> persons);

    void showCategories(List<GuestCategory> categories, List<String> sorts);

    void showGuestPage(List<Person> guests, boolean isFirstPage, boolean isLastPage);

    void showVoteChange(int i);

}
