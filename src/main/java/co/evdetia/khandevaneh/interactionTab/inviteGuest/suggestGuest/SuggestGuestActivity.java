/*
 * Runs a form for suggesting a guest. The user types a name, picks a category, subcategory and
 * city from dialogs, fills personal and social fields, optionally picks a photo, and submits a
 * Person to SuggestGuestPresenterImpl through saveGuest. Results come back through the
 * SuggestGuestView callbacks. showCategories and showCities fill the pick lists and hide the
 * loading indicator once both have arrived. showSuggestions lists matches while the name is typed.
 * showPerson fills and locks the form from a chosen existing person. showSaved closes the screen
 * after a save. Name matching runs while suggestionsEnabled is true, and clearing the name turns
 * it back on.
 */
package co.evdetia.khandevaneh.interactionTab.inviteGuest.suggestGuest;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import co.evdetia.androidcommon.ui.PersianDigitWatcher;
import co.evdetia.androidcommon.ui.arshdialog.ArshDialog;
import co.evdetia.khandevaneh.ChooseImageActivity;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.TextSimilarity;
import co.evdetia.khandevaneh.api.ImageCompressor;
import co.evdetia.khandevaneh.api.apiobjects.GuestCategory;
import co.evdetia.khandevaneh.api.apiobjects.Person;
import co.evdetia.khandevaneh.events.EventTypes;
import co.evdetia.khandevaneh.skeleton.view.BackActivity;
import co.evdetia.khandevaneh.skeleton.view.ChoiceDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * onCreate uses the bound views right after super.onCreate, so binding has to be complete by then.
 * The presenter comes from createPresenter and is reached through getPresenter everywhere below.
 */
public class SuggestGuestActivity extends BackActivity<SuggestGuestPresenterImpl> implements SuggestGuestView {
    /**
     * Request code for the picker started in onSetImageClick; onActivityResult acts only on a
     * result carrying this code together with RESULT_OK.
     */
    private static final int SELECT_IMAGE_REQUEST_CODE = 0;

    /**
     * The views from here down are assigned by the binder's bind by resource id and set to null by
     * its unbind. Each id has to exist in the layout returned by getLayoutId, or binding fails
     * before onCreate continues.
     */
    @Bind(R.id.loading_green_av)
    AVLoadingIndicatorView loadingAV;
    @Bind(R.id.actionbar_title_tv)
    TextView title;

    /**
     * Container and horizontal list for name matches. showSuggestions shows both; clearing the
     * name, showPerson and reset hide both.
     */
    @Bind(R.id.suggestGuest_suggestions_ll)
    LinearLayout suggestionBox;
    @Bind(R.id.suggestGuest_suggestions_rv)
    RecyclerView suggestionsList;

    @Bind(R.id.suggestGuest_name_et)
    EditText name;
    @Bind(R.id.suggestGuest_category_tv)
    TextView category;
    @Bind(R.id.suggestGuest_biography_et)
    EditText biography;

    @Bind(R.id.suggestGuest_add_ll)
    LinearLayout addGuestBox;
    @Bind(R.id.suggestGuest_msg_tv)
    TextView addGuestHint;

    @Bind(R.id.suggestGuest_image_iv)
    ImageView image;

    /**
     * The three collapsible panels start hidden in onCreate. Each toggle handler hides the other
     * two before flipping its own, so at most one panel is ever open.
     */
    @Bind(R.id.suggestGuest_personalInfo_ll)
    LinearLayout personalInfo;
    @Bind(R.id.suggestGuest_socialNetworkInfo_ll)
    LinearLayout socialNetworkInfo;
    @Bind(R.id.suggestGuest_MoreInfo_ll)
    LinearLayout moreInfo;

    @Bind(R.id.suggestGuest_subcategory_tv)
    TextView subcategory;
    @Bind(R.id.suggestGuest_phoneNumber_et)
    EditText phoneNumber;
    @Bind(R.id.suggestGuest_permanentPoneNumber_et)
    EditText permenantPhoneNumber;
    @Bind(R.id.suggestGuest_city_tv)
    TextView city;
    @Bind(R.id.suggestGuest_telegramID_et)
    EditText telegramID;
    @Bind(R.id.suggestGuest_whatsappID_et)
    EditText whatsappID;
    @Bind(R.id.suggestGuest_instagramPage_et)
    EditText instagramPage;
    @Bind(R.id.suggestGuest_wikipediaPage_et)
    EditText wikipediaPage;
    @Bind(R.id.register_twitterAccount_et)
    EditText twitter;
    @Bind(R.id.register_website_et)
    EditText website;

