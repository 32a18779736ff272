/*
 * Collects the user's profile on a form and hands it to RegisterPresenter, which reports back
 * through the RegisterView methods. Gender, month and city come from choice dialogs, and the
 * picture comes from ChooseImageActivity as a Uri. showProfile and showCities fill the form and
 * the city list. showRegisterSuccess either closes the screen after an edit or marks the user
 * registered and moves on to MainActivity. The fields gender, imageUri, allCities and
 * filteredCities are shared between the dialogs, the result handler and the submit step.
 */
package co.evdetia.khandevaneh.auth.register;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.androidcommon.ui.PersianDigitWatcher;
import co.evdetia.androidcommon.ui.arshdialog.ArshDialog;
import co.evdetia.khandevaneh.ChooseImageActivity;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.entity.Profile;
import co.evdetia.khandevaneh.events.EventTypes;
import co.evdetia.khandevaneh.main.MainActivity;
import co.evdetia.khandevaneh.skeleton.view.BackActivity;
import co.evdetia.khandevaneh.skeleton.view.ChoiceDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Personal profile form. Opened after verification to register, or with the extra
 * "phone number" = true to edit the stored profile.
 */
public class RegisterActivity extends BackActivity<RegisterPresenter> implements RegisterView {

    /**
     * Marks the image picker's request, so onActivityResult handles only that result.
     */
    private static final int SELECT_IMAGE_REQUEST_CODE = 1;

    @Bind(R.id.register_phoneNumber_tv) TextView phoneNumberTv;
    @Bind(R.id.register_firstName_et) EditText firstNameEt;
    @Bind(R.id.register_lastName_et) EditText lastNameEt;
    @Bind(R.id.register_id_et) EditText idEt;
    @Bind(R.id.register_gender_tv) TextView genderTv;
    @Bind(R.id.register_day_et) EditText dayEt;
    @Bind(R.id.register_month_tv) TextView monthTv;
    @Bind(R.id.register_year_et) EditText yearEt;
    @Bind(R.id.register_city_tv) TextView cityTv;
    @Bind(R.id.register_image_iv) ImageView imageIv;
    @Bind(R.id.loading_av) AVLoadingIndicatorView loadingAV;

