/*
 * Shows the details of one crew member, passed as the Parcelable extra "person" by the group
 * screen. The presenter it creates is a CrewGroupPresenter holding this activity as its member
 * view, so attach loads nothing and all data comes from the intent. Empty or null text fields are
 * hidden rather than shown blank.
 */
package co.evdetia.khandevaneh.crew.crewMembers;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.Person;
import co.evdetia.khandevaneh.events.EventTypes;
import co.evdetia.khandevaneh.skeleton.presenter.Presenter;
import co.evdetia.khandevaneh.skeleton.view.ViewActivity;

import com.bumptech.glide.Glide;

public class CrewMemberActivity extends ViewActivity implements CrewMemberView {

    @Bind(R.id.crewMember_name_tv) TextView name;
    @Bind(R.id.crewMember_position_tv) TextView position;
    @Bind(R.id.crewMember_biography_tv) TextView biography;
    @Bind(R.id.crewMember_image_iv) ImageView image;

    @Override
    public Presenter createPresenter() {
        return createMemberPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_crew_member;
    }

    public CrewGroupPresenter createMemberPresenter (){
        return new CrewGroupPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackEvent(EventTypes.CrewEvent.CREW_VIEWED_MEMBER);

        Person person = getIntent().getParcelableExtra("person");

        // Without the extra, the layout stays as inflated, with no field filled or hidden.
        if(person != null){
            showMember(person);
        }
    }

    public void showMember(Person person){
        if(person.name != null && !"".equals(person.name)){
            name.setText(person.name);
        }else{
            name.setVisibility(View.GONE);
        }

        if(person.category != null && !"".equals(person.category)){
            position.setText(HtmlUtils.toPersianDigits(person.category));
        }else{
            position.setVisibility(View.GONE);
        }

        if(person.biography != null && !"".equals(person.biography)) {
            biography.setText(HtmlUtils.toPersianDigits(person.biography));
        }else{
            biography.setVisibility(View.GONE);
        }

        // With no image URL the image view is left as inflated rather than hidden, unlike the text
        // fields.
        if(person.imageUrl != null && !"".equals(person.imageUrl)){
            Glide.with(this)
                .load(person.imageUrl)
                .into(image);
        }
    }

    /**
     * Nothing is loaded on this screen, so there is no loading state to end.
     */
    @Override
    public void renderSchedule() {
    }
}