    @Bind(R.id.suggestGuest_aparatChannel_et)
    EditText aparat;
    @Bind(R.id.suggestGuest_telegramChannel_et)
    EditText telegram;
    @Bind(R.id.suggestGuest_linkedInAccount_et)
    EditText linkedIn;
    @Bind(R.id.suggestGuest_email_et)
    EditText email;
    @Bind(R.id.suggestGuest_facebookAccount_et)
    EditText facebook;
    @Bind(R.id.register_youtubeChannel_et)
    EditText youtube;

    /**
     * Pencil icons beside fields that showPerson prefilled. Tapping one unlocks its field and
     * tints the icon green; reset hides the icons and tints them back to white.
     */
    @Bind(R.id.suggestGuest_biography_iv)
    ImageView editBiography;
    @Bind(R.id.suggestGuest_instagramPage_iv)
    ImageView editInstagramPage;
    @Bind(R.id.suggestGuest_wikipediaPage_iv)
    ImageView editWikipediaPage;
    @Bind(R.id.register_twitterAccount_iv)
    ImageView editTwitter;
    @Bind(R.id.register_website_iv)
    ImageView editWebsite;
    @Bind(R.id.suggestGuest_aparatChannel_iv)
    ImageView editAparat;
    @Bind(R.id.suggestGuest_telegramChannel_iv)
    ImageView editTelegram;
    @Bind(R.id.suggestGuest_linkedInAccount_iv)
    ImageView editLinkedIn;
    @Bind(R.id.suggestGuest_facebookAccount_iv)
    ImageView editFacebook;
    @Bind(R.id.register_youtubeChannel_iv)
    ImageView editYoutube;

    /**
     * True while typing in name should ask the presenter for matches. showPerson sets it false; it
     * becomes true again only when the name text becomes empty, which reset causes by clearing the
     * name.
     */
    boolean suggestionsEnabled = true;

    /**
     * Photo picked for the guest, or null. It is set from the picker result, restored from saved
     * state, replaced with the compressed file's URI in onAddClick, and cleared by reset. While it
     * is null, onAddClick attaches no image.
     */
    private Uri imageUri = null;

    /**
     * Full city list as delivered to showCities. It is never filtered itself, so every search in
     * the city dialog runs against all cities.
     */
    private ArrayList<String> cityNames = new ArrayList<>();
    /**
     * Cities currently listed in the city dialog: a filtered subset of cityNames, also filled in
     * full by showCities.
     */
    public ArrayList<String> filteredCities = new ArrayList<>();
    /**
     * Categories with their subcategories, appended to by showCategories. categoryNames holds
     * their names in the same order and backs the category dialog.
     */
    List<GuestCategory> categories = new ArrayList<>();
    List<String> categoryNames = new ArrayList<>();
    /**
     * Subcategories of the chosen category, rebuilt when a category is picked. While it is empty,
     * a subcategory tap shows a message instead of a list.
     */
    List<String> subcategoryNames = new ArrayList<>();
    /**
     * Created in onCreate, or in showSuggestions if it is still null, and given the presenter when
     * built.
     */
    GuestSuggestionAdapter suggestionAdapter;

    private String imagePath;

