/*
 * Shows the crew screen: two manager portraits and crew group names split across two columns. A
 * presenter built in createPresenter supplies data through the CrewGroupsView callbacks
 * showManagers and showGroups. Each callback hides the loading indicator started in onCreateView
 * and then fills the views. Tapping a portrait opens CrewMemberActivity with that Person, and
 * tapping a group name opens CrewGroupActivity with the group's keyValue.
 */
package co.evdetia.khandevaneh.crew.crewGroups;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.CrewGroupsResponse;
import co.evdetia.khandevaneh.api.apiobjects.Person;
import co.evdetia.khandevaneh.crew.crewMembers.CrewGroupActivity;
import co.evdetia.khandevaneh.crew.crewMembers.CrewMemberActivity;
import co.evdetia.khandevaneh.skeleton.presenter.Presenter;
import co.evdetia.khandevaneh.skeleton.view.PresenterFragment;

import com.bumptech.glide.Glide;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class CrewGroupsFragment extends PresenterFragment implements CrewGroupsView {
    /**
     * Index 0 backs the first portrait and index 1 the second, so taps before any data arrives do
     * nothing.
     */
    List<Person> crewMembers = new ArrayList<>();
    /**
     * Set in onAttach and cleared in onDetach; presenter callbacks that arrive while detached are
     * dropped so that getActivity() and the views are not touched then.
     */
    boolean attached = false;
    @Bind(R.id.crew_image1_iv)
    ImageView manager1Image;
    @Bind(R.id.crew_image2_iv)
    ImageView manager2Image;
    @Bind(R.id.loading_green_av)
    AVLoadingIndicatorView loadingAV;
    @Bind(R.id.crew_groupsWrapper1_ll)
    LinearLayout groupsWrapper1;
    @Bind(R.id.crew_groupsWrapper2_ll)
    LinearLayout groupsWrapper2;

    @Override
    public Presenter createPresenter() {
        return createCrewGroupsPresenter();
    }

    /**
     * Passes this fragment as the view the presenter reports to.
     */
    public CrewGroupsPresenterImpl createCrewGroupsPresenter() {
        CrewGroupsPresenterImpl presenter = new CrewGroupsPresenterImpl(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_crew;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // showLoading dereferences loadingAV, so it relies on the views being bound once
        // super.onCreateView returns.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        showLoading();
        return v;
    }

    @OnClick(R.id.crew_image1_iv)
    public void onManager1Click() {
        // The size check keeps a tap on an empty list, or before the managers arrive, from reading
        // past the end.
        if (crewMembers.size() > 0) {
            openMember(crewMembers.get(0));
        }
    }

    @OnClick(R.id.crew_image2_iv)
    public void onManager2Click() {
        if (crewMembers.size() > 1) {
            openMember(crewMembers.get(1));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attached = true;
    }

    @Override
    public void showManagers(List<Person> crewMembers) {
        if (attached) {
            hideProgress();
            // Appends to the list the click handlers read; the branches below pick how many
            // portraits to show, e.g. one person loads image 1 and hides image 2.
            this.crewMembers.addAll(crewMembers);
            if (this.crewMembers.size() >= 2) {
                // Glide loads each imageUrl asynchronously into its portrait; the attached check
                // above is what keeps getActivity() usable here.
                Glide.with(getActivity()).load(this.crewMembers.get(0).imageUrl)
                        .into(manager1Image);
                Glide.with(getActivity()).load(this.crewMembers.get(1).imageUrl)
                        .into(manager2Image);
                manager1Image.setVisibility(View.VISIBLE);
                manager2Image.setVisibility(View.VISIBLE);
            } else if (this.crewMembers.size() >= 1) {
                Glide.with(getActivity()).load(this.crewMembers.get(0).imageUrl)
                        .into(manager1Image);
                manager1Image.setVisibility(View.VISIBLE);
                manager2Image.setVisibility(View.GONE);
            } else {
                manager1Image.setVisibility(View.GONE);
                manager2Image.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void showGroups(List<CrewGroupsResponse.CrewGroup> crewGroups) {
        if (attached) {
            hideProgress();
            // Groups alternate between the two column wrappers
            for (int i = 0; i < crewGroups.size(); i++) {
                final CrewGroupsResponse.CrewGroup group = crewGroups.get(i);
                // With three groups, indexes 0 and 2 go to groupsWrapper2 and index 1 to
                // groupsWrapper1, so the second wrapper holds the extra group on odd counts.
                if (i % 2 == 0) {
                    addGroupView(group, groupsWrapper2);
                } else {
                    addGroupView(group, groupsWrapper1);
                }
            }
        }
    }

    private void addGroupView(final CrewGroupsResponse.CrewGroup group, LinearLayout wrapper) {
        if (attached) {
            // groupsWrapper1 only supplies layout parameters because attachToRoot is false; the
            // view is added to the chosen wrapper below.
            View groupView = LayoutInflater.from(getActivity()).inflate(R.layout.component_crew_group_name, groupsWrapper1, false);
            TextView name = (TextView) groupView.findViewById(R.id.crewGroup_name_tv);
            name.setText(group.name);
            groupView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the group's keyValue, not its displayed name, under the "group name"
                    // extra.
                    openGroup(group.keyValue);
                }
            });
            wrapper.addView(groupView);
        }

    }

    /**
     * The extra key, space included, must match the one CrewMemberActivity reads.
     */
    public void openMember(Person crewMember) {
        Intent intent = new Intent(getActivity(), CrewMemberActivity.class);
        intent.putExtra("person", crewMember);
        startActivity(intent);
    }

    public void openGroup(String groupName) {
        Intent intent = new Intent(getActivity(), CrewGroupActivity.class);
        // CrewGroupActivity must read this same key, space included.
        intent.putExtra("group name", groupName);
        startActivity(intent);
    }

    @Override
    public void hideProgress() {
        // Skips the view call while detached; showLoading has no such check.
        if (attached) {
            loadingAV.hide();
        }
    }

    public void showLoading() {
        loadingAV.smoothToShow();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        attached = false;
    }
}