    /**
     * Only the display text is on genderTv, so the chosen enum is kept here; submit sends its key,
     * or an empty string when nothing has been chosen yet.
     */
    private Profile.Gender gender;
    /**
     * Stays null until an image has been picked; only then is it attached to the submitted
     * profile.
     */
    private Uri imageUri;
    /**
     * allCities holds the full list from showCities. filteredCities is the very list the city
     * dialog's adapter shows, so it is always cleared and refilled in place, never replaced by a
     * new list.
     */
    private ArrayList<String> allCities = new ArrayList<>();
    ArrayList<String> filteredCities = new ArrayList<>();

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each watcher is attached to one numeric field: national ID, day and year. Day and year
        // are converted back with toEnglishDigits before they are submitted.
        new PersianDigitWatcher(Locale.getDefault(), idEt, true);
        new PersianDigitWatcher(Locale.getDefault(), dayEt, true);
        new PersianDigitWatcher(Locale.getDefault(), yearEt, true);
    }

    /**
     * Reads the current text of each field as it stands, so a field left empty is sent as an empty
     * string. The birthday is not put in the Profile: day, month name and year go to the presenter
     * as separate arguments, with day and year turned into English digits first.
     */
    @OnClick(R.id.register_submit_btn)
    void onSubmitClick() {
        Profile profile = new Profile(getPhoneNumber(), firstNameEt.getText().toString(),
                lastNameEt.getText().toString(), idEt.getText().toString(),
                gender != null ? gender.key : "", null, cityTv.getText().toString(), false, null);
        // The picture is set on the profile only when one was picked on this screen.
        if (imageUri != null) {
            profile.setImage(this, imageUri);
        }
        getPresenter().submitProfile(this, profile, HtmlUtils.toEnglishDigits(dayEt.getText().toString()),
                monthTv.getText().toString(), HtmlUtils.toEnglishDigits(yearEt.getText().toString()));
    }

    /**
     * Stores the picked gender and shows its name resource; a dismissed dialog leaves the previous
     * choice in place.
     */
    @OnClick(R.id.register_gender_tv)
    void chooseGender() {
        new ChoiceDialog(this).setGenderItems(new ChoiceDialog.GenderListener() {
            @Override
            public void onGenderSelected(ArshDialog dialog, Profile.Gender selected) {
                gender = selected;
                genderTv.setText(selected.nameId);
            }
        }).tryShow();
    }

    /**
     * The month is kept only as the text shown on monthTv, and onSubmitClick reads that text back.
     */
    @OnClick(R.id.register_month_tv)
    void chooseMonth() {
        new ChoiceDialog(this).setMonthItems(new ChoiceDialog.MonthListener() {
            @Override
            public void onMonthSelected(ArshDialog dialog, Profile.Month month) {
                monthTv.setText(month.nameId);
            }
        }).tryShow();
    }

    /**
     * Opens a dialog with no buttons that holds a search box over a list of cities. Tapping a city
     * sets cityTv and closes the dialog.
     */
    @OnClick(R.id.register_city_tv)
    void chooseCity() {
        new ChoiceDialog(this).setButtonMode(ArshDialog.ButtonMode.NO_BUTTON)
                .setCustomViewLayoutRes(R.layout.dialog_cities)
                .setCustomViewCallback(new ArshDialog.OnCustomViewInflated() {
                    @Override
                    public void onCustomViewReady(View customView, final ArshDialog dialog) {
                        EditText searchEt = (EditText) customView.findViewById(R.id.searchCityDialog_search_et);
                        ListView resultsLv = (ListView) customView.findViewById(R.id.searchCityDialog_results_lv);
                        // Starts every opening from the full list, so an earlier search does not
                        // carry over into the next dialog.
                        filteredCities.clear();
                        filteredCities.addAll(allCities);
                        final ArrayAdapter<String> resultsAdapter = new ArrayAdapter<>(dialog.getContext(),
                                R.layout.view_dialog_list_item, R.id.list_item_tv, filteredCities);
                        resultsLv.setAdapter(resultsAdapter);
                        resultsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // A tap on a position past the current end of the filtered list is
                                // ignored, and the dialog stays open.
                                if (filteredCities.size() > position) {
                                    cityTv.setText(filteredCities.get(position));
                                    dialog.dismiss();
                                }
                            }
                        });
                        searchEt.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // The presenter does the filtering on each keystroke. A null
                                // result is treated as no matches: typing text that matches
                                // nothing leaves an empty list until the text changes.
                                ArrayList<String> found = getPresenter().filterCities(allCities, s.toString());
                                filteredCities.clear();
                                if (found != null) filteredCities.addAll(found);
                                resultsAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                            }
                        });
                    }
                })
                .tryShow();
    }

    /**
     * Asks the picker for a square crop; the answer arrives in onActivityResult under
     * SELECT_IMAGE_REQUEST_CODE.
     */
    @OnClick(R.id.register_image_iv)
    void chooseImage() {
        Intent intent = new Intent(this, ChooseImageActivity.class);
        intent.putExtra(ChooseImageActivity.squareCropExtra, true);
        startActivityForResult(intent, SELECT_IMAGE_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result for any other request, leaves the earlier imageUri and
        // preview untouched. The picked Uri arrives as a string extra named "result".
        if (requestCode == SELECT_IMAGE_REQUEST_CODE && resultCode == RESULT_OK) {
            imageUri = Uri.parse(data.getStringExtra("result"));
            // Both of Glide's caches are bypassed, so the preview is always read from the picked
            // file rather than from a cached copy.
            Glide.with(this).load(imageUri).skipMemoryCache(true).dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).into(imageIv);
        }
    }

    @Override
    public void showProfile(Profile profile) {
        // Only non-null values overwrite the form, so a field the server leaves out keeps whatever
        // text it already had.
        if (profile.phoneNumber != null) showPhoneNumber(profile.phoneNumber);
        if (profile.firstName != null) firstNameEt.setText(profile.firstName);
        if (profile.lastName != null) lastNameEt.setText(profile.lastName);
        if (profile.nationalID != null) idEt.setText(HtmlUtils.toPersianDigits(profile.nationalID));
        if (profile.city != null) cityTv.setText(profile.city);
        // gender is always replaced by the lookup result, so when the key matches nothing, a
        // gender picked earlier is dropped.
        gender = Profile.Gender.getGenderByKey(profile.gender);
        if (gender != null) genderTv.setText(gender.nameId);
        // "year-month-day", as Profile.setBirthday writes it
        if (profile.birthday != null && profile.birthday.split("-").length == 3) {
            // For example, "1370-05-12" fills the year with 1370 and the day with 12, both in
            // Persian digits. Month number 5 is mapped to a string resource id, and 0 from that
            // lookup leaves the month text as it was.
            String[] birthday = profile.birthday.split("-");
            yearEt.setText(HtmlUtils.toPersianDigits(birthday[0]));
            int monthName = Profile.Month.getMonthByNumber(Integer.parseInt(birthday[1]));
            if (monthName != 0) monthTv.setText(monthName);
            dayEt.setText(HtmlUtils.toPersianDigits(birthday[2]));
        }
        if (profile.imageUrl != null && !"".equals(profile.imageUrl)) {
            Glide.with(this).load(profile.imageUrl).into(imageIv);
        }
        // Ends by hiding the loading indicator.
        renderSchedule();
    }

    @Override
    public void showPhoneNumber(String phoneNumber) {
        phoneNumberTv.setText(HtmlUtils.toPersianDigits(phoneNumber));
    }

    @Override
    public void showCities(String[] cities) {
        // Both lists are refilled in place, which keeps the same list objects that an open city
        // dialog's adapter holds.
        allCities.clear();
        allCities.addAll(Arrays.asList(cities));
        filteredCities.clear();
        filteredCities.addAll(allCities);
    }

    @Override
    public void showError(int error) {
        // error is a string resource id.
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    @Override
    public String getPhoneNumber() {
        // Returns the stored username as the phone number, or an empty string when none is stored.
        return PrefStore.getInstance().getString("my username", "");
    }

    /**
     * True when opened to edit the profile; the form is then filled from the server.
     */
    @Override
    public boolean isPhoneNumberSet() {
        return getIntent().getBooleanExtra("phone number", false);
    }

    @Override
    public void showNotRegistered() {
        // Records USER_REGISTERED, opens MainActivity and finishes this screen, so Back does not
        // come back to the form.
        trackEvent(EventTypes.UserEvent.USER_REGISTERED);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void showRegisterSuccess() {
        // In edit mode the screen just confirms and closes. On first registration, the "user has
        // not registered" flag is set to false before moving on.
        if (isPhoneNumberSet()) {
            trackEvent(EventTypes.UserEvent.USER_EDITED_PROFILE);
            Toast.makeText(this, R.string.register_saved, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            PrefStore.getInstance().putValue("user has not registered", false);
            showNotRegistered();
        }
    }

    @Override
    public void showLoading() {
        loadingAV.smoothToShow();
    }

    @Override
    public void hideLoading() {
        loadingAV.hide();
    }

    @Override
    public void renderSchedule() {
        // Loading finished with the profile shown, so the indicator is hidden.
        loadingAV.hide();
    }
}