    /**
     * Puts the screen in a loading state: panels collapsed, match list prepared, name watchers
     * attached, then an optional person from the intent applied. The category and city lists stay
     * empty until showCategories and showCities fill them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only imagePath is read here. imageUri is restored later in onRestoreInstanceState, which
        // the framework calls after onStart with the same bundle.
        if (savedInstanceState != null)
            imagePath = savedInstanceState.getString("image path");

        // The indicator stays up until both showCategories and showCities have run, or until a
        // save finishes.
        showLoading();
        title.setText(R.string.interaction_suggestGuest);

        personalInfo.setVisibility(View.GONE);
        moreInfo.setVisibility(View.GONE);
        socialNetworkInfo.setVisibility(View.GONE);

        // On a new instance the field always starts null, so this branch runs. showSuggestions
        // repeats the same setup in case it is reached with no adapter.
        if (suggestionAdapter == null) {
            suggestionsList.setHasFixedSize(true);
            // Horizontal with reverseLayout set to true, so items are laid out from the end edge
            // instead of the start.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
            suggestionsList.setLayoutManager(layoutManager);

            suggestionAdapter = new GuestSuggestionAdapter(this, getPresenter());
            suggestionsList.setAdapter(suggestionAdapter);
        }

        new PersianDigitWatcher(Locale.getDefault(), name, true);
        name.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the name, including by setText("") in reset, turns matching back on and
                // hides the match list.
                if (s.length() == 0) {
                    suggestionsEnabled = true;
                    suggestionsList.setVisibility(View.GONE);
                    suggestionBox.setVisibility(View.GONE);
                }
                // Example: typing "Ali" gives length 3 and sends nothing. A fourth letter gives
                // length 4, and the normalized text goes to loadSuggestions. Each later change
                // while the length stays above 3 sends another request. After showPerson no
                // request is sent until the name is emptied.
                if (suggestionsEnabled && s.length() > 3)
                    getPresenter().loadSuggestions((TextSimilarity.normalizePersian(s.toString())));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }
        });

        // When the activity is started with a "person" extra, it is handed to the presenter's
        // onPersonLoaded right away, before any user input.
        Person person = getIntent().getParcelableExtra("person");
        if (person != null)
            getPresenter().onPersonLoaded(person);
    }

    /**
     * Both imagePath and the picked imageUri are written so the chosen photo survives recreation
     * of the activity.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("image path", imagePath);
        outState.putParcelable("image uri", imageUri);
    }


    /**
     * The restored URI is loaded with Glide's memory and disk caches bypassed, so the image is
     * read from the URI again rather than taken from a cached copy keyed by it.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imagePath = savedInstanceState.getString("image path");
        imageUri = savedInstanceState.getParcelable("image uri");
        if (imageUri != null)
            Glide.with(this).load(imageUri).skipMemoryCache(true).dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).into(image);
    }


    /**
     * Clears the form only after the user confirms in a two-button dialog; dismissing the dialog
     * leaves every field as it was.
     */
    @OnClick(R.id.suggestGuest_reset_btn)
    public void onResetClick() {
        new ChoiceDialog(this)
                .setButtonMode(ArshDialog.ButtonMode.TWO_BUTTON)
                .setMessageRes(R.string.suggestGuest_confirmResetMessage)
                .setPositiveListener(new ArshDialog.OnDialogButtonClick() {
                    @Override
                    public void onClick(View view, ArshDialog dialog) {
                        // The presenter is told about the reset through onPersonLoaded with null
                        // before the views are cleared.
                        getPresenter().onPersonLoaded(null);
                        suggestionsList.setVisibility(View.GONE);
                        suggestionBox.setVisibility(View.GONE);
                        // The flag suggestionsEnabled is not set here. Instead, setText("") fires
                        // the name watcher with an empty text, which sets it back to true and
                        // hides the match list.
                        name.setText("");
                        name.setEnabled(true);
                        category.setText("");
                        category.setEnabled(true);
                        subcategory.setText("");
                        subcategory.setEnabled(true);
                        biography.setText("");
                        biography.setEnabled(true);
                        // Each pencil icon is hidden and its tint returned to white, undoing the
                        // green tint that an unlock tap in showPerson applies.
                        editBiography.setVisibility(View.INVISIBLE);
                        editBiography.setColorFilter(ContextCompat.getColor(SuggestGuestActivity.this, R.color.white));
                        phoneNumber.setText("");
                        phoneNumber.setEnabled(true);
                        permenantPhoneNumber.setText("");
                        permenantPhoneNumber.setEnabled(true);
                        city.setText("");
                        city.setEnabled(true);
                        telegramID.setText("");
                        telegramID.setEnabled(true);
                        whatsappID.setText("");
                        whatsappID.setEnabled(true);
                        email.setText("");
                        email.setEnabled(true);
                        instagramPage.setText("");
                        instagramPage.setEnabled(true);
                        editInstagramPage.setVisibility(View.INVISIBLE);
                        editInstagramPage.setColorFilter(ContextCompat.getColor(SuggestGuestActivity.this, R.color.white));
                        wikipediaPage.setText("");
                        wikipediaPage.setEnabled(true);
                        editWikipediaPage.setVisibility(View.INVISIBLE);
                        editWikipediaPage.setColorFilter(ContextCompat.getColor(SuggestGuestActivity.this, R.color.white));
                        twitter.setText("");
                        twitter.setEnabled(true);
                        editTwitter.setVisibility(View.INVISIBLE);
                        editTwitter.setColorFilter(ContextCompat.getColor(SuggestGuestActivity.this, R.color.white));
                        website.setText("");
                        website.setEnabled(true);
                        editWebsite.setVisibility(View.INVISIBLE);
                        editWebsite.setColorFilter(ContextCompat.getColor(SuggestGuestActivity.this, R.color.white));
                        aparat.setText("");
                        aparat.setEnabled(true);
                        editAparat.setVisibility(View.INVISIBLE);
                        editAparat.setColorFilter(ContextCompat.getColor(SuggestGuestActivity.this, R.color.white));
                        facebook.setText("");
                        facebook.setEnabled(true);
                        editFacebook.setVisibility(View.INVISIBLE);
                        editFacebook.setColorFilter(ContextCompat.getColor(SuggestGuestActivity.this, R.color.white));
                        youtube.setText("");
                        youtube.setEnabled(true);
                        editYoutube.setVisibility(View.INVISIBLE);
                        editYoutube.setColorFilter(ContextCompat.getColor(SuggestGuestActivity.this, R.color.white));
                        telegram.setText("");
                        telegram.setEnabled(true);
                        editTelegram.setVisibility(View.INVISIBLE);
                        editTelegram.setColorFilter(ContextCompat.getColor(SuggestGuestActivity.this, R.color.white));
                        linkedIn.setText("");
                        linkedIn.setEnabled(true);
                        editLinkedIn.setVisibility(View.INVISIBLE);
                        editLinkedIn.setColorFilter(ContextCompat.getColor(SuggestGuestActivity.this, R.color.white));

                        // Shows the default profile drawable. Clearing imageUri means the next
                        // onAddClick sends no photo.
                        Glide.with(SuggestGuestActivity.this)
                                .load(R.drawable.ic_profile)
                                .into(image);
                        imageUri = null;
                        // Makes the image tappable again so onSetImageClick can be reached after a
                        // reset.
                        image.setClickable(true);
                    }
                }).tryShow();
    }

