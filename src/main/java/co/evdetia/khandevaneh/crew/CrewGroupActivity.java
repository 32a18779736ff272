/*
 * Lists the members of one crew group. onCreate shows the loading indicator and sets up a vertical
 * RecyclerView with a CrewGroupAdapter tied to the presenter. Results come back through
 * showMembers or onLoadError, and both hide the indicator. getGroupName reads the "group name"
 * intent extra. openMember starts CrewMemberActivity with the chosen member's fields as separate
 * extras.
 */
package co.evdetia.khandevaneh.crew;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;

import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.base.presenter.Presenter;
import co.evdetia.khandevaneh.base.view.BaseActivity;
import co.evdetia.khandevaneh.api.apiobjects.CrewMember;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

public class CrewGroupActivity extends BaseActivity implements CrewGroupView{

    @Bind(R.id.crewGroup_members_rv)
    RecyclerView memberList;
    @Bind(R.id.crewGroup_name_tv)
    TextView groupName;
    @Bind(R.id.loading_av)
    AVLoadingIndicatorView loadingAV;
    CrewGroupAdapter adapter;

    @Override
    public Presenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_crew_group;
    }

    public CrewGroupPresenter buildPresenter(){
        return new CrewGroupPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLoading();

        memberList.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        memberList.setLayoutManager(llm);

        // The cast holds because createPresenter returns the CrewGroupPresenter from
        // buildPresenter.
        adapter = new CrewGroupAdapter(this, (CrewGroupPresenter) getPresenter());
        memberList.setAdapter(adapter);

    }

    @Override
    public void showMembers (List<CrewMember> members){
        // The adapter receives the list as given; the indicator is hidden only after the list is
        // set.
        adapter.setMembers(members);
        hideLoading();
    }

    @Override
    public void onLoadError(){
        hideLoading();
    }

    @Override
    public String getGroupName (){
        return getIntent().getStringExtra("group name");
    }

    @Override
    public void setGroupName (String title){
        // Digits in the title are shown as Persian digits.
        groupName.setText(HtmlUtils.toPersianDigits(title));
    }

    @Override
    public void openMember (CrewMember member){
        Intent intent = new Intent(this, CrewMemberActivity.class);
        // The member's int id travels under the "requested url" key; the other fields go as
        // separate string extras, not as one object.
        intent.putExtra("requested url", member.id);
        intent.putExtra("member name", member.name);
        intent.putExtra("member bio", member.biography);
        intent.putExtra("member position", member.position);
        intent.putExtra("member image", member.imageUrl);
        startActivity(intent);
    }

    public void showLoading (){
        loadingAV.smoothToShow();
    }

    @Override
    public void hideLoading (){
        loadingAV.hide();
    }

}
