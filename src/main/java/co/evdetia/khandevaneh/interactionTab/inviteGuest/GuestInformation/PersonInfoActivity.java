/*
 * Shows one suggested guest's profile and lets the user open that guest for editing. The guest is
 * a Person parcelable read from the "person" extra of the launching intent. onCreate calls super
 * first, and the @Bind fields must be bound by then, because bindPerson and the visibility calls
 * use them. Each text view is either filled or hidden, and the official badge follows isOfficial.
 * Each social network becomes an inflated row that opens its link with ACTION_VIEW, but only after
 * checking that some activity can handle it.
 */
package co.evdetia.khandevaneh.interactionTab.inviteGuest.GuestInformation;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import co.evdetia.androidcommon.ui.arshdialog.ArshDialog;
import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.Person;
import co.evdetia.khandevaneh.api.apiobjects.SocialNetwork;
import co.evdetia.khandevaneh.interactionTab.inviteGuest.suggestGuest.SuggestGuestActivity;
import co.evdetia.khandevaneh.skeleton.presenter.EmptyPresenter;
import co.evdetia.khandevaneh.skeleton.presenter.Presenter;
import co.evdetia.khandevaneh.skeleton.view.BackActivity;
import co.evdetia.khandevaneh.skeleton.view.ChoiceDialog;

import com.bumptech.glide.Glide;

import java.util.List;

public class PersonInfoActivity extends BackActivity {
    @Bind(R.id.guestInfo_name_tv)
    TextView name;
    @Bind(R.id.guestInfo_category_tv)
    TextView category;
    @Bind(R.id.guestInfo_biography_tv)
    TextView biography;
    @Bind(R.id.guestInfo_image_iv)
    ImageView image;
    @Bind(R.id.guestInfo_official_rl)
    RelativeLayout official;
    @Bind(R.id.guestInfo_socialNetworksWrapper_ll)
    LinearLayout socialNetworkWrapper;
    @Bind(R.id.componentVote_vote_ll)
    LinearLayout vote;
    @Bind(R.id.guestInfo_edit_tv)
    TextView edit;

    /**
     * Holds the Person read from the intent, or null when no extra was passed. onEditClick
     * forwards it as it is.
     */
    Person person;

    /**
     * The screen needs no presenter logic of its own, so it returns an EmptyPresenter.
     */
    @Override
    public Presenter createPresenter() {
        return createToolbarConfig();
    }

    @Override
    public void renderSchedule() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_info;
    }

    public EmptyPresenter createToolbarConfig() {
        return new EmptyPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a "person" extra nothing is bound and the views keep their layout defaults. The
        // edit button is still shown and the vote strip is still hidden.
        person = getPersonFromIntent();
        if (person != null)
            bindPerson(person);
        edit.setVisibility(View.VISIBLE);
        vote.setVisibility(View.GONE);
    }

    @OnClick(R.id.guestInfo_edit_tv)
    public void onEditClick() {
        // SuggestGuestActivity receives the Person under "person", the same key this activity
        // reads it from.
        Intent editIntent = new Intent(this, SuggestGuestActivity.class);
        editIntent.putExtra("person", person);
        startActivity(editIntent);
    }

    public Person getPersonFromIntent() {
        // Returns null when the extra is missing. The parcelable's type is inferred from the
        // Person return type.
        return getIntent().getParcelableExtra("person");
    }

    /**
     * Views are only ever hidden here, never shown again. Calling this a second time with fuller
     * data would therefore not bring back a view that an earlier call hid.
     */
    public void bindPerson(Person person) {
        if (!"".equals(person.name))
            name.setText(person.name);
        else
            name.setVisibility(View.GONE);

        // Category and biography text pass through toPersianDigits before display; the name is set
        // unchanged.
        if (!"".equals(person.category))
            category.setText(HtmlUtils.toPersianDigits(person.category));
        else
            category.setVisibility(View.GONE);

        if ((person.biography != null && !"".equals(person.biography)))
            biography.setText(HtmlUtils.toPersianDigits(person.biography));
        else
            biography.setVisibility(View.GONE);

        // When imageUrl is an empty string no load starts, and the image view keeps what the
        // layout gives it.
        if (!"".equals(person.imageUrl))
            Glide.with(this).load(person.imageUrl).into(image);

        if (person.isOfficial)
            official.setVisibility(View.VISIBLE);
        else
            official.setVisibility(View.GONE);

        // A null list adds no rows. Otherwise one row is added per network, appended after any
        // rows already in the wrapper.
        if (person.socialNetworks != null)
            for (SocialNetwork socialNetwork : person.socialNetworks)
                addSocialNetworkView(socialNetwork);


        if ((person.biography != null && !"".equals(person.biography)))
            biography.setText(HtmlUtils.toPersianDigits(person.biography));
        else
            biography.setVisibility(View.GONE);
    }

    /**
     * The row is inflated with attachToRoot false, so it gets the wrapper's layout params but is
     * configured before addView inserts it at the end.
     */
    private void addSocialNetworkView(final SocialNetwork socialNetwork) {
        View tabView = LayoutInflater.from(this).inflate(R.layout.component_guest_social_network, socialNetworkWrapper, false);
        TextView title = (TextView) tabView.findViewById(R.id.socialNetwork_title_tv);
        ImageView image = (ImageView) tabView.findViewById(R.id.socialNetwork_image_iv);
        // The click handler captures this row's final socialNetwork, so each row opens its own
        // link.
        tabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent openLinkIntent = new Intent(Intent.ACTION_VIEW);
                    openLinkIntent.setData(Uri.parse(socialNetwork.link));
                    PackageManager packageManager = getPackageManager();
                    // queryIntentActivities with flags 0 lists the activities that can take the
                    // VIEW intent. An empty list shows a one-button dialog instead of calling
                    // startActivity, which would throw ActivityNotFoundException.
                    List<ResolveInfo> list = packageManager.queryIntentActivities(openLinkIntent,
                            0);
                    if (list != null && list.size() > 0)
                        startActivity(openLinkIntent);
                    else
                        new ChoiceDialog(PersonInfoActivity.this)
                                .setButtonMode(ArshDialog.ButtonMode.ONE_BUTTON_OK)
                                .setMessageRes(R.string.noBrowserError_message)
                                .tryShow();
                } catch (Exception e) {
                    // Any failure to open the link, such as a missing one, ends in a toast rather
                    // than a crash.
                    Toast.makeText(PersonInfoActivity.this, R.string.guest_link_error, Toast.LENGTH_LONG).show();
                }
            }
        });

        // Title and icon are set only for values that are neither null nor empty. Otherwise the
        // row keeps the layout's defaults.
        if (socialNetwork.title != null && !"".equals(socialNetwork.title))
            title.setText(HtmlUtils.toPersianDigits(socialNetwork.title));

        if (socialNetwork.iconUrl != null && !"".equals(socialNetwork.iconUrl))
            Glide.with(this).load(socialNetwork.iconUrl).into(image);

        socialNetworkWrapper.addView(tabView);
    }
}
