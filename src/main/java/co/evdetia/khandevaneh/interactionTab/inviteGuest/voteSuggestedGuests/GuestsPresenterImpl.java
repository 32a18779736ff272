/*
 * Drives the vote-for-suggested-guests screen by asking its repository for pages of suggested
 * guests, name-search results or name/category-filtered guests, and passing each reply to the
 * view. There are two cursors: one for the plain suggested list, and one shared by name search and
 * filtering. A cursor advances by the number of rows the server returned. A page smaller than
 * pageSize marks that source exhausted, though an empty filter page does not. A counter is bumped
 * before each new search, filter or follow-up page request, so the name-search and filter handlers
 * can ignore replies to older requests.
 */
package co.evdetia.khandevaneh.interactionTab.inviteGuest.voteSuggestedGuests;

import co.evdetia.khandevaneh.api.apiobjects.GuestCategory;
import co.evdetia.khandevaneh.api.apiobjects.Guests;
import co.evdetia.khandevaneh.api.apiobjects.Person;
import co.evdetia.khandevaneh.skeleton.presenter.BasePresenter;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

import java.util.ArrayList;
import java.util.List;

class GuestsPresenterImpl extends BasePresenter implements GuestsPresenter {

    private GuestsView view;
    private GuestsRepository repository;

    /**
     * Rows asked per request; a reply shorter than this marks its source exhausted.
     */
    private int pageSize = 30;
    private int suggestedOffset = 0, filteredOffset = 0;
    private boolean suggestedExhausted = false, filteredExhausted = false;
    /**
     * Latest issued request id, compared with the id each reply echoes back.
     */
    private int requestId = 0;

    GuestsPresenterImpl(GuestsView view) {
        this.view = view;
        this.repository = new GuestsRepositoryImpl(this);
    }

    @Override
    public ResultView getResultView() {
        return view;
    }

    @Override
    public void attach() {
        if (view != null) {
            repository.loadSuggestedGuests(pageSize, suggestedOffset, requestId);
            repository.loadCategories();
        }
    }

    @Override
    public void detach() {

    }

    @Override
    public void onGuestsLoaded(Guests guests, int requestId) {
        if (view != null) {
            // Example: with 30 rows already loaded, a page of 12 sets the flag and moves the
            // offset from 30 to 42.
            if (pageSize > guests.guests.size())
                suggestedExhausted = true;

            suggestedOffset += guests.guests.size();

            // Unlike the search handlers, a mismatched id does not drop the page; it only passes
            // false as the view's first-page flag.
            if (this.requestId != requestId)
                view.showGuestPage(guests.guests, false, suggestedExhausted);
            else
                view.showGuestPage(guests.guests, true, suggestedExhausted);
        }
    }

    @Override
    public void onNameSuggestions(List<Person> filter, ArrayList<Person> guests, int requestId) {
        if (view != null && this.requestId == requestId) {
            if (pageSize > filter.size())
                filteredExhausted = true;

            // The offset counts the full server page before duplicates are removed below, so the
            // next request starts after every row the server sent.
            filteredOffset += filter.size();

            // Removes from the server results every person whose id already appears in the local
            // matches. j is stepped back after a removal so the element shifted into slot j is
            // still checked. Example: ids [4,7,9] against local [7] become [4,9].
            for (int i = 0; i < guests.size(); i++) {
                Person person = guests.get(i);
                for (int j = 0; j < filter.size(); j++) {
                    Person person2 = filter.get(j);
                    if (person.id == person2.id) {
                        filter.remove(person2);
                        j--;
                    }
                }
            }

            view.appendGuests(filter, filteredExhausted);
        }
    }

    @Override
    public void onFilteredGuests(List<Person> filter, int requestId) {
        if (view != null && this.requestId == requestId) {
            // An empty page leaves the offset and exhaustion flag unchanged, but is still passed
            // to the view.
            if (filter.size() != 0) {
                if (pageSize > filter.size())
                    filteredExhausted = true;

                filteredOffset += filter.size();
            }

            view.appendGuests(filter, filteredExhausted);
        }
    }

    /**
     * Filters the loaded list locally with a case-sensitive substring match and shows the matches
     * at once. For titles of three or more characters it also queries the server, handing over the
     * local matches so that duplicates can be stripped from the reply. Example: "ab" stays local
     * only, while "abc" also sends a request.
     */
    public void filterNames(ArrayList<Person> guests, String title) {
        ArrayList<Person> filter = new ArrayList<>();
        filteredOffset = 0;
        filteredExhausted = false;

        for (Person person : guests)
            if (person.name.contains(title)) {
                filter.add(person);
            }

        if (view != null)
            view.showSuggestions(filter);

        if (title.length() > 2) {
            requestId++;
            repository.loadNameSuggestions(title, pageSize, filteredOffset, filter, requestId);
        }
    }

    /**
     * Resets the filtered cursor and starts a server filter from offset 0. When both title and
     * category are empty, no request is made and the request id stays as it is.
     */
    public void applyFilters(String title, String category) {
        filteredOffset = 0;
        filteredExhausted = false;

        if (!"".equals(title) || !"".equals(category)) {
            requestId++;
            repository.filterGuests(title, category, pageSize, filteredOffset, requestId);
        }
    }

    @Override
    public void onCategoriesLoaded(List<GuestCategory> categories, List<String> sorts) {
        if (view != null) {
            view.showCategories(categories, sorts);
        }
    }

    @Override
    public void voteUp(int guestId) {
        repository.voteUp(guestId);
    }

    @Override
    public void voteDown(int guestId) {
        repository.voteDown(guestId);
    }

    @Override
    public void onGuestSelected(Person person) {
        if (view != null)
            view.showGuest(person);
    }

    @Override
    public void onVoteUpDone(int guestId) {
        if (view != null)
            view.showVoteChange(1);
    }

    @Override
    public void onVoteDownDone(int guestId) {
        if (view != null)
            view.showVoteChange(-1);
    }


    /**
     * Called by the adapter near the end of the list to choose the next page source. A non-empty
     * search text with a suggestion list continues the name search. Empty name and category
     * filters continue the plain suggested list. Anything else continues the filtered query. Each
     * branch does nothing once its source is exhausted.
     */
    @Override
    public void onRewardClaimFailed() {
        if (view != null) {
            String title = view.getSearchText();
            String guestNameFilter = view.getGuestNameFilter();
            String category = view.getCategoryFilter();
            ArrayList<Person> suggestedGuests = view.getSuggestedGuests();
            if (title != null && suggestedGuests != null && !"".equals(title)) {
                if (!filteredExhausted) {
                    requestId++;
                    repository.loadNameSuggestions(title, pageSize, filteredOffset, suggestedGuests, requestId);
                }
            } else if ("".equals(guestNameFilter) && "".equals(category)) {
                if (!suggestedExhausted) {
                    requestId++;
                    repository.loadSuggestedGuests(pageSize, suggestedOffset, requestId);
                }
            } else if (!filteredExhausted) {
                requestId++;
                repository.filterGuests(guestNameFilter, category, pageSize, filteredOffset, requestId);
            }
        }
    }

}
