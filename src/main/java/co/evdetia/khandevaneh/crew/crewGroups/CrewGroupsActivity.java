/*
 * A screen that lists the crew: it shows a loading indicator on create, and its presenter then
 * fills it in as results arrive. showManagers puts up to two manager photos into two image slots,
 * and showGroups spreads group names over two columns. Tapping a photo or a group name starts the
 * member or group screen with the chosen data in the intent. The managers list is state shared
 * between showManagers and the click handlers, which index into it.
 */
package co.evdetia.khandevaneh.crew.crewGroups;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
import co.evdetia.khandevaneh.skeleton.view.BackActivity;

import com.bumptech.glide.Glide;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class CrewGroupsActivity extends BackActivity implements CrewGroupsView {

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

    /**
     * Stays empty until showManagers runs, so the size checks in the click handlers make an early
     * tap on a slot do nothing.
     */
    List<Person> managers = new ArrayList<>();

    @OnClick(R.id.crew_image1_iv)
    public void onManager1Click() {
        if (managers.size() > 0)
            openManager(managers.get(0));
    }

    @OnClick(R.id.crew_image2_iv)
    public void onManager2Click() {
        if (managers.size() > 1)
            openManager(managers.get(1));
    }

    public void openGroup(String name) {
        Intent intent = new Intent(this, CrewGroupActivity.class);
        // The extra is named for the group but carries whatever string the caller passes;
        // addGroupView passes keyValue, not the displayed name.
        intent.putExtra("group name", name);
        startActivity(intent);
    }

    @Override
    public void showManagers(List<Person> managers) {
        renderSchedule();
        // Appends rather than replaces, so the images come from the first two entries ever added.
        this.managers.addAll(managers);
        if (this != null) {
            if (this.managers.size() >= 2) {
                // Glide loads each imageUrl in the background and sets the image on the view once
                // it is ready.
                Glide.with(this).load(this.managers.get(0).imageUrl).into(manager1Image);
                Glide.with(this).load(this.managers.get(1).imageUrl).into(manager2Image);
                manager1Image.setVisibility(View.VISIBLE);
                manager2Image.setVisibility(View.VISIBLE);
            } else if (this.managers.size() >= 1) {
                Glide.with(this).load(this.managers.get(0).imageUrl).into(manager1Image);
                manager1Image.setVisibility(View.VISIBLE);
                manager2Image.setVisibility(View.GONE);
            } else {
                manager1Image.setVisibility(View.GONE);
                manager2Image.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showGroups(List<CrewGroupsResponse.CrewGroup> groups) {
        renderSchedule();
        // Groups alternate between columns, starting with groupsWrapper2: for five groups, indices
        // 0, 2 and 4 go to groupsWrapper2 and indices 1 and 3 go to groupsWrapper1.
        for (int i = 0; i < groups.size(); i++) {
            CrewGroupsResponse.CrewGroup group = groups.get(i);
            if (i % 2 == 0) {
                addGroupView(group, groupsWrapper2);
            } else {
                addGroupView(group, groupsWrapper1);
            }
        }
    }

    private void addGroupView(final CrewGroupsResponse.CrewGroup group, LinearLayout wrapper) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // attachToRoot is false, so the inflated row is only returned here and joins its column
        // through wrapper.addView below; groupsWrapper1 only supplies layout parameters.
        View view = inflater.inflate(R.layout.component_crew_group_name, groupsWrapper1, false);
        TextView name = (TextView) view.findViewById(R.id.crewGroup_name_tv);
        name.setText(group.name);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGroup(group.keyValue);
            }
        });
        wrapper.addView(view);
    }

    @Override
    public void renderSchedule() {
        // showManagers and showGroups both call this first, so whichever result arrives first
        // hides the indicator.
        loadingAV.hide();
    }

    public void showLoading() {
        loadingAV.smoothToShow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays visible until showManagers or showGroups first calls renderSchedule.
        showLoading();
    }

    @Override
    public Presenter createPresenter() {
        return newPresenter();
    }

    /**
     * Passes this activity as the ResultView, which the presenter's constructor casts to
     * CrewGroupsView.
     */
    public CrewGroupsPresenterImpl newPresenter() {
        return new CrewGroupsPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_crew;
    }

    public void openManager(co.evdetia.khandevaneh.api.apiobjects.Person manager) {
        Intent intent = new Intent(this, CrewMemberActivity.class);
        intent.putExtra("person", manager);
        startActivity(intent);
    }
}
