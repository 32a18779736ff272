/*
 * Shows the crew screen: two manager images and a fixed set of group labels, with a loading
 * indicator until data arrives. CrewGroupsPresenterImpl reports back through the CrewGroupsView
 * methods. showManagers appends to the managers list and loads the first two image URLs with
 * Glide, and the two image taps open those same entries. A tap on a group label starts
 * CrewGroupActivity with the label's text as the "group name" extra. The attached flag, set in
 * onAttach and cleared in onDetach, keeps results that arrive while detached from being stored.
 */
package co.evdetia.khandevaneh.crew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.skeleton.presenter.Presenter;
import co.evdetia.khandevaneh.skeleton.view.PresenterFragment;
import co.evdetia.khandevaneh.api.apiobjects.CrewGroupsResponse;
import co.evdetia.khandevaneh.api.apiobjects.Person;
import co.evdetia.khandevaneh.crew.crewGroups.CrewGroupsPresenterImpl;
import co.evdetia.khandevaneh.crew.crewGroups.CrewGroupsView;
import co.evdetia.khandevaneh.crew.crewMembers.CrewGroupActivity;
import co.evdetia.khandevaneh.crew.crewMembers.CrewMemberActivity;

import com.bumptech.glide.Glide;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class CrewFragment extends PresenterFragment implements CrewGroupsView{

    @Bind(R.id.crew_image1_iv)
    ImageView manager1Img;
    @Bind(R.id.crew_image2_iv)
    ImageView manager2Img;
    @Bind(R.id.loading_green_av)
    AVLoadingIndicatorView loadingAV;
    /**
     * Index 0 and 1 back the two image taps. Entries are appended, not replaced, so a second
     * callback adds after the existing ones.
     */
    List<Person> managers = new ArrayList<>();
    boolean attached = false;

    @Override
    public Presenter createPresenter() {
        return buildPresenter();
    }

    public CrewGroupsPresenterImpl buildPresenter(){
        return new CrewGroupsPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_crew;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @OnClick ({R.id.crew_1_tv, R.id.crew_2_tv, R.id.crew_3_tv, R.id.crew_4_tv, R.id.crew_5_tv,
            R.id.crew_6_tv, R.id.crew_7_tv, R.id.crew_8_tv, R.id.crew_9_tv, R.id.crew_10_tv,
            R.id.crew_11_tv, R.id.crew_12_tv, R.id.crew_13_tv, R.id.crew_14_tv, R.id.crew_15_tv,
            R.id.crew_16_tv, R.id.crew_17_tv, R.id.crew_18_tv, R.id.crew_19_tv, R.id.crew_20_tv,
            R.id.crew_21_tv, R.id.crew_22_tv, R.id.crew_23_tv})
    public void onGroupClick (View v){
        // The group name is the label's displayed text, so it depends on the layout's strings.
        openGroup(((TextView)v).getText().toString());
    }

    @OnClick (R.id.crew_image1_iv)
    public void onManager1Click (){
        // Before any managers arrive, the tap does nothing.
        if (managers.size() > 0) {
            openMember(managers.get(0));
        }
    }


    @OnClick (R.id.crew_image2_iv)
    public void onManager2Click (){
        if (managers.size() > 1) {
            openMember(managers.get(1));
        }
    }

    public void openGroup (String groupName){
        Intent intent = new Intent(getActivity(), CrewGroupActivity.class);
        intent.putExtra("group name", groupName);
        startActivity(intent);
    }

    public String getTitle(){
        return getResources().getString(R.string.crew_group_managers);
    }

    @Override
    public void showManagers (List<Person> members){

        hideProgress();
        // The indicator is hidden even when detached, but members are kept only while attached.
        if (attached) {
            managers.addAll(members);

            // Images load only once at least two managers exist. With exactly one manager neither
            // image is set, yet onManager1Click would still open that manager.
            if (managers.size() >= 2) {

                if (getActivity() != null) {
                    Glide.with(getActivity()).load(managers.get(0).imageUrl).into(manager1Img);
                    Glide.with(getActivity()).load(managers.get(1).imageUrl).into(manager2Img);
                }
            }
        }
    }

    public void openMember (Person member){
        Intent intent = new Intent(getActivity(), CrewMemberActivity.class);
        // putExtra accepts the Person only as a Parcelable or Serializable, so Person must be one
        // of these.
        intent.putExtra("person", member);
        startActivity(intent);

    }

    @Override
    public void showGroups (List<CrewGroupsResponse.CrewGroup> groups){
        // The 23 group labels are fixed in the layout.
        hideProgress();
    }

    @Override
    public void hideProgress (){
        loadingAV.hide();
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
