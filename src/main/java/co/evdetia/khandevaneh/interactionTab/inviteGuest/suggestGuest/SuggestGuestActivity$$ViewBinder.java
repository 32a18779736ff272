/*
 * Connects the suggest-guest screen's views to SuggestGuestActivity. bind looks up each required
 * view by resource id in source, casts it to the field's type and stores it on the target. For the
 * category, image, subcategory and city views, and for five views kept in no field, it also
 * attaches a click listener that calls the matching target method. unbind later clears every field
 * that bind assigned, while the click listeners stay on the views. bind has to run before any
 * activity code reads these fields, and the layout must contain every id named here.
 */
package co.evdetia.khandevaneh.interactionTab.inviteGuest.suggestGuest;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdetia.khandevaneh.R;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Typed on the activity class so bind and unbind can write its package-visible view fields and
 * call its click handlers directly, without reflection.
 */
public class SuggestGuestActivity$$ViewBinder<T extends co.evdetia.khandevaneh.interactionTab.inviteGuest.suggestGuest.SuggestGuestActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent, and the quoted text names the field that
        // needed it. A view missing from the layout therefore fails at bind time rather than as a
        // NullPointerException later in the activity.
        view = finder.findRequiredView(source, R.id.loading_green_av, "field 'loadingAV'");
        // castView casts to the field's declared type and reports the id and field if the cast
        // fails. Changing a widget's type in the layout without also changing the field's type
        // fails here.
        target.loadingAV = (AVLoadingIndicatorView) finder.castView(view, R.id.loading_green_av, "field 'loadingAV'");
        view = finder.findRequiredView(source, R.id.actionbar_title_tv, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.actionbar_title_tv, "field 'title'");
        view = finder.findRequiredView(source, R.id.suggestGuest_suggestions_ll, "field 'suggestionBox'");
        target.suggestionBox = (LinearLayout) finder.castView(view, R.id.suggestGuest_suggestions_ll, "field 'suggestionBox'");
        view = finder.findRequiredView(source, R.id.suggestGuest_suggestions_rv, "field 'suggestionsList'");
        target.suggestionsList = (RecyclerView) finder.castView(view, R.id.suggestGuest_suggestions_rv, "field 'suggestionsList'");
        view = finder.findRequiredView(source, R.id.suggestGuest_name_et, "field 'name'");
        target.name = (EditText) finder.castView(view, R.id.suggestGuest_name_et, "field 'name'");
        // The description names both the field and the handler because one lookup serves both: the
        // view is stored in category and then given the click listener below.
        view = finder.findRequiredView(source, R.id.suggestGuest_category_tv, "field 'category' and method 'onCategoryClick'");
        target.category = (TextView) finder.castView(view, R.id.suggestGuest_category_tv, "field 'category'");
        // DebouncingOnClickListener, from ButterKnife, ignores any click that arrives before the
        // main thread has run the re-enable step it posts after the previous click. That gate is
        // shared by all such listeners, so a fast double tap, even across two of these views,
        // reaches only one handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not passed on; onCategoryClick reads everything it needs
                // from the activity's own fields.
                target.onCategoryClick();
            }
        });
        view = finder.findRequiredView(source, R.id.suggestGuest_biography_et, "field 'biography'");
        target.biography = (EditText) finder.castView(view, R.id.suggestGuest_biography_et, "field 'biography'");
        view = finder.findRequiredView(source, R.id.suggestGuest_add_ll, "field 'addGuestBox'");
        target.addGuestBox = (LinearLayout) finder.castView(view, R.id.suggestGuest_add_ll, "field 'addGuestBox'");
        view = finder.findRequiredView(source, R.id.suggestGuest_msg_tv, "field 'addGuestHint'");
        target.addGuestHint = (TextView) finder.castView(view, R.id.suggestGuest_msg_tv, "field 'addGuestHint'");
        view = finder.findRequiredView(source, R.id.suggestGuest_image_iv, "field 'image' and method 'onSetImageClick'");
        target.image = (ImageView) finder.castView(view, R.id.suggestGuest_image_iv, "field 'image'");
        // Image taps go to onSetImageClick, which starts the picker; the reset dialog in the
        // activity makes this view clickable again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSetImageClick();
            }
        });
        view = finder.findRequiredView(source, R.id.suggestGuest_personalInfo_ll, "field 'personalInfo'");
        target.personalInfo = (LinearLayout) finder.castView(view, R.id.suggestGuest_personalInfo_ll, "field 'personalInfo'");
        view = finder.findRequiredView(source, R.id.suggestGuest_socialNetworkInfo_ll, "field 'socialNetworkInfo'");
        target.socialNetworkInfo = (LinearLayout) finder.castView(view, R.id.suggestGuest_socialNetworkInfo_ll, "field 'socialNetworkInfo'");
        view = finder.findRequiredView(source, R.id.suggestGuest_MoreInfo_ll, "field 'moreInfo'");
        target.moreInfo = (LinearLayout) finder.castView(view, R.id.suggestGuest_MoreInfo_ll, "field 'moreInfo'");
        view = finder.findRequiredView(source, R.id.suggestGuest_subcategory_tv, "field 'subcategory' and method 'onSubcategoryClick'");
        target.subcategory = (TextView) finder.castView(view, R.id.suggestGuest_subcategory_tv, "field 'subcategory'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubcategoryClick();
            }
        });
        view = finder.findRequiredView(source, R.id.suggestGuest_phoneNumber_et, "field 'phoneNumber'");
        target.phoneNumber = (EditText) finder.castView(view, R.id.suggestGuest_phoneNumber_et, "field 'phoneNumber'");
        view = finder.findRequiredView(source, R.id.suggestGuest_permanentPoneNumber_et, "field 'permenantPhoneNumber'");
        target.permenantPhoneNumber = (EditText) finder.castView(view, R.id.suggestGuest_permanentPoneNumber_et, "field 'permenantPhoneNumber'");
        // chooseCity is the one handler here that takes the clicked view, which it uses for the
        // window token when toggling the keyboard.
        view = finder.findRequiredView(source, R.id.suggestGuest_city_tv, "field 'city' and method 'chooseCity'");
        target.city = (TextView) finder.castView(view, R.id.suggestGuest_city_tv, "field 'city'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseCity(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.suggestGuest_telegramID_et, "field 'telegramID'");
        target.telegramID = (EditText) finder.castView(view, R.id.suggestGuest_telegramID_et, "field 'telegramID'");
        view = finder.findRequiredView(source, R.id.suggestGuest_whatsappID_et, "field 'whatsappID'");
        target.whatsappID = (EditText) finder.castView(view, R.id.suggestGuest_whatsappID_et, "field 'whatsappID'");
        view = finder.findRequiredView(source, R.id.suggestGuest_instagramPage_et, "field 'instagramPage'");
        target.instagramPage = (EditText) finder.castView(view, R.id.suggestGuest_instagramPage_et, "field 'instagramPage'");
        view = finder.findRequiredView(source, R.id.suggestGuest_wikipediaPage_et, "field 'wikipediaPage'");
        target.wikipediaPage = (EditText) finder.castView(view, R.id.suggestGuest_wikipediaPage_et, "field 'wikipediaPage'");
        // The twitter, website and youtube fields use ids with a register_ prefix instead of
        // suggestGuest_. Names must match the layout exactly, and the same ids appear in the
        // activity's @Bind annotations, so a rename has to change both places.
        view = finder.findRequiredView(source, R.id.register_twitterAccount_et, "field 'twitter'");
        target.twitter = (EditText) finder.castView(view, R.id.register_twitterAccount_et, "field 'twitter'");
        view = finder.findRequiredView(source, R.id.register_website_et, "field 'website'");
        target.website = (EditText) finder.castView(view, R.id.register_website_et, "field 'website'");
        view = finder.findRequiredView(source, R.id.suggestGuest_aparatChannel_et, "field 'aparat'");
        target.aparat = (EditText) finder.castView(view, R.id.suggestGuest_aparatChannel_et, "field 'aparat'");
        view = finder.findRequiredView(source, R.id.suggestGuest_telegramChannel_et, "field 'telegram'");
        target.telegram = (EditText) finder.castView(view, R.id.suggestGuest_telegramChannel_et, "field 'telegram'");
        view = finder.findRequiredView(source, R.id.suggestGuest_linkedInAccount_et, "field 'linkedIn'");
        target.linkedIn = (EditText) finder.castView(view, R.id.suggestGuest_linkedInAccount_et, "field 'linkedIn'");
        view = finder.findRequiredView(source, R.id.suggestGuest_email_et, "field 'email'");
        target.email = (EditText) finder.castView(view, R.id.suggestGuest_email_et, "field 'email'");
        view = finder.findRequiredView(source, R.id.suggestGuest_facebookAccount_et, "field 'facebook'");
        target.facebook = (EditText) finder.castView(view, R.id.suggestGuest_facebookAccount_et, "field 'facebook'");
        view = finder.findRequiredView(source, R.id.register_youtubeChannel_et, "field 'youtube'");
        target.youtube = (EditText) finder.castView(view, R.id.register_youtubeChannel_et, "field 'youtube'");
        // The pencil icons get only field assignments here. Their click listeners are attached
        // later by showPerson, and only for the fields it prefilled.
        view = finder.findRequiredView(source, R.id.suggestGuest_biography_iv, "field 'editBiography'");
        target.editBiography = (ImageView) finder.castView(view, R.id.suggestGuest_biography_iv, "field 'editBiography'");
        view = finder.findRequiredView(source, R.id.suggestGuest_instagramPage_iv, "field 'editInstagramPage'");
        target.editInstagramPage = (ImageView) finder.castView(view, R.id.suggestGuest_instagramPage_iv, "field 'editInstagramPage'");
        view = finder.findRequiredView(source, R.id.suggestGuest_wikipediaPage_iv, "field 'editWikipediaPage'");
        target.editWikipediaPage = (ImageView) finder.castView(view, R.id.suggestGuest_wikipediaPage_iv, "field 'editWikipediaPage'");
        view = finder.findRequiredView(source, R.id.register_twitterAccount_iv, "field 'editTwitter'");
        target.editTwitter = (ImageView) finder.castView(view, R.id.register_twitterAccount_iv, "field 'editTwitter'");
        view = finder.findRequiredView(source, R.id.register_website_iv, "field 'editWebsite'");
        target.editWebsite = (ImageView) finder.castView(view, R.id.register_website_iv, "field 'editWebsite'");
        view = finder.findRequiredView(source, R.id.suggestGuest_aparatChannel_iv, "field 'editAparat'");
        target.editAparat = (ImageView) finder.castView(view, R.id.suggestGuest_aparatChannel_iv, "field 'editAparat'");
        view = finder.findRequiredView(source, R.id.suggestGuest_telegramChannel_iv, "field 'editTelegram'");
        target.editTelegram = (ImageView) finder.castView(view, R.id.suggestGuest_telegramChannel_iv, "field 'editTelegram'");
        view = finder.findRequiredView(source, R.id.suggestGuest_linkedInAccount_iv, "field 'editLinkedIn'");
        target.editLinkedIn = (ImageView) finder.castView(view, R.id.suggestGuest_linkedInAccount_iv, "field 'editLinkedIn'");
        view = finder.findRequiredView(source, R.id.suggestGuest_facebookAccount_iv, "field 'editFacebook'");
        target.editFacebook = (ImageView) finder.castView(view, R.id.suggestGuest_facebookAccount_iv, "field 'editFacebook'");
        view = finder.findRequiredView(source, R.id.register_youtubeChannel_iv, "field 'editYoutube'");
        target.editYoutube = (ImageView) finder.castView(view, R.id.register_youtubeChannel_iv, "field 'editYoutube'");
        // The reset button and the four views after it are looked up only to attach a handler; no
        // field keeps them, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.suggestGuest_reset_btn, "method 'onResetClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onResetClick();
            }
        });
        // These three headers toggle the panels bound above as personalInfo, socialNetworkInfo and
        // moreInfo. The handler name onMorelInfoClick is used as written and must match the
        // activity's method.
        view = finder.findRequiredView(source, R.id.suggestGuest_personalInfo_tv, "method 'onPersonalInfoClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPersonalInfoClick();
            }
        });
        view = finder.findRequiredView(source, R.id.suggestGuest_socialNetworkInfo_tv, "method 'onSocialNetworkInfoClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSocialNetworkInfoClick();
            }
        });
        view = finder.findRequiredView(source, R.id.suggestGuest_MoreInfo_tv, "method 'onMorelInfoClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMorelInfoClick();
            }
        });
        // Submit button; onAddClick checks the required fields before anything goes to the
        // presenter.
        view = finder.findRequiredView(source, R.id.suggestGuest_add_btn, "method 'onAddClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddClick();
            }
        });
    }

    /**
     * Clears every view field that bind assigned, so the activity no longer holds its views. The
     * views keep the click listeners set in bind, and the handler-only views need nothing here.
     * After this call, any activity code reading these fields sees null.
     */
    @Override
    public void unbind(T target) {
        target.loadingAV = null;
        target.title = null;
        target.suggestionBox = null;
        target.suggestionsList = null;
        target.name = null;
        target.category = null;
        target.biography = null;
        target.addGuestBox = null;
        target.addGuestHint = null;
        target.image = null;
        target.personalInfo = null;
        target.socialNetworkInfo = null;
        target.moreInfo = null;
        target.subcategory = null;
        target.phoneNumber = null;
        target.permenantPhoneNumber = null;
        target.city = null;
        target.telegramID = null;
        target.whatsappID = null;
        target.instagramPage = null;
        target.wikipediaPage = null;
        target.twitter = null;
        target.website = null;
        target.aparat = null;
        target.telegram = null;
        target.linkedIn = null;
        target.email = null;
        target.facebook = null;
        target.youtube = null;
        target.editBiography = null;
        target.editInstagramPage = null;
        target.editWikipediaPage = null;
        target.editTwitter = null;
        target.editWebsite = null;
        target.editAparat = null;
        target.editTelegram = null;
        target.editLinkedIn = null;
        target.editFacebook = null;
        target.editYoutube = null;
    }
}
