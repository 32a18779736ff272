/*
 * Interaction tab screen whose four tappable panels each start their own activity: attendance,
 * guest suggestion, guest invitation and crew groups. Fields and click handlers are declared with
 * ButterKnife annotations that the matching binder fills in, and getLayoutId and getPresenter
 * supply the layout and the presenter to the PresenterFragment base. An attached flag, set in
 * onAttach and cleared in onDetach, guards hideProgress so the loading indicator is touched only
 * while the fragment is attached.
 */
package co.evdetia.khandevaneh.interactionTab;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.crew.crewGroups.CrewGroupsActivity;
import co.evdetia.khandevaneh.interactionTab.attendance.AttendanceActivity;
import co.evdetia.khandevaneh.interactionTab.inviteGuest.InviteGuestActivity;
import co.evdetia.khandevaneh.interactionTab.inviteGuest.suggestGuest.SuggestGuestActivity;
import co.evdetia.khandevaneh.skeleton.presenter.Presenter;
import co.evdetia.khandevaneh.skeleton.view.PresenterFragment;

import com.wang.avi.AVLoadingIndicatorView;

public class InteractionFragment extends PresenterFragment implements InteractionView {

    @Bind(R.id.loading_green_av)
    AVLoadingIndicatorView loadingAV;

    @Bind(R.id.interaction_suggestGuest_rl)
    RelativeLayout suggestBox;
    @Bind(R.id.interaction_rateGuests_rl)
    RelativeLayout rateBox;
    @Bind(R.id.interaction_rateGuests_tv)
    TextView rateText;
    @Bind(R.id.interaction_attendance_rl)
    RelativeLayout attendanceBox;

    /**
     * True only between onAttach and onDetach.
     */
    boolean attached = false;

    @Override
    public Presenter getPresenter() {
        // Each call builds a new presenter, so callers should keep the one they receive rather
        // than calling again.
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_interaction;
    }

    public InteractionPresenterImpl createPresenter() {
        return new InteractionPresenterImpl(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @OnClick(R.id.interaction_attendance_rl)
    public void onAttendanceClick() {
        Intent intent = new Intent(getActivity(), AttendanceActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.interaction_suggestGuest_rl)
    public void onSuggestGuestClick() {
        Intent intent = new Intent(getActivity(), SuggestGuestActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.interaction_rateGuests_rl)
    public void onInviteGuestClick() {
        Intent intent = new Intent(getActivity(), InviteGuestActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.interaction_crew_rl)
    public void onCrewClick() {
        Intent intent = new Intent(getActivity(), CrewGroupsActivity.class);
        startActivity(intent);
    }

    @Override
    public void hideProgress() {
        // Calls arriving while detached are ignored.
        if (attached) {
            loadingAV.hide();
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
}
