/*
 * Shows one guest's profile, passed as a serialized Guest under the "guest" extra: name, category,
 * biography, portrait, an official badge, and one tappable row per social network. onCreate reads
 * the extra and, when it is present, fills the views through showGuest. It keeps the guest so the
 * edit action can forward it to SuggestGuestActivity under the same key. Each social row opens its
 * link with an ACTION_VIEW intent. It shows a dialog when no app can handle the link and a toast
 * when building or starting the intent throws.
 */
package co.evdetia.khandevaneh.interactionTab.inviteGuest.GuestInformation;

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
import co.evdetia.khandevaneh.api.apiobjects.Guest;
import co.evdetia.khandevaneh.api.apiobjects.SocialNetwork;
import co.evdetia.khandevaneh.interactionTab.inviteGuest.suggestGuest.SuggestGuestActivity;
import co.evdetia.khandevaneh.skeleton.presenter.EmptyPresenter;
import co.evdetia.khandevaneh.skeleton.presenter.Presenter;
import co.evdetia.khandevaneh.skeleton.view.BackActivity;
import co.evdetia.khandevaneh.skeleton.view.ChoiceDialog;

import com.bumptech.glide.Glide;

import java.util.List;

public class GuestInfoActivity extends BackActivity {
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
    /**
     * Null when the extra was missing; onEditClick then forwards null.
     */
    Guest currentGuest;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guest_info;
    }

    @Override
    public Presenter createPresenter() {
        return createActivityPresenter();
    }

    public EmptyPresenter createActivityPresenter() {
        return new EmptyPresenter();
    }

    @Override
    public void renderSchedule() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // showGuest writes to the bound views, so it must follow super.onCreate.
        Guest guest = (Guest) getIntent().getSerializableExtra("guest");
        if (guest != null) {
            showGuest(guest);
            currentGuest = guest;
        }
    }

    @OnClick(R.id.guestInfo_edit_tv)
    public void onEditClick() {
        Intent intent = new Intent(GuestInfoActivity.this, SuggestGuestActivity.class);
        // Forwards the object this screen shows; because image is transient, the receiver gets it
        // without a local file.
        intent.putExtra("guest", currentGuest);
        startActivity(intent);
    }

    public void showGuest(Guest guest) {
        // Only the empty string hides a field; a null name or category is not hidden by this test.
        if (!"".equals(guest.name)) {
            name.setText(guest.name);
        } else {
            name.setVisibility(View.GONE);
        }

        if (!"".equals(guest.category)) {
            // Category, biography and social titles go through HtmlUtils.toPersianDigits; name and
            // image URL are used unchanged.
            category.setText(HtmlUtils.toPersianDigits(guest.category));
        } else {
            category.setVisibility(View.GONE);
        }

        if (guest.biography != null && !"".equals((guest.biography))) {
            biography.setText(HtmlUtils.toPersianDigits(guest.biography));
        } else {
            biography.setVisibility(View.GONE);
        }

        // An empty imageUrl leaves the ImageView with its layout default.
        if (!"".equals(guest.imageUrl)) {
            Glide.with(this).load(guest.imageUrl).into(image);
        }

        if (guest.isOfficial) {
            official.setVisibility(View.VISIBLE);
        } else {
            official.setVisibility(View.GONE);
        }

        // Rows are appended to the wrapper, so calling showGuest twice on one screen doubles them.
        if (guest.socialNetworks != null) {
            for (SocialNetwork socialNetwork : guest.socialNetworks) {
                addSocialNetwork(socialNetwork);
            }
        }

        if (guest.biography != null && !"".equals((guest.biography))) {
            biography.setText(HtmlUtils.toPersianDigits(guest.biography));
        } else {
            biography.setVisibility(View.GONE);
        }
    }

    private void addSocialNetwork(final SocialNetwork socialNetwork) {
        View socialNetworkView = LayoutInflater.from(this).inflate(R.layout.component_guest_social_network, socialNetworkWrapper, false);
        TextView title = (TextView) socialNetworkView.findViewById(R.id.socialNetwork_title_tv);
        ImageView icon = (ImageView) socialNetworkView.findViewById(R.id.socialNetwork_image_iv);
        socialNetworkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception inside, from parsing the link to starting the activity, is caught
                // and shown as the link-error toast.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(socialNetwork.link));
                    // Checking for a handler first means a link no app can open shows the dialog
                    // instead of failing in startActivity.
                    List<ResolveInfo> activities = getPackageManager().queryIntentActivities(intent, 0);
                    if (activities != null && activities.size() > 0) {
                        startActivity(intent);
                    } else {
                        new ChoiceDialog(GuestInfoActivity.this)
                                .setButtonMode(ArshDialog.ButtonMode.ONE_BUTTON_OK)
                                .setMessageRes(R.string.noBrowserError_message).tryShow();

                    }
                } catch (Exception e) {
                    Toast.makeText(GuestInfoActivity.this, R.string.guest_link_error, Toast.LENGTH_LONG).show();
                }
            }
        });
        // A missing title or icon leaves the inflated row's defaults; the row is still added and
        // clickable.
        if (socialNetwork.title != null && !"".equals(socialNetwork.title)) {
            title.setText(HtmlUtils.toPersianDigits(socialNetwork.title));
        }
        if (socialNetwork.iconUrl != null && !"".equals(socialNetwork.iconUrl)) {
            Glide.with(this).load(socialNetwork.iconUrl).into(icon);
        }
        socialNetworkWrapper.addView(socialNetworkView);
    }
}
