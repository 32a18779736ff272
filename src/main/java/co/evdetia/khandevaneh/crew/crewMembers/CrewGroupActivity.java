/*
 * Screen listing the members of one crew group. Its CrewGroupPresenter reads the group name from
 * the "group name" intent extra, starts the load, and reports back through showGroupName,
 * showMembers or showEmpty. Row taps come back through openMember, which starts CrewMemberActivity
 * with the chosen Person. The loading indicator is shown in onCreate and hidden by renderSchedule
 * once a result arrives.
 */
package co.evdetia.khandevaneh.crew.crewMembers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;

import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.Person;
import co.evdetia.khandevaneh.events.EventTypes;
import co.evdetia.khandevaneh.skeleton.presenter.Presenter;
import co.evdetia.khandevaneh.skeleton.view.ViewActivity;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

public class CrewGroupActivity extends ViewActivity implements CrewGroupView {

    @Bind(R.id.crewGroup_name_tv) TextView groupName;
    @Bind(R.id.crewGroup_members_rv) RecyclerView memberList;
    @Bind(R.id.loading_av) AVLoadingIndicatorView loadingAV;
    CrewMemberAdapter adapter;

    @Override
    public Presenter createPresenter() {
        return createGroupPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_crew_group;
    }

    public CrewGroupPresenter createGroupPresenter (){
        return new CrewGroupPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackEvent(EventTypes.CrewEvent.CREW_VIEWED_GROUP);

        showLoading();
        memberList.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        memberList.setLayoutManager(llm);
        // createPresenter builds a CrewGroupPresenter, which this cast expects from getPresenter;
        // the adapter sends row taps to that presenter's openMember.
        adapter = new CrewMemberAdapter(this, (CrewGroupPresenter) getPresenter());
        memberList.setAdapter(adapter);
    }

    @Override
    public void showMembers(List<Person> members) {
        adapter.setMembers(members);
        renderSchedule();
    }

    /**
     * Called for an empty member list: the adapter keeps whatever rows it held, and only the
     * loading indicator is hidden.
     */
    @Override
    public void showEmpty() {
        renderSchedule();
    }

    @Override
    public String getGroupName() {
        // Returns null when the launching intent lacks the "group name" extra, and the presenter
        // then skips loading.
        return getIntent().getStringExtra("group name");
    }

    @Override
    public void showGroupName(String groupName) {
        this.groupName.setText(HtmlUtils.toPersianDigits(groupName));
    }

    @Override
    public void openMember(Person person) {
        Intent intent = new Intent(this, CrewMemberActivity.class);
        intent.putExtra("person", person);
        startActivity(intent);
    }

    public void showLoading() {
        loadingAV.smoothToShow();
    }

    @Override
    public void renderSchedule() {
        loadingAV.hide();
    }
}