    /**
     * Opens a searchable city dialog. The search box refilters cityNames through the presenter on
     * every change. Picking a row writes the city, hides the keyboard and closes the dialog.
     */
    @OnClick(R.id.suggestGuest_city_tv)
    void chooseCity(final View inputView) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // toggleSoftInputFromWindow with SHOW_FORCED flips the keyboard for the clicked view's
        // window: it opens if closed and closes if open.
        imm.toggleSoftInputFromWindow(inputView.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);

        new ChoiceDialog(this)
                .setButtonMode(ArshDialog.ButtonMode.NO_BUTTON)
                .setCustomViewLayoutRes(R.layout.dialog_cities)
                .setCustomViewCallback(new ArshDialog.OnCustomViewInflated() {
                    EditText searchEditText;
                    ListView resultsListView;

                    @Override
                    public void onCustomViewReady(View view, final ArshDialog dialog) {
                        searchEditText = (EditText) view.findViewById(R.id.searchCityDialog_search_et);
                        resultsListView = (ListView) view.findViewById(R.id.searchCityDialog_results_lv);

                        // The adapter is backed directly by filteredCities. The list is edited in
                        // place and then notified, so the adapter never holds a stale copy. Each
                        // opening starts again from the full list, as its search box is empty.
                        filteredCities.clear();
                        filteredCities.addAll(cityNames);
                        final ArrayAdapter<String> adapter = new ArrayAdapter<>(dialog.getContext(), R.layout.view_dialog_list_item, R.id.list_item_tv, filteredCities);
                        resultsListView.setAdapter(adapter);
                        resultsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The tap is ignored when its position is beyond the current
                                // filtered list, since that list is rebuilt on every keystroke.
                                if (filteredCities.size() > position) {
                                    city.setText(filteredCities.get(position));
                                    // The keyboard is hidden through whichever view holds focus,
                                    // and only if one does; without focus there is no window token
                                    // to pass.
                                    View viewCurrentlyFocused = getCurrentFocus();
                                    if (viewCurrentlyFocused != null)
                                        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(viewCurrentlyFocused.getWindowToken(), 0);
                                    dialog.dismiss();
                                }
                            }
                        });

