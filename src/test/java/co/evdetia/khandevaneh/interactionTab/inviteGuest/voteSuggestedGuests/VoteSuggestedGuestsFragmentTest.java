/*
 * Robolectric tests for VoteSuggestedGuestsFragment, the first page of InviteGuestActivity's view
 * pager. @Before builds the activity, takes the fragment from the pager's
 * FragmentPagerItemAdapter, and waits for two guest rows and a visible filter button. @After takes
 * the activity through pause, stop and destroy. Each test drives the fragment through its views
 * (vote arrows, filter dialogs, search field). It then checks the decoded query or body the
 * StandInServer recorded, and what the rows show.
 */
package co.evdetia.khandevaneh.interactionTab.inviteGuest.voteSuggestedGuests;

import static co.evdetia.khandevaneh.interactionTab.Screens.click;
import static co.evdetia.khandevaneh.interactionTab.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.StandInServerRule;
import co.evdetia.khandevaneh.api.apiobjects.Person;
import co.evdetia.khandevaneh.interactionTab.inviteGuest.GuestInformation.PersonInfoActivity;
import co.evdetia.khandevaneh.interactionTab.inviteGuest.InviteGuestActivity;
import co.evdetia.khandevaneh.server.StandInServer;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class VoteSuggestedGuestsFragmentTest {
    @Rule
    public StandInServerRule rule = new StandInServerRule();
    private ActivityController<InviteGuestActivity> screen;
    private InviteGuestActivity activity;
    private VoteSuggestedGuestsFragment fragment;

    @Before
    public void open() {
        screen = Robolectric.buildActivity(InviteGuestActivity.class, new Intent()).setup();
        activity = screen.get();
        // getPage(0) works here because setup() has already attached the pager and created its
        // first page.
        fragment = (VoteSuggestedGuestsFragment) ((FragmentPagerItemAdapter) ((android.support.v4.view.ViewPager)
                activity.findViewById(R.id.viewpager)).getAdapter()).getPage(0);
        // Two rows match the server's guest list, and the filter button is shown only after
        // loading, so tests start from a filled list.
        waitFor(() -> fragment.guestsList.getChildCount() == 2 && fragment.filterButton.getVisibility() == View.VISIBLE);
    }

    @After
    public void close() {
        // Completes the lifecycle so that each test ends with its activity destroyed before the
        // next test builds a new one.
        screen.pause().stop().destroy();
    }

    /**
     * Keeps the last recorded request whose path matches, taking its query string for GET and its
     * body otherwise. The value is URL-decoded so tags compare as plain text. Returns null when no
     * request matched.
     */
    private String lastQuery(String path) {
        String query = null;
        for (StandInServer.Request request : rule.server.requests())
            if (request.path.equals("/api/v1/" + path)) query = request.method.equals("GET") ? request.query : request.body;
        try {
            return query == null ? null : URLDecoder.decode(query, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The position counts laid-out child views of the list, not adapter positions.
     */
    private String row(int position, int id) {
        return ((TextView) fragment.guestsList.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheGuestsVotesAndOpensAGuest() {
        SmartTabLayout tabs = (SmartTabLayout) activity.findViewById(R.id.viewpagertab);
        assertEquals(activity.getString(R.string.mySuggestedGuests), ((TextView) tabs.getTabAt(1)).getText().toString());
        assertEquals("limit=30&offset=0", lastQuery("public_figures/guests_list/"));
        assertEquals("Reza Karimi", row(0, R.id.guest_name_tv));

        // Guest 7 has 14 up votes and no vote of this user yet.
        View guest = fragment.guestsList.getChildAt(0);
        // Voting up on a guest with 14 up votes is expected to send voteUp=true and show 15.
        click(guest.findViewById(R.id.contestJudgmentDialog_voteUp_iv));
        // Waits until the recorded requests' text mentions a vote before the body is read.
        waitFor(() -> rule.server.requests().toString().contains("vote"));
        assertEquals("personID=7&voteUp=true", lastQuery("public_figures/vote/"));
        assertEquals("۱۵", row(0, R.id.guest_vote_tv));
        // Voting down right after voting up sends voteUp=false and brings the count back to 14.
        click(guest.findViewById(R.id.contestJudgmentDialog_voteDown_iv));
        waitFor(() -> "personID=7&voteUp=false".equals(lastQuery("public_figures/vote/")));
        assertEquals("۱۴", row(0, R.id.guest_vote_tv));
        // No wait follows this click, so the row must show 15 before any server answer arrives.
        click(guest.findViewById(R.id.contestJudgmentDialog_voteUp_iv));
        assertEquals("۱۵", row(0, R.id.guest_vote_tv));

        // Tapping the row itself opens PersonInfoActivity with the guest as a Person extra.
        click(guest);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(7, ((Person) opened.getParcelableExtra("person")).id);
    }

    @Test
    public void aRowBoundAgainShowsTheCountOfItsNewGuest() {
        SuggestedGuestsAdapter adapter = (SuggestedGuestsAdapter) fragment.guestsList.getAdapter();
        // Appending a blank Person makes position 2 a guest without data. Binding the first row's
        // holder to it, then back to position 0, checks that a reused row resets both visibility
        // and text: hidden for the blank guest, then 14 shown again.
        adapter.addGuests(Collections.singletonList(new Person()), false);
        RecyclerView.ViewHolder holder = fragment.guestsList.getChildViewHolder(fragment.guestsList.getChildAt(0));
        adapter.onBindViewHolder(holder, 2);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.guest_vote_tv).getVisibility());
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.guest_vote_tv).getVisibility());
        assertEquals("۱۴", ((TextView) holder.itemView.findViewById(R.id.guest_vote_tv)).getText().toString());
    }

    /**
     * Opens the filter box's dialog and clicks the item at the given position in its list. The
     * null view and id 0 pass only the position on to the listener.
     */
    private void choose(int box, int position) {
        click(fragment.getView().findViewById(box));
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.quality_values_lv);
        list.performItemClick(null, position, 0);
    }

    @Test
    public void filtersByCategorySubcategoryAndSort() {
        click(fragment.filterButton);
        assertEquals(View.VISIBLE, fragment.filterBox.getVisibility());
        // The first category sends its tag with an empty sort and reveals the subcategory box.
        choose(R.id.myGuests_filterCategory_rl, 0);
        waitFor(() -> fragment.guestsList.getChildCount() == 2);
        assertEquals("limit=30&offset=0&tag=هنرمند&sort=", lastQuery("public_figures/guests_list/"));
        assertEquals(View.VISIBLE, fragment.subcategoryView.getVisibility());
        choose(R.id.myGuests_filterSubcategory_rl, 0);
        // The chosen subcategory replaces the category in the tag parameter.
        waitFor(() -> lastQuery("public_figures/guests_list/").contains("بازیگر"));
        choose(R.id.myGuests_filterSort_rl, 1);
        // The sort option at index 1 adds most_votes and keeps the subcategory tag.
        waitFor(() -> lastQuery("public_figures/guests_list/").equals("limit=30&offset=0&tag=بازیگر&sort=most_votes"));
    }

    @Test
    public void searchesByName() {
        // "Reza" is expected to be sent lowercased as searchFor=reza to public_figures/search/,
        // leaving one matching row.
        fragment.searchFor.setText("Reza");
        waitFor(() -> fragment.guestsList.getChildCount() == 1);
        assertEquals("searchFor=reza", lastQuery("public_figures/search/"));
        assertEquals("Reza Karimi", row(0, R.id.guest_name_tv));
    }
}
