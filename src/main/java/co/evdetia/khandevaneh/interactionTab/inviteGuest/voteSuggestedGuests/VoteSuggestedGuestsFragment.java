/*
 * Shows a list of suggested guests with a search box and a filter panel, passing the user's
 * choices to a GuestsPresenterImpl and drawing the lists it sends back. onCreateView sets up the
 * RecyclerView and its SuggestedGuestsAdapter, and typing in the search box runs filterNames over
 * the loaded guests. The category, subcategory and sort dialogs set their label text, call
 * applyFilters, which reads those labels back through the getters, and clear the adapter. Results
 * come back through showGuestPage, showSuggestions and appendGuests, which do nothing while the
 * attached flag, kept by onAttach and onDetach, is false; the getters then return null.
 */
package co.evdetia.khandevaneh.interactionTab.inviteGuest.voteSuggestedGuests;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import co.evdetia.androidcommon.ui.arshdialog.ArshDialog;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.TextSimilarity;
import co.evdetia.khandevaneh.api.apiobjects.GuestCategory;
import co.evdetia.khandevaneh.api.apiobjects.Person;
import co.evdetia.khandevaneh.events.EventTypes;
import co.evdetia.khandevaneh.interactionTab.inviteGuest.GuestInformation.PersonInfoActivity;
import co.evdetia.khandevaneh.skeleton.view.ChoiceDialog;
import co.evdetia.khandevaneh.skeleton.view.PresenterFragment;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class VoteSuggestedGuestsFragment extends PresenterFragment implements GuestsView {

    /**
     * The fragment later casts getPresenter() to GuestsPresenterImpl, so this must keep returning
     * that type.
     */
    @Override
    public GuestsPresenterImpl createPresenter() {
        return new GuestsPresenterImpl(this);
    }

    @Bind(R.id.loading_green_av)
    AVLoadingIndicatorView loadingAV;

    @Bind(R.id.myGuests_search_et)
    EditText searchFor;

    @Bind(R.id.myGuests_searchNoGuest_tv)
    TextView noGuest;

    @Bind(R.id.myGuests_guests_rv)
    RecyclerView guestsList;

    /**
     * Not bound by ButterKnife; built in onCreateView, and each show method builds it again if it
     * is still null.
     */
    SuggestedGuestsAdapter adapter;

    @Bind(R.id.myGuests_filterCategory_tv)
    TextView category;

    @Bind(R.id.myGuests_filterSort_tv)
    TextView sortBy;

    @Bind(R.id.myGuests_filterSubcategory_tv)
    TextView subcategory;

    @Bind(R.id.myGuests_filterSubcategory_rl)
    RelativeLayout subcategoryView;

    /**
     * guests gathers every page from showGuestPage and is the pool the search runs over;
     * filteredGuests holds the latest suggestion result and is what getSuggestedGuests hands out.
     */
    ArrayList<Person> guests = new ArrayList<>();
    ArrayList<Person> filteredGuests = new ArrayList<>();
    /**
     * Starting empty means a watcher call with empty text counts as no change and starts no
     * search.
     */
    private String searchQuery = "";

    @Bind(R.id.myGuests_filterButton_ll)
    LinearLayout filterButton;

    /**
     * Gates every UI update and getter, so late presenter callbacks after onDetach touch no views.
     */
    boolean attached = false;

    @Bind(R.id.myGuests_filter_ll)
    LinearLayout filterBox;

    List<GuestCategory> categories = new ArrayList<>();
    List<String> categoryNames = new ArrayList<>();

    /**
     * Rebuilt from the chosen category's subcategories each time a category is picked.
     */
    List<String> subcategoryNames = new ArrayList<>();

    List<String> sortNames = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.fragment_suggested_guests;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // onAttach runs before onCreateView, so attached is already true and the indicator shows
        // until the first result calls hideProgress.
        showLoading();


        // Each new view gets its own list wiring and an adapter for its new presenter, and the
        // pages of the view before are dropped; the same setup is repeated in each show method in
        // case data arrives before it ran.
        guestsList.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        guestsList.setLayoutManager(llm);
        guests.clear();
        adapter = new SuggestedGuestsAdapter(getActivity(), (GuestsPresenter) getPresenter());
        guestsList.setAdapter(adapter);

        searchFor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


                // Comparing with the stored query skips callbacks whose text has not changed. The
                // raw text is stored for getSearchText, while the presenter gets a
                // Persian-normalized copy.
                if(!searchQuery.equals(String.valueOf(s))){
                    searchQuery = String.valueOf(s);
                    // Emptied before the search; the presenter's answer refills it through
                    // showSuggestions.
                    filteredGuests.clear();
                    ((GuestsPresenterImpl)getPresenter()).filterNames(guests, TextSimilarity.normalizePersian(searchQuery));


                }
            }
        });

        return view;
    }

    @OnClick(R.id.myGuests_filterButton_ll)
    public void onFilterClick(){


        // Toggles the panel: visible becomes gone, and gone or invisible becomes visible.
        if(filterBox.getVisibility() == View.VISIBLE)
            filterBox.setVisibility(View.GONE);
        else
            filterBox.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.myGuests_filterCategory_rl)
    public void onCategoryClick(){


        // With no buttons, the dialog closes only when a row is tapped or it is dismissed some
        // other way.
        new ChoiceDialog(getActivity())
                .setButtonMode(ArshDialog.ButtonMode.NO_BUTTON)
                .setCustomViewLayoutRes(R.layout.dialog_simple_list)
                .setCustomViewCallback(new ArshDialog.OnCustomViewInflated() {
                    ListView listView;

                    @Override
                    public void onCustomViewReady(View customView, final ArshDialog customDialog) {
                        listView = (ListView) customView.findViewById(R.id.quality_values_lv);
                        // The adapter wraps categoryNames directly, so it lists whatever
                        // showCategories has added by the time the dialog opens.
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(customDialog.getContext(), R.layout.view_dialog_list_item, R.id.list_item_tv, categoryNames);
                        listView.setAdapter(adapter);

                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                // Guards against a tap position past the list's end, so a stale
                                // index does nothing.
                                if(categoryNames.size() > position){
                                    category.setText(categoryNames.get(position));

                                    // Categories are matched by name. If a name appears twice, the
                                    // last match sets the subcategories. Example: picking a
                                    // category with subcategories [a, b] fills the list with a and
                                    // b, shows the subcategory row and blanks its label, so
                                    // getGuestNameFilter falls back to the category.
                                    for(GuestCategory guestCategory:categories){
                                        if(guestCategory.category.equals(categoryNames.get(position))){
                                            subcategoryNames.clear();
                                            for(String subcategory: guestCategory.subcategories){
                                                subcategoryNames.add(subcategory);
                                            }
                                            subcategory.setHint(R.string.inviteGuest_filterSubcategory);
                                            subcategory.setText("");
                                            if(subcategoryNames.size() > 0)
                                                subcategoryView.setVisibility(View.VISIBLE);
                                            else
                                                subcategoryView.setVisibility(View.GONE);
                                        }
                                    }
                                    ((GuestsPresenterImpl)getPresenter()).applyFilters(getGuestNameFilter(), getCategoryFilter());
                                    VoteSuggestedGuestsFragment.this.adapter.clear();
                                    customDialog.dismiss();

                                }

                            }
                        });


                    }
                }).tryShow();

    }

    @OnClick(R.id.myGuests_filterSort_rl)
    public void onSortClick(){

        new ChoiceDialog(getActivity())
                .setButtonMode(ArshDialog.ButtonMode.NO_BUTTON)
                .setCustomViewLayoutRes(R.layout.dialog_simple_list)
                .setCustomViewCallback(new ArshDialog.OnCustomViewInflated() {
                    ListView listView;

                    @Override
                    public void onCustomViewReady(View customView, final ArshDialog customDialog) {
                        listView = (ListView) customView.findViewById(R.id.quality_values_lv);
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(customDialog.getContext(), R.layout.view_dialog_list_item, R.id.list_item_tv, sortNames);
                        listView.setAdapter(adapter);

                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                // Only the sort label changes here; the category and subcategory
                                // labels stay as they were for applyFilters.
                                if(sortNames.size() > position){
                                    sortBy.setText(sortNames.get(position));
                                    ((GuestsPresenterImpl)getPresenter()).applyFilters(getGuestNameFilter(), getCategoryFilter());
                                    VoteSuggestedGuestsFragment.this.adapter.clear();
                                    customDialog.dismiss();

                                }

                            }
                        });


                    }
                }).tryShow();
    }

    @OnClick(R.id.myGuests_filterSubcategory_rl)
    public void onSubcategoryClick(){

        new ChoiceDialog(getActivity())
                .setButtonMode(ArshDialog.ButtonMode.NO_BUTTON)
                .setCustomViewLayoutRes(R.layout.dialog_simple_list)
                .setCustomViewCallback(new ArshDialog.OnCustomViewInflated() {
                    ListView listView;

                    @Override
                    public void onCustomViewReady(View customView, final ArshDialog customDialog) {
                        listView = (ListView) customView.findViewById(R.id.quality_values_lv);
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(customDialog.getContext(), R.layout.view_dialog_list_item, R.id.list_item_tv, subcategoryNames);
                        listView.setAdapter(adapter);

                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                if(subcategoryNames.size() > position){
                                    // Setting this label makes getGuestNameFilter return the
                                    // subcategory instead of the category.
                                    subcategory.setText(subcategoryNames.get(position));
                                    ((GuestsPresenterImpl)getPresenter()).applyFilters(getGuestNameFilter(), getCategoryFilter());
                                    VoteSuggestedGuestsFragment.this.adapter.clear();
                                    customDialog.dismiss();

                                }

                            }
                        });


                    }
                }).tryShow();
    }

    @OnClick(R.id.myGuests_closeFilter_ll)
    public void oncloseFilterClick(){

        // Hides the panel whatever state it is in, unlike the toggle in onFilterClick.
        filterBox.setVisibility(View.GONE);
    }


    @Override
    public void hideProgress() {
        if(attached)
            loadingAV.hide();
    }

    public void showLoading(){
        if(attached)
            loadingAV.smoothToShow();
    }

    @Override
    public void showGuestPage(List<Person> guests, boolean pageEnded, boolean seenEnd) {

        if (!attached) {
            return;
        }


        hideProgress();

        this.guests.addAll(guests);

        if(pageEnded){
            if(this.guests.size() == 0)
                noGuest.setVisibility(View.VISIBLE);
            else
                noGuest.setVisibility(View.GONE);

            // A fallback for data that arrives when no adapter has been made yet, using the same
            // setup as onCreateView.
            if(adapter == null){
                guestsList.setHasFixedSize(true);
                LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                guestsList.setLayoutManager(llm);
                adapter = new SuggestedGuestsAdapter(getActivity(), (GuestsPresenter) getPresenter());
                guestsList.setAdapter(adapter);
            }
            adapter.addGuests(guests, seenEnd);
        }
    }

    @Override
    public void showSuggestions(List<Person> suggestions) {

        if (!attached) {
            return;
        }

        hideProgress();



        if(suggestions.size() == 0)
            noGuest.setVisibility(View.VISIBLE);
        else
            noGuest.setVisibility(View.GONE);

        if(adapter == null){
            guestsList.setHasFixedSize(true);
            LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            guestsList.setLayoutManager(llm);
            adapter = new SuggestedGuestsAdapter(getActivity(), (GuestsPresenter) getPresenter());
            guestsList.setAdapter(adapter);
        }
        filteredGuests.clear();
        filteredGuests.addAll(suggestions);
        adapter.clear();
        adapter.addGuests(suggestions, false);

    }

    /**
     * Appends newGuests to the guests shown by the adapter.
     *
     * @param newGuests
     * @param seenEnd
     */
    @Override
    public void appendGuests(List<Person> newGuests, boolean seenEnd) {

        if (!attached) {
            return;
        }

        hideProgress();

        // The message shows only if there are no current suggestions and no new guests. Example: 0
        // suggestions plus 3 new guests hides it.
        if(filteredGuests.size() + newGuests.size() == 0)
            noGuest.setVisibility(View.VISIBLE);
        else
            noGuest.setVisibility(View.GONE);

        if(adapter == null){
            guestsList.setHasFixedSize(true);
            LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            guestsList.setLayoutManager(llm);
            adapter = new SuggestedGuestsAdapter(getActivity(), (GuestsPresenter) getPresenter());
            guestsList.setAdapter(adapter);
        }

        adapter.addGuests(newGuests, seenEnd);
    }


    @Override
    public String getSearchText() {
        // Returns the text as typed, not the normalized form that was sent to filterNames.
        return attached ? searchQuery : null;
    }

    // The chosen subcategory, or the category when no subcategory is chosen
    @Override
    public String getGuestNameFilter() {
        // The empty test means a blank subcategory label falls back to the category label, which
        // is empty until a category is picked.
        return attached ? "".equals(subcategory.getText().toString()) ? category.getText().toString() : subcategory.getText().toString() : null;
    }

    @Override
    public String getCategoryFilter() {
        // This returns the sort label's text, which is empty until a sort option is chosen.
        return attached ? sortBy.getText().toString() : null;
    }

    @Override
    public ArrayList<Person> getSuggestedGuests() {

        // Returns the field itself, not a copy, so changes the caller makes show up in this
        // fragment's list.
        return attached ? filteredGuests : null;
    }

    @Override
    public void showCategories(List<GuestCategory> wellKnownGuests, List<String> categoryList) {

        // The filter button shows if either list has entries. The names are added in the same
        // order as categories, so a dialog row maps back to its category by name. Both lists are
        // appended to, not replaced.
        if(wellKnownGuests.size() > 0 || categoryList.size() > 0)
            filterButton.setVisibility(View.VISIBLE);
        else
            filterButton.setVisibility(View.GONE);

        categories.addAll(wellKnownGuests);
        for(GuestCategory guestCategory:wellKnownGuests){
            categoryNames.add(guestCategory.category);
        }
        sortNames.addAll(categoryList);
    }

    @Override
    public void showGuest(Person guest) {
        // getActivity() gives no host while the fragment is detached, so no intent is built then.
        if(attached){
            Intent intent = new Intent(getActivity(), PersonInfoActivity.class);
            intent.putExtra("person", guest);
            startActivity(intent);
        }

    }

    @Override
    public void showVoteChange(int newVote) {
        if(attached){
            // Only 1 and -1 are tracked; any other value, for example 0, records no event.
            if(newVote == 1){
                trackEvent(EventTypes.PersonEvent.GUEST_LIKE);
            }

            if(newVote == -1){
                trackEvent(EventTypes.PersonEvent.GUEST_DISLIKE);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Set after super so that from here on every gated method stops touching views.
        attached = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set before onCreateView runs, which lets its showLoading call take effect.
        attached = true;
    }
}