                        new PersianDigitWatcher(Locale.getDefault(), searchEditText, true);
                        searchEditText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                filteredCities.clear();
                                // The adapter wraps this same list object, so clearing it,
                                // refilling it and then notifying the adapter redraws the rows
                                // without creating a new adapter. Example: with three cities where
                                // only one matches the query, the list drops to that one row.
                                filteredCities.addAll(getPresenter().filterSuggestions(cityNames, TextSimilarity.normalizePersian(s.toString())));
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                            }
                        });
                    }
                }).tryShow();
    }

    /**
     * Asks ChooseImageActivity for a square crop. The chosen image comes back in onActivityResult
     * under SELECT_IMAGE_REQUEST_CODE.
     */
    @OnClick(R.id.suggestGuest_image_iv)
    public void onSetImageClick() {
        final Intent intent = new Intent(this, ChooseImageActivity.class);
        intent.putExtra(ChooseImageActivity.squareCropExtra, true);
        startActivityForResult(intent, SELECT_IMAGE_REQUEST_CODE);
    }

    /**
     * Lists categoryNames in a dialog with no buttons. Picking a row sets the category text,
     * clears the subcategory and rebuilds subcategoryNames from the matching GuestCategory.
     */
    @OnClick(R.id.suggestGuest_category_tv)
    public void onCategoryClick() {
        new ChoiceDialog(this)
                .setButtonMode(ArshDialog.ButtonMode.NO_BUTTON)
                .setCustomViewLayoutRes(R.layout.dialog_simple_list)
                .setCustomViewCallback(new ArshDialog.OnCustomViewInflated() {
                    ListView listView;

                    @Override
                    public void onCustomViewReady(View view, final ArshDialog dialog) {
                        listView = (ListView) view.findViewById(R.id.quality_values_lv);
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(dialog.getContext(), R.layout.view_dialog_list_item, R.id.list_item_tv, categoryNames);
                        listView.setAdapter(adapter);
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (categoryNames.size() > position) {
                                    category.setText(categoryNames.get(position));
                                    // The previous subcategory belongs to the old category, so it
                                    // is cleared and has to be chosen again.
                                    subcategory.setText("");
                                    // Example: if categories holds Sports with subcategories
                                    // Football and Wrestling, and Sports is picked,
                                    // subcategoryNames is cleared and becomes [Football,
                                    // Wrestling] before the dialog closes.
                                    for (GuestCategory category : categories) {
                                        if (category.category.equals(categoryNames.get(position))) {
                                            subcategoryNames.clear();
                                            for (String subcategory : category.subcategories)
                                                subcategoryNames.add(subcategory);
                                        }
                                    }
                                    dialog.dismiss();
                                }
                            }
                        });
                    }
                }).tryShow();
    }

    /**
     * Three cases. With no subcategories and no category picked, the user is told to pick a
     * category first. With no subcategories but a category set, a different message is shown.
     * Otherwise subcategoryNames is listed for picking.
     */
    @OnClick(R.id.suggestGuest_subcategory_tv)
    public void onSubcategoryClick() {
        if (subcategoryNames.size() == 0) {
            if ("".equals(category.getText().toString()))
                new ChoiceDialog(this)
                        .setButtonMode(ArshDialog.ButtonMode.ONE_BUTTON_OK)
                        .setMessageRes(R.string.suggestGuest_chooseCategoryMessage)
                        .tryShow();
            else
                new ChoiceDialog(this)
                        .setButtonMode(ArshDialog.ButtonMode.ONE_BUTTON_OK)
                        .setMessageRes(R.string.suggestGuest_noNeedToChooseCategoryMessage)
                        .tryShow();
        } else {
            new ChoiceDialog(this)
                    .setButtonMode(ArshDialog.ButtonMode.NO_BUTTON)
                    .setCustomViewLayoutRes(R.layout.dialog_simple_list)
                    .setCustomViewCallback(new ArshDialog.OnCustomViewInflated() {
                        ListView listView;

                        @Override
                        public void onCustomViewReady(View view, final ArshDialog dialog) {
                            listView = (ListView) view.findViewById(R.id.quality_values_lv);
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(dialog.getContext(), R.layout.view_dialog_list_item, R.id.list_item_tv, subcategoryNames);
                            listView.setAdapter(adapter);
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    if (subcategoryNames.size() > position) {
                                        subcategory.setText(subcategoryNames.get(position));
                                        dialog.dismiss();
                                    }
                                }
                            });
                        }
                    }).tryShow();
        }
    }

    /**
     * Example: with the social panel open, tapping personal info hides social and more info, then
     * finds personal hidden and shows it. Tapping personal info again hides it, leaving every
     * panel closed.
     */
    @OnClick(R.id.suggestGuest_personalInfo_tv)
    public void onPersonalInfoClick() {
        moreInfo.setVisibility(View.GONE);
        socialNetworkInfo.setVisibility(View.GONE);
        if (personalInfo.getVisibility() == View.GONE)
            personalInfo.setVisibility(View.VISIBLE);
        else
            personalInfo.setVisibility(View.GONE);
    }

    @OnClick(R.id.suggestGuest_socialNetworkInfo_tv)
    public void onSocialNetworkInfoClick() {
        personalInfo.setVisibility(View.GONE);
        moreInfo.setVisibility(View.GONE);
        if (socialNetworkInfo.getVisibility() == View.GONE)
            socialNetworkInfo.setVisibility(View.VISIBLE);
        else
            socialNetworkInfo.setVisibility(View.GONE);
    }

    @OnClick(R.id.suggestGuest_MoreInfo_tv)
    public void onMorelInfoClick() {
        personalInfo.setVisibility(View.GONE);
        socialNetworkInfo.setVisibility(View.GONE);
        if (moreInfo.getVisibility() == View.GONE)
            moreInfo.setVisibility(View.VISIBLE);
        else
            moreInfo.setVisibility(View.GONE);
    }

    /**
     * The required fields are checked in order: name, then category, then biography. Only the
     * first empty one is reported, and nothing is sent until all three are filled.
     */
    @OnClick(R.id.suggestGuest_add_btn)
    public void onAddClick() {
        if ("".equals(name.getText().toString()))
            Toast.makeText(this, R.string.suggestGuest_nameIsEmpty_error, Toast.LENGTH_LONG).show();
        else if ("".equals(category.getText().toString()))
            Toast.makeText(this, R.string.suggestGuest_categoryIsEmpty_error, Toast.LENGTH_LONG).show();
        else if ("".equals(biography.getText().toString()))
            Toast.makeText(this, R.string.suggestGuest_biographyIsEmpty_error, Toast.LENGTH_LONG).show();
        else {
            // The arguments are positional strings, so their order has to match Person's
            // constructor exactly; swapping two would store one field's text under another.
            Person person = new Person(name.getText().toString(),
                    category.getText().toString(),
                    subcategory.getText().toString(),
                    biography.getText().toString(),
                    city.getText().toString(),
                    wikipediaPage.getText().toString(),
                    website.getText().toString(),
                    email.getText().toString(),
                    phoneNumber.getText().toString(),
                    facebook.getText().toString(),
                    instagramPage.getText().toString(),
                    telegram.getText().toString(),
                    twitter.getText().toString(),
                    telegramID.getText().toString(),
                    linkedIn.getText().toString(),
                    whatsappID.getText().toString(),
                    aparat.getText().toString(),
                    youtube.getText().toString(),
                    permenantPhoneNumber.getText().toString());
            // If ImageCompressor returns a path, imageUri is replaced by a file URI for that
            // compressed copy; on null the picked URI is kept. Either way the resulting URI is
            // attached to the person through setImage with this context.
            if (imageUri != null) {
                final String filePath = ImageCompressor.compressImage(imageUri.getPath(), 1280, 1280);
                if (filePath != null)
                    imageUri = Uri.fromFile(new File(filePath));
                person.setImage(this, imageUri);
            }
            // The indicator stays visible until showSaved hides it.
            showLoading();
            getPresenter().saveGuest(person);
        }
    }

    /**
     * Only hides the loading indicator. showCategories, showCities and showSaved call it.
     */
    @Override
    public void renderSchedule() {
        loadingAV.hide();
    }

    public void showLoading() {
        loadingAV.smoothToShow();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggest_guest;
    }

    /**
     * Shows the match box and list, creating the adapter first if it is missing. New matches are
     * passed to updateGuests, then the whole list is redrawn with notifyDataSetChanged.
     */
    @Override
    public void showSuggestions(List<Person> suggestions) {
        suggestionsList.setVisibility(View.VISIBLE);
        suggestionBox.setVisibility(View.VISIBLE);

        if (suggestionAdapter == null) {
            suggestionsList.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
            suggestionsList.setLayoutManager(layoutManager);

            suggestionAdapter = new GuestSuggestionAdapter(this, getPresenter());
            suggestionsList.setAdapter(suggestionAdapter);
        }
        suggestionAdapter.updateGuests(suggestions);
        suggestionAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the form from an existing person and turns off name matching. Name, category and
     * subcategory are always set and locked. Each optional field below is locked and given a
     * pencil icon only when the person's value is non-null and non-empty. Phone numbers, city,
     * messenger IDs and email are not touched here.
     */
    @Override
    public void showPerson(Person person) {
        suggestionsEnabled = false;
        suggestionsList.setVisibility(View.GONE);
        suggestionBox.setVisibility(View.GONE);
        name.setText(person.name);
        name.setEnabled(false);
        category.setText(person.category);
        category.setEnabled(false);
        subcategory.setText(person.subcategory);
        subcategory.setEnabled(false);
        // Example: if biography is "Actor", the field shows it locked and editBiography appears.
        // Tapping the icon unlocks the field, tints the icon green and opens the keyboard on it.
        // If biography is empty, the field keeps whatever it held.
        if (person.biography != null && !"".equals(person.biography)) {
            biography.setEnabled(false);
            biography.setText(person.biography);
            editBiography.setVisibility(View.VISIBLE);
            editBiography.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    biography.setEnabled(true);
                    editBiography.setColorFilter(ContextCompat.getColor(SuggestGuestActivity.this, R.color.green));
                    showSoftKeyboard(biography);
                }
            });
        }
        if (person.instagram != null && !"".equals(person.instagram)) {
            instagramPage.setEnabled(false);
            instagramPage.setText(person.instagram);
            editInstagramPage.setVisibility(View.VISIBLE);
            editInstagramPage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    instagramPage.setEnabled(true);
                    editInstagramPage.setColorFilter(ContextCompat.getColor(SuggestGuestActivity.this, R.color.green));
                    showSoftKeyboard(instagramPage);
                }
            });
        }
        if (person.wikipediaPage != null && !"".equals(person.wikipediaPage)) {
            wikipediaPage.setEnabled(false);
            wikipediaPage.setText(person.wikipediaPage);
            editWikipediaPage.setVisibility(View.VISIBLE);
            editWikipediaPage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wikipediaPage.setEnabled(true);
                    editWikipediaPage.setColorFilter(ContextCompat.getColor(SuggestGuestActivity.this, R.color.green));
                    showSoftKeyboard(wikipediaPage);
                }
            });
        }
        if (person.website != null && !"".equals(person.website)) {
            website.setEnabled(false);
            website.setText(person.website);
            editWebsite.setVisibility(View.VISIBLE);
            editWebsite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    website.setEnabled(true);
                    editWebsite.setColorFilter(ContextCompat.getColor(SuggestGuestActivity.this, R.color.green));
                    showSoftKeyboard(website);
                }
            });
        }
        if (person.aparatChannel != null && !"".equals(person.aparatChannel)) {
            aparat.setEnabled(false);
            aparat.setText(person.aparatChannel);
            editAparat.setVisibility(View.VISIBLE);
            editAparat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    aparat.setEnabled(true);
                    editAparat.setColorFilter(ContextCompat.getColor(SuggestGuestActivity.this, R.color.green));
                    showSoftKeyboard(aparat);
                }
            });
        }
        if (person.facebook != null && !"".equals(person.facebook)) {
            facebook.setEnabled(false);
            facebook.setText(person.facebook);
            editFacebook.setVisibility(View.VISIBLE);
            editFacebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    facebook.setEnabled(true);
                    editFacebook.setColorFilter(ContextCompat.getColor(SuggestGuestActivity.this, R.color.green));
                    showSoftKeyboard(facebook);
                }
            });
        }
        if (person.youtubeChannel != null && !"".equals(person.youtubeChannel)) {
            youtube.setEnabled(false);
            youtube.setText(person.youtubeChannel);
            editYoutube.setVisibility(View.VISIBLE);
            editYoutube.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    youtube.setEnabled(true);
                    editYoutube.setColorFilter(ContextCompat.getColor(SuggestGuestActivity.this, R.color.green));
                    showSoftKeyboard(youtube);
                }
            });
        }
        if (person.telegramChannel != null && !"".equals(person.telegramChannel)) {
            telegram.setEnabled(false);
            telegram.setText(person.telegramChannel);
            editTelegram.setVisibility(View.VISIBLE);
            editTelegram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    telegram.setEnabled(true);
                    editTelegram.setColorFilter(ContextCompat.getColor(SuggestGuestActivity.this, R.color.green));
                    showSoftKeyboard(telegram);
                }
            });
        }
        if (person.linkedinAccount != null && !"".equals(person.linkedinAccount)) {
            linkedIn.setEnabled(false);
            linkedIn.setText(person.linkedinAccount);
            editLinkedIn.setVisibility(View.VISIBLE);
            editLinkedIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    linkedIn.setEnabled(true);
                    editLinkedIn.setColorFilter(ContextCompat.getColor(SuggestGuestActivity.this, R.color.green));
                    showSoftKeyboard(linkedIn);
                }
            });
        }
        if (person.twitter != null && !"".equals(person.twitter)) {
            twitter.setEnabled(false);
            twitter.setText(person.twitter);
            editTwitter.setVisibility(View.VISIBLE);
            editTwitter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    twitter.setEnabled(true);
                    editTwitter.setColorFilter(ContextCompat.getColor(SuggestGuestActivity.this, R.color.green));
                    showSoftKeyboard(twitter);
                }
            });
        }
        // The person's image URL loads with Glide's default caching, unlike picked images, which
        // bypass the caches.
        if (person.imageUrl != null && !"".equals(person.imageUrl))
            Glide.with(this).load(person.imageUrl).into(image);
    }

    /**
     * Focus is requested first because the input method only opens for the view that holds focus;
     * showSoftInput is then called on that view with no flags.
     */
    public void showSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        view.requestFocus();

        imm.showSoftInput(view, 0);
    }

    /**
     * If cities are already present, the loading indicator is hidden. The check runs before this
     * call's categories are appended. When categories arrive first, showCities makes the same
     * check against categories and hides the indicator there instead.
     */
    @Override
    public void showCategories(List<GuestCategory> categories) {
        // loading ends once both categories and cities have arrived
        if (cityNames.size() > 0)
            renderSchedule();
        // Appends rather than replaces, and categoryNames is filled in the same order, so index i
        // in both lists refers to the same category.
        this.categories.addAll(categories);
        for (GuestCategory category : categories)
            categoryNames.add(category.category);
    }

    /**
     * Runs after a save: hides the indicator, shows a success toast, records the GUEST_SUGGEST
     * event and closes the screen.
     */
    @Override
    public void showSaved() {
        renderSchedule();
        Toast.makeText(this, R.string.suggestGuest_successfulMessage, Toast.LENGTH_LONG).show();
        trackEvent(EventTypes.PersonEvent.GUEST_SUGGEST);
        finish();
    }

    /**
     * Builds the presenter with this activity as its view, so the presenter reaches the show...
     * callbacks through it.
     */
    @Override
    public SuggestGuestPresenterImpl createPresenter() {
        return new SuggestGuestPresenterImpl(this);
    }

    /**
     * Acts only on an image-picker result with RESULT_OK. The picked location is read as a string
     * extra named "result", parsed into imageUri and shown with the caches bypassed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SELECT_IMAGE_REQUEST_CODE && resultCode == RESULT_OK) {
            imageUri = Uri.parse(data.getStringExtra("result"));
            Glide.with(this).load(imageUri).skipMemoryCache(true).dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).into(image);
        }
    }

    /**
     * Mirror of showCategories: hides the indicator if categories are already present. It then
     * fills both cityNames and filteredCities, so the city dialog starts from the full list.
     */
    @Override
    public void showCities(String[] cities) {
        // loading ends once both categories and cities have arrived
        if (categories.size() > 0)
            renderSchedule();
        cityNames.addAll(Arrays.asList(cities));
        filteredCities.addAll(Arrays.asList(cities));
    }


}
