/*
 * Shows one crew member's details from the launching intent. onCreate rebuilds a CrewMember from
 * four string extras and passes it to showMember, which fills or hides each bound view.
 * super.onCreate runs first because the base activity sets up the layout the bound fields refer
 * to, and showMember needs those views.
 */
package co.evdetia.khandevaneh.crew;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.base.presenter.Presenter;
import co.evdetia.khandevaneh.base.view.BaseActivity;
import co.evdetia.khandevaneh.api.apiobjects.CrewMember;

import com.bumptech.glide.Glide;

public class CrewMemberActivity extends BaseActivity implements ProgressView {

    @Bind(R.id.crewMember_name_tv)
    TextView name;
    @Bind(R.id.crewMember_position_tv)
    TextView position;
    @Bind(R.id.crewMember_biography_tv)
    TextView biography;
    @Bind(R.id.crewMember_image_iv)
    ImageView image;

    @Override
    public int getLayoutId() {
        return R.layout.activity_crew_member;
    }

    @Override
    public Presenter createPresenter() {
        // The presenter is a CrewGroupPresenter tied to this activity as its ProgressView.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String imageUrl = intent.getStringExtra("member image");
        String name = intent.getStringExtra("member name");
        String bio = intent.getStringExtra("member bio");
        String position = intent.getStringExtra("member position");

        // The constructor takes name, image URL, position and biography in that order, which
        // differs from the order the extras are read.
        CrewMember member = new CrewMember(name, imageUrl,position, bio);

        showMember(member);
    }

    public CrewGroupPresenter newPresenter() {
        return new CrewGroupPresenter(this);
    }

    public void showMember(CrewMember member) {
        // Only an empty string hides a view; biography alone is also hidden when null. The name is
        // shown as given, while position and biography pass through HtmlUtils.toPersianDigits
        // first.
        if (!"".equals(member.name))
            name.setText(member.name);
        else
            name.setVisibility(View.GONE);

        if (!"".equals(member.position))
            position.setText(HtmlUtils.toPersianDigits(member.position));
        else
            position.setVisibility(View.GONE);


        if (member.biography != null && !"".equals(member.biography))
            biography.setText(HtmlUtils.toPersianDigits(member.biography));
        else
            biography.setVisibility(View.GONE);

        // With an empty URL nothing is loaded, and the image view stays visible with its layout
        // content.
        if (!"".equals(member.imageUrl))
            Glide.with(this).load(member.imageUrl).into(image);

    }

    @Override
    public void hideProgress() {

    }
}
