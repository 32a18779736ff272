/*
 * Runs the attendance screen: a form for national id, birth date, city, disability details and an
 * optional VIP code, plus a companion list and panels for the attended and admitted states. User
 * actions are validated here and passed to AttendancePresenter, which calls back through the
 * AttendanceView methods to fill the form, switch panels, supply cities and refresh companions.
 * Each of showForm, showAttended, showInvitation and showAdmitted leaves exactly one of formView,
 * attendedView and admittedView visible. loadingAV is toggled by showLoading and hideLoading,
 * loadingGreenAV by showGreenLoading, and hideAllLoading hides both after every panel switch,
 * terms update and error.
 */
package co.evdetia.khandevaneh.profile.attendance;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import co.evdetia.androidcommon.ui.PersianDigitWatcher;
import co.evdetia.androidcommon.ui.arshdialog.ArshDialog;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.base.presenter.Presenter;
import co.evdetia.khandevaneh.base.view.BaseActivity;
import co.evdetia.khandevaneh.base.view.DialogBuilder;
import co.evdetia.khandevaneh.entity.Profile;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class AttendanceActivity extends BaseActivity implements AttendanceView {
    /**
     * These fields are assigned by AttendanceActivity$$ViewBinder, which is why none of them is
     * private.
     */
    @Bind(R.id.attendance_id_et) EditText idEt;
    @Bind(R.id.attendance_day_et) EditText dayEt;
    @Bind(R.id.attendance_month_tv) TextView monthTv;
    @Bind(R.id.attendance_year_et) EditText yearEt;
    @Bind(R.id.attendance_city_tv) TextView cityTv;
    @Bind(R.id.attendance_disability_chk) CheckBox disabilityChk;
    @Bind(R.id.attendance_disabilityDetails_et) EditText disabilityEt;
    @Bind(R.id.attendance_vipCode_tv) TextView vipTv;
    @Bind(R.id.attendance_vipCode_et) EditText vipEt;
    @Bind(R.id.attendance_form_sv) ScrollView formView;
    @Bind(R.id.attendance_attendedView_ll) LinearLayout attendedView;
    @Bind(R.id.attendance_admittedView_ll) LinearLayout admittedView;
    @Bind(R.id.attendance_admitted_content_tv) TextView termsTv;
    @Bind(R.id.attendance_admitted_msg_tv) TextView invitationDateMsgTv;
    @Bind(R.id.attendance_terms_chk) CheckBox termsChk;
    @Bind(R.id.attendance_confirm_btn) Button confirmBtn;
    @Bind(R.id.attendance_decline_btn) Button declineBtn;
    @Bind(R.id.attendance_companions_lv) ListView companionList;
    @Bind(R.id.loading_green_av) AVLoadingIndicatorView loadingGreenAV;
    @Bind(R.id.loading_av) AVLoadingIndicatorView loadingAV;

    public ArrayList<String> cityList = new ArrayList<String>();
    /**
     * allCities keeps every city received through addCities and is the source for filtering;
     * filteredCities is the list the city dialog displays, so it is emptied and refilled in place
     * rather than reassigned.
     */
    private ArrayList<String> allCities=new ArrayList<String>();
    ArrayList<String> filteredCities=new ArrayList<String>();

    /**
     * Wraps the presenter's companions list itself, so changes the presenter makes to that list
     * appear once refreshCompanions notifies the adapter.
     */
    private ArrayAdapter companionAdapter;

    @Override
    public Presenter createPresenter() {
        // Every getPresenter() result in this class is cast to AttendancePresenter, so this must
        // keep returning one.
        return createAttendancePresenter();
    }

    public AttendancePresenter createAttendancePresenter() {
        return new AttendancePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_attendance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dayEt, yearEt, idEt and companionList are used here, so they must already be bound when
        // super.onCreate returns; the watcher objects are not kept, so their effect comes from
        // their constructors.
        new PersianDigitWatcher(Locale.getDefault(), dayEt, true);
        new PersianDigitWatcher(Locale.getDefault(), yearEt, true);
        new PersianDigitWatcher(Locale.getDefault(), idEt, true);
        companionAdapter = new ArrayAdapter<>(this, R.layout.card_companion, R.id.cardCompanion_name_tv, ((AttendancePresenter) getPresenter()).companions);
        companionList.setAdapter(companionAdapter);
    }

    @OnClick(R.id.attendance_attend_btn)
    void onAttendClick() {
        // validateForm returns true when something is missing, so the request goes out only when
        // every check passed; the month is sent as the text shown in monthTv.
        if (!validateForm()) {
            showLoading();
            ((AttendancePresenter) getPresenter()).attend(this, idEt.getText().toString(), dayEt.getText().toString(), monthTv.getText().toString(), yearEt.getText().toString(), cityTv.getText().toString(), disabilityChk.isChecked(), disabilityEt.getText().toString(), vipEt.getText().toString());
        }
    }

    @OnClick(R.id.attendance_vipCode_tv)
    void enterVipCode() {
        // Swaps the VIP prompt for the code entry field; nothing in this class swaps them back.
        vipEt.setVisibility(View.VISIBLE);
        vipTv.setVisibility(View.GONE);
    }

    @OnClick(R.id.attendance_city_tv)
    void chooseCity() {
        // The dialog has no buttons and is dismissed here only when a city is picked from the
        // list.
        new DialogBuilder(this).setButtonType(ArshDialog.ButtonType.NO_BUTTON).setLayout(R.layout.dialog_cities).setContentListener(new ArshDialog.ContentListener() {
            EditText searchEt;
            ListView resultsList;

            @Override
            public void onContentViewCreated(View contentView, final ArshDialog dialog) {
                searchEt = (EditText) contentView.findViewById(R.id.searchCityDialog_search_et);
                resultsList = (ListView) contentView.findViewById(R.id.searchCityDialog_results_lv);
                // The adapter displays filteredCities directly, so the text watcher can refill
                // that list and then notify the adapter.
                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(dialog.getContext(), R.layout.view_dialog_list_item, R.id.list_item_tv, filteredCities);
                resultsList.setAdapter(adapter);
                resultsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Ignores a position beyond the current filtered list.
                        if (filteredCities.size() > i) {
                            cityTv.setText(filteredCities.get(i));
                            dialog.dismiss();
                        }
                    }
                });
                new PersianDigitWatcher(Locale.getDefault(), searchEt, true);
                searchEt.addTextChangedListener(new TextWatcher() {

                    // Each change rebuilds the list from allCities using the full search text, not
                    // from the previous filtered result.
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        filteredCities.clear();
                        filteredCities.addAll(((AttendancePresenter) getPresenter()).filterCities(allCities, s.toString()));
                        adapter.notifyDataSetChanged();
                    }

                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {

                    }

                    public void afterTextChanged(Editable s) {

                    }
                });
            }
        }).show();
    }

    @OnCheckedChanged(R.id.attendance_disability_chk)
    void onDisabilityChecked(boolean check) {
        if (check)
            disabilityEt.setVisibility(View.VISIBLE);
        else
            disabilityEt.setVisibility(View.GONE);
    }

    @OnClick(R.id.attendance_addCompanion_btn)
    void onAddCompanionClick() {
        // AttendanceActivity$2 fills in the dialog's fields, and the click handler it attaches
        // validates them.
        new DialogBuilder(this).setButtonType(ArshDialog.ButtonType.NO_BUTTON).setLayout(R.layout.dialog_add_companion).setContentListener(new AttendanceActivity$2(this)).show();
    }

    @OnClick(R.id.attendance_decline_btn)
    void onDeclindeClick() {
        new DialogBuilder(this).setButtonType(ArshDialog.ButtonType.ONE_BUTTON_CANCEL).setTitle(R.string.attendance_declineDialog_title).setContent(R.string.attendance_declineDialog_content).setButton(R.string.attendance_decline, new ArshDialog.OnButtonClickListener() {

            @Override
            public void onClick(View view, ArshDialog dialog) {
                ((AttendancePresenter) getPresenter()).decline();

            }
        }).show();
    }

    @OnClick(R.id.attendance_confirm_btn)
    void onConfirmClick() {
        // Confirming requires the terms checkbox, which showInvitation makes visible and
        // showAdmitted hides along with the confirm button.
        if (termsChk.isChecked())
            ((AttendancePresenter) getPresenter()).confirm();
        else
            showMessage(R.string.attendance_terms_error);
    }

    @OnClick(R.id.attendance_month_tv)
    void chooseMonth() {
        new DialogBuilder(this).setOnMonthSelectedListener(new DialogBuilder.OnMonthSelectedListener() {
            @Override
            public void onMonthSelected(ArshDialog dialog, Profile.Month month) {
                monthTv.setText(month.nameId);
            }
        }).show();
    }

    @Override
    public void showMessage(int message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Returns true when at least one required field is empty, not when the form is valid. All
     * checks run, so each missing field shows its own toast; for example, an empty day and city
     * give two toasts and true. Disability details are required only while the box is checked.
     */
    boolean validateForm() {
        boolean result = false;
        if ("".equals(idEt.getText().toString())) {
            showMessage(R.string.register_IdIsEmpty_error);
            result = true;
        }
        if ("".equals(dayEt.getText().toString())) {
            showMessage(R.string.register_dayIsEmpty_error);
            result = true;
        }
        if ("".equals(monthTv.getText().toString())) {
            showMessage(R.string.register_monthIsEmpty_error);
            result = true;
        }
        if ("".equals(yearEt.getText().toString())) {
            showMessage(R.string.register_yearIsEmpty_error);
            result = true;
        }
        if ("".equals(cityTv.getText().toString())) {
            showMessage(R.string.register_cityIsEmpty_error);
            result = true;
        }
        if (disabilityChk.isChecked() && "".equals(disabilityEt.getText().toString())) {
            showMessage(R.string.register_disabilityIsEmpty_error);
            result = true;
        }
        return result;
    }

    @Override
    public void showProfile(Profile profile) {
        // Only non-null values overwrite the form, and a null profile leaves it unchanged.
        if (profile != null) {
            if (profile.nationalID != null)
                idEt.setText(profile.nationalID);
            if (profile.city != null)
                cityTv.setText(profile.city);
            if (profile.birthday != null && !"".equals(profile.birthday)) {
                // The birthday is split on hyphens as year, month and day; "2000-05-12" puts 2000
                // in yearEt, the month returned by getMonthByNumber(5) in monthTv, and 12 in
                // dayEt.
                String[] birthDay = profile.birthday.split("-");
                if (birthDay[0] != null)
                    yearEt.setText(birthDay[0]);
                if (birthDay[1] != null)
                    monthTv.setText(Profile.Month.getMonthByNumber(Integer.parseInt(birthDay[1])));
                if (birthDay[2] != null)
                    dayEt.setText(birthDay[2]);
            }
            // Checking the box fires the bound listener, which reveals disabilityEt; a profile
            // without a disability leaves the checkbox unchanged rather than clearing it.
            if (profile.hasDisability) {
                disabilityChk.setChecked(true);
                if (profile.disabilityDetails != null && !"".equals(profile.disabilityDetails))
                    disabilityEt.setText(profile.disabilityDetails);
            }
        }
    }

    @Override
    public void showForm() {
        attendedView.setVisibility(View.GONE);
        admittedView.setVisibility(View.GONE);
        formView.setVisibility(View.VISIBLE);
        hideAllLoading();
    }

    @Override
    public void showAttended(String[] companions) {
        admittedView.setVisibility(View.GONE);
        formView.setVisibility(View.GONE);
        attendedView.setVisibility(View.VISIBLE);
        hideLoading();
        hideAllLoading();
    }

    @Override
    public void showInvitation(String invitationDate) {
        // The string resource is used as a format pattern with the invitation date as its
        // argument.
        invitationDateMsgTv.setText(
                String.format(
                        getResources().getString(R.string.attendance_admitted_msg),
                        invitationDate));
        attendedView.setVisibility(View.GONE);
        formView.setVisibility(View.GONE);
        admittedView.setVisibility(View.VISIBLE);
        // Unlike showAdmitted, this shows the decline and confirm buttons and the terms checkbox,
        // so the user can answer the invitation.
        showActionButtons();
        hideAllLoading();
        hideLoading();
    }

    @Override
    public void showAdmitted() {
        attendedView.setVisibility(View.GONE);
        formView.setVisibility(View.GONE);
        admittedView.setVisibility(View.VISIBLE);
        hideActionButtons();
        hideAllLoading();
        hideLoading();
    }

    @Override
    public void showTerms(String termsHtml) {
        // A null value keeps the previous terms text; otherwise the HTML is rendered with
        // Html.fromHtml.
        if (termsHtml != null)
            termsTv.setText(Html.fromHtml(termsHtml));
        hideAllLoading();
    }

    public void showActionButtons() {
        declineBtn.setVisibility(View.VISIBLE);
        confirmBtn.setVisibility(View.VISIBLE);
        termsChk.setVisibility(View.VISIBLE);
    }

    public void hideActionButtons() {
        declineBtn.setVisibility(View.GONE);
        confirmBtn.setVisibility(View.GONE);
        termsChk.setVisibility(View.GONE);
    }

    /**
     * Called after the presenter changes its companions list; it also ends the loading started by
     * the add-companion dialog.
     */
    @Override
    public void refreshCompanions() {
        companionAdapter.notifyDataSetChanged();
        hideLoading();
    }

    @Override
    public void showGreenLoading() {
        loadingGreenAV.smoothToShow();
    }

    @Override
    public void hideAllLoading(){
        loadingGreenAV.hide();
        loadingAV.hide();
    }

    public void showLoading() {
        loadingAV.smoothToShow();
    }

    public void hideLoading() {
        loadingAV.hide();
    }

    @Override
    public void showErrors(String[] errors) {
        // Each error path lets BaseActivity report the error and then hides both indicators,
        // whichever one was showing.
        super.showErrors(errors);
        hideAllLoading();
    }

    @Override
    public void showErrorCode(Integer errorCode) {
        super.showErrorCode(errorCode);
        hideAllLoading();
    }

    @Override
    public void showError(Throwable error) {
        super.showError(error);
        hideAllLoading();
    }

    @Override
    public void addCities(String[] cities) {
        // Each call appends to both lists without clearing them, so repeated calls accumulate
        // entries.
        allCities.addAll(Arrays.asList(cities));
        filteredCities.addAll(Arrays.asList(cities));
    }
}
