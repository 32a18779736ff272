/*
 * Shows the user's own guest suggestions: a loading indicator first, then either an empty-state
 * message or a list backed by MySuggestedGuestsAdapter. The presenter is built with this fragment
 * as its view and is shared with the adapter, so row taps and dialog buttons reach it.
 * showLoading, hideProgress, showEmpty, showGuests and showPerson all check attached, which
 * onAttach sets and onDetach clears, so calls arriving after detach touch no views. While started,
 * the fragment is registered on the default EventBus. There it receives a sticky GuestAddedEvent,
 * shows loading again and removes the event.
 */
package co.evdetia.khandevaneh.interactionTab.inviteGuest.mySuggestedGuests;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.Person;
import co.evdetia.khandevaneh.interactionTab.inviteGuest.GuestInformation.PersonInfoActivity;
import co.evdetia.khandevaneh.interactionTab.inviteGuest.suggestGuest.SuggestGuestActivity;
import co.evdetia.khandevaneh.interactionTab.inviteGuest.voteSuggestedGuests.GuestsRepositoryImpl;
import co.evdetia.khandevaneh.skeleton.presenter.Presenter;
import co.evdetia.khandevaneh.skeleton.view.PresenterFragment;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MySuggestedGuestsFragment extends PresenterFragment implements MySuggestedGuestsView {
    @Bind(R.id.loading_green_av)
    AVLoadingIndicatorView loadingAV;
    @Bind(R.id.myGuests_message_tv)
    TextView message;
    @Bind(R.id.myGuests_guests_rv)
    RecyclerView guestsList;
    MySuggestedGuestsAdapter adapter;


    /**
     * True from onAttach until onDetach; guards the view callbacks.
     */
    boolean attached = false;

    @Override
    public Presenter createPresenter() {
        return createMySuggestedGuestsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_suggested_guests;
    }

    /**
     * The adapter and the event handler cast getPresenter back to the presenter types, so
     * createPresenter must keep returning this class.
     */
    public MySuggestedGuestsPresenterImpl createMySuggestedGuestsPresenter() {
        return new MySuggestedGuestsPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // onAttach has already run by now, so attached is true and the indicator starts.
        showLoading();
        // The adapter is built for each new view and its new presenter; showGuests repeats this
        // setup in case it is still null.
        guestsList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        guestsList.setLayoutManager(layoutManager);
        adapter = new MySuggestedGuestsAdapter(getActivity(), (MySuggestedGuestsPresenter) getPresenter());
        guestsList.setAdapter(adapter);
        return v;
    }

    @OnClick(R.id.myGuests_suggest_btn)
    public void onSuggestClick() {
        // Opens SuggestGuestActivity with no "person" extra, unlike the edit path in
        // PersonInfoActivity.
        startActivity(new Intent(getActivity(), SuggestGuestActivity.class));
    }

    @Override
    public void hideProgress() {
        if (attached)
            loadingAV.hide();
    }

    public void showLoading() {
        if (attached)
            loadingAV.smoothToShow();
    }

    @Override
    public void showEmpty() {
        if (attached){
            hideProgress();
            message.setVisibility(View.VISIBLE);
            message.setText(R.string.suggestGuest_noGuestMessage);
        }
    }

    @Override
    public void showGuests(List<Person> persons) {
        if (attached) {
            hideProgress();
            // The message stays visible alongside the list and switches to the list heading text
            // instead of the empty-state text.
            message.setVisibility(View.VISIBLE);
            message.setText(R.string.suggestGuest_myGuests_message);
            if (adapter == null) {
                guestsList.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                guestsList.setLayoutManager(layoutManager);
                adapter = new MySuggestedGuestsAdapter(getActivity(), (MySuggestedGuestsPresenter) getPresenter());
                guestsList.setAdapter(adapter);
            }
            // setGuests copies the list into the adapter and refreshes it. A null list keeps the
            // previous rows.
            adapter.setGuests(persons);
        }
    }

    @Override
    public void showError(int guestId) {
        // Drops the row whose id matches by going to the adapter directly; onCreateView assigns
        // the adapter.
        adapter.removeGuestById(guestId);
    }

    @Override
    public void showPerson(Person person) {
        if (attached) {
            // Hands the Person to PersonInfoActivity under "person", the key that activity reads.
            Intent guestInfo = new Intent(getActivity(), PersonInfoActivity.class);
            guestInfo.putExtra("person", person);
            startActivity(guestInfo);
        }
    }

    /**
     * sticky = true delivers the latest GuestAddedEvent even if it was posted before registration
     * in onStart. A guest added while this tab was stopped still reaches this handler on return.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onChangeProfileEvent(GuestsRepositoryImpl.GuestAddedEvent event) {
        if (attached) {
            ((MySuggestedGuestsPresenterImpl) getPresenter()).onRewardClaimFailed();

            showLoading();

            // Removing the sticky event keeps it from being delivered again at the next
            // registration. While detached the event is left in place for a later one.
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        attached = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attached = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration in onStart pairs with unregistration in onStop. EventBus throws if the same
        // subscriber registers twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
