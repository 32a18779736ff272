/*
 * Shows one person's details for a judgment and lets the user go on to vote for them. The person
 * comes from the intent's "person" extra, or for a random judgment from the server through
 * PersonJudgmentPresenter. The presenter calls showPerson or showCachedPerson, and showPerson
 * stores the person, fills the bound views and hides the loader. The vote button opens
 * ContestJudgmentSelectActivity, but only once both a competition and a person are available.
 */
package co.evdetia.khandevaneh.competition.contests.contestJudgment.personJudgment;

import android.content.Intent;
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

import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.androidcommon.ui.arshdialog.ArshDialog;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.CompetitionItem;
import co.evdetia.khandevaneh.api.apiobjects.Person;
import co.evdetia.khandevaneh.api.apiobjects.SocialNetwork;
import co.evdetia.khandevaneh.competition.contests.contestJudgment.judgment_select.ContestJudgmentSelectActivity;
import co.evdetia.khandevaneh.skeleton.presenter.Presenter;
import co.evdetia.khandevaneh.skeleton.view.BackActivity;
import co.evdetia.khandevaneh.skeleton.view.ChoiceDialog;
import co.evdetia.khandevaneh.skeleton.view.draggable.DraggableTouchListener;

import com.bumptech.glide.Glide;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

public class PersonJudgmentActivity extends BackActivity implements PersonJudgmentView {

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
    @Bind(R.id.loading_green_av)
    AVLoadingIndicatorView loadingAV;

    /**
     * Cache of the shown person, filled lazily from the intent by getPerson or replaced by
     * showPerson when a random person arrives.
     */
    Person person;

    @Override
    public Presenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_info;
    }

    public PersonJudgmentPresenter buildPresenter() {
        return new PersonJudgmentPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The edit control is never shown on this screen.
        edit.setVisibility(View.GONE);

        // With no person in the intent, the loader keeps showing until showPerson hides it through
        // renderSchedule.
        if (getPerson() == null)
            showLoading();

        vote.setOnTouchListener(new DraggableTouchListener(vote));
        // The vote button starts 300 pixels left of its place and slides to x 0 over 1000 ms, and
        // it can also be dragged.
        vote.setX(-300);
        vote.animate().setStartDelay(0).setDuration(1000).x(0).start();
    }

    @OnClick(R.id.componentVote_vote_ll)
    public void onVoteClick() {
        // Both the competition extra and a person are needed to fill the extras. If either is
        // missing, for instance while a random person is still loading, only a toast asking the
        // user to wait is shown.
        if (getCompetition() != null && getPerson() != null) {
            Intent intent = new Intent(this, ContestJudgmentSelectActivity.class);
            intent.putExtra("judgment id", getCompetition().judgment.judgmentID);
            intent.putExtra("participant id", getPerson().id);
            intent.putExtra("participant name", getPerson().name);
            intent.putExtra("judgment select", getCompetition().judgment.judgmentType);
            intent.putExtra("judgment is random", isRandomJudgment());
            startActivity(intent);
        } else {
            Toast.makeText(this, R.string.contestJudgment_wait, Toast.LENGTH_LONG).show();
        }
    }

    public CompetitionItem getCompetition() {
        return getIntent().getParcelableExtra("competition");
    }

    public Person getPerson() {
        // Reads the intent only while no person is cached, so a person set by showPerson wins over
        // the extra.
        if (person == null)
            person = getIntent().getParcelableExtra("person");
        return person;
    }

    @Override
    public void showPerson(Person person) {
        // Stored first, so that onVoteClick and getPerson use this person from now on.
        this.person = person;
        vote.setVisibility(View.VISIBLE);
        renderSchedule();
        // Name, category and image are skipped only for an exact empty string, while biography is
        // also skipped when null. A view hidden here is never made visible again by a later call.
        if (!"".equals(person.name)) {
            name.setText(person.name);
        } else {
            name.setVisibility(View.GONE);
        }
        if (!"".equals(person.category))
            category.setText(HtmlUtils.toPersianDigits(person.category));
        else
            category.setVisibility(View.GONE);

        if (person.biography != null && !"".equals(person.biography))
            biography.setText(HtmlUtils.toPersianDigits(person.biography));
        else
            biography.setVisibility(View.GONE);

        if (!"".equals(person.imageUrl)) {
            Glide.with(this)
                    .load(person.imageUrl)
                    .into(image);
        }

        // The badge is set both ways, so it follows the latest person shown.
        if (person.isOfficial)
            official.setVisibility(View.VISIBLE);
        else
            official.setVisibility(View.GONE);

        // One row is appended per social network, and the wrapper is not cleared first.
        if (person.socialNetworks != null) {
            for (final SocialNetwork socialNetwork : person.socialNetworks) {
                addSocialNetworkView(socialNetwork);
            }
        }

        if (person.biography != null && !"".equals(person.biography))
            biography.setText(HtmlUtils.toPersianDigits(person.biography));
        else
            biography.setVisibility(View.GONE);
    }

    private void addSocialNetworkView(final SocialNetwork socialNetwork) {
        // Inflated against the wrapper so the row gets the wrapper's layout params, but not
        // attached until addView at the end.
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.component_guest_social_network, socialNetworkWrapper, false);

        final TextView title = (TextView) contentView.findViewById(R.id.socialNetwork_title_tv);
        final ImageView image = (ImageView) contentView.findViewById(R.id.socialNetwork_image_iv);

        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent open_link = new Intent(Intent.ACTION_VIEW);
                    open_link.setData(Uri.parse(socialNetwork.link));

                    // Checks that some installed activity can handle the link before starting it.
                    // If none can, a one-button dialog says no browser was found.
                    List<ResolveInfo> list = getPackageManager().queryIntentActivities(open_link, 0);
                    if (list != null && list.size() > 0)
                        startActivity(open_link);
                    else
                        new ChoiceDialog(PersonJudgmentActivity.this).setButtonMode(ArshDialog.ButtonMode.ONE_BUTTON_OK)
                                .setMessageRes(R.string.noBrowserError_message)
                                .tryShow();
                } catch (Exception e) {
                    // Any exception while parsing the link or starting the activity ends here in a
                    // toast.
                    Toast.makeText(PersonJudgmentActivity.this, R.string.guest_link_error, Toast.LENGTH_LONG).show();
                }
            }
        });

        // Title and icon are set only when non-null and non-empty; otherwise the row keeps what
        // its layout defines.
        if (socialNetwork.title != null && !"".equals(socialNetwork.title))
            title.setText(HtmlUtils.toPersianDigits(socialNetwork.title));

        if (socialNetwork.iconUrl != null && !"".equals(socialNetwork.iconUrl)) {
            Glide.with(this)
                    .load(socialNetwork.iconUrl)
                    .into(image);
        }
        socialNetworkWrapper.addView(contentView);
    }

    @Override
    public void showCachedPerson() {
        // With no person in the intent nothing is shown and the loader keeps running.
        if (getPerson() != null)
            showPerson(getPerson());
    }

    @Override
    public boolean isRandomJudgment() {
        // A missing extra counts as false. onVoteClick forwards this value under the key "judgment
        // is random".
        return getIntent().getBooleanExtra("is random judgment", false);
    }

    @Override
    public int getJudgmentId() {
        // Needs the "competition" extra with a judgment; without it this throws
        // NullPointerException.
        return getCompetition().judgment.judgmentID;
    }

    @Override
    public void renderSchedule() {
        // Called from showPerson; it ends the spinner that showLoading started.
        loadingAV.hide();
    }

    public void showLoading() {
        loadingAV.smoothToShow();
    }
}
