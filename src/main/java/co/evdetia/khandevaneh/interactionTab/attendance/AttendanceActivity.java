/*
 * Collects a national id, birth date, city, disability details and an optional VIP code, and
 * submits them to AttendanceController. It also manages a list of companions and lets the user
 * confirm or decline an invitation. The controller drives the screen through AttendanceScreen
 * callbacks, which switch between three panels, showing one and hiding the others: the form, the
 * attended panel listing companions, and the admitted panel with terms and actions. User actions
 * go back to the controller by casting getPresenter(). Both the city and companion dialogs are
 * ChoiceDialogs with custom layouts whose callbacks fill in their content.
 */
package co.evdetia.khandevaneh.interactionTab.attendance;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import co.evdetia.khandevaneh.TextSimilarity;
import co.evdetia.khandevaneh.api.apiobjects.Companion;
import co.evdetia.khandevaneh.entity.Profile;
import co.evdetia.khandevaneh.events.EventTypes;
import co.evdetia.khandevaneh.skeleton.presenter.Presenter;
import co.evdetia.khandevaneh.skeleton.view.BackActivity;
import co.evdetia.khandevaneh.skeleton.view.ChoiceDialog;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class AttendanceActivity extends BackActivity
    implements AttendanceScreen {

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

  @Bind(R.id.attendance_companions_lv) RecyclerView companionList;
  /**
   * Created in onCreate with the presenter as its second argument. showCompanions,
   * addCompanionItem and removeCompanionItem all change it, so none of them can work before
   * onCreate has run.
   */
  private CompanionAdapter companionAdapter;

  @Bind(R.id.loading_green_av) AVLoadingIndicatorView loadingGreenAV;
  @Bind(R.id.loading_av) AVLoadingIndicatorView loadingAV;

  /**
   * allCities keeps every city received through showCities. filteredCities is the subset shown in
   * the city dialog and is the very list backing that dialog's ArrayAdapter, so it is changed in
   * place with clear and addAll.
   */
  private ArrayList<String> allCities = new ArrayList<>();
  ArrayList<String> filteredCities = new ArrayList<>();

  @Override
  public Presenter createPresenter() {
    // The presenter is cast to AttendanceController and AttendanceView elsewhere, so whatever
    // this returns must implement both.
    return newPresenter();
  }

  /**
   * createPresenter delegates here, so overriding this method changes the presenter that the whole
   * screen casts and uses.
   */
  public AttendanceController newPresenter() {
    return new AttendanceController(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_attendance;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // These lines run after super.onCreate and use the bound fields and getPresenter(), both of
    // which must already be set up by then.
    new PersianDigitWatcher(Locale.getDefault(), dayEt, true);
    new PersianDigitWatcher(Locale.getDefault(), yearEt, true);
    new PersianDigitWatcher(Locale.getDefault(), idEt, true);

    // setHasFixedSize tells RecyclerView that adapter changes never resize the list view itself,
    // letting it skip a full layout pass when items are inserted or removed.
    companionList.setHasFixedSize(true);
    LinearLayoutManager manager = new LinearLayoutManager(this);
    manager.setOrientation(LinearLayoutManager.VERTICAL);

    companionList.setLayoutManager(manager);
    companionAdapter = new CompanionAdapter(this, (AttendanceView) getPresenter());
    companionList.setAdapter(companionAdapter);
  }

  @OnClick(R.id.attendance_attend_btn) void onAttendClick() {
    // validateForm returns true when there are errors, so the negation submits only a complete
    // form. The spinner is shown before the request so that a later callback such as
    // showCompanions or an error callback can clear it.
    if (!validateForm()) {
      showLoadingIndicator();
      ((AttendanceController) getPresenter()).submitForm(this, idEt.getText().toString(),
          dayEt.getText().toString(), monthTv.getText().toString(), yearEt.getText().toString(),
          cityTv.getText().toString(), disabilityChk.isChecked(), disabilityEt.getText().toString(),
          vipEt.getText().toString());
    }
  }

  @OnClick(R.id.attendance_vipCode_tv) void enterVipCode() {
    vipEt.setVisibility(View.VISIBLE);
    vipTv.setVisibility(View.GONE);
  }

  @OnClick(R.id.attendance_city_tv) void chooseCity(View view) {
    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInputFromWindow(
        view.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
    // The keyboard is toggled before the dialog opens, so the user can type into the dialog's
    // search field straight away.
    new ChoiceDialog(this).setButtonMode(ArshDialog.ButtonMode.NO_BUTTON)
        .setCustomViewLayoutRes(R.layout.dialog_cities)
        .setCustomViewCallback(new ArshDialog.OnCustomViewInflated() {

          ListView resultsLv;
          EditText searchEt;

          @Override public void onCustomViewReady(final View customView, final ArshDialog dialog) {
            searchEt = (EditText) customView.findViewById(R.id.searchCityDialog_search_et);
            resultsLv = (ListView) customView.findViewById(R.id.searchCityDialog_results_lv);
            // The filter is reset to the full city list each time the dialog opens, so a search
            // from an earlier opening does not carry over.
            filteredCities.clear();
            filteredCities.addAll(allCities);

            // The adapter wraps filteredCities itself. Calling clear and addAll on that list,
            // followed by notifyDataSetChanged, is what refreshes the results.
            final ArrayAdapter<String> resultsAdapter =
                new ArrayAdapter<>(dialog.getContext(), R.layout.view_dialog_list_item,
                    R.id.list_item_tv, filteredCities);

            resultsLv.setAdapter(resultsAdapter);
            resultsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
              @Override public void onItemClick(AdapterView<?> parent, View view, int position,
                  long id) {
                // A position outside the current filtered list is ignored instead of being
                // indexed.
                if (filteredCities.size() > position) {
                  cityTv.setText(filteredCities.get(position));
                  // Hides the keyboard opened for the search field before dismissing the dialog.
                  // getCurrentFocus can be null when no view has focus, hence the check.
                  View currentFocus = getCurrentFocus();
                  if (currentFocus != null) {
                    InputMethodManager imm =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                  }
                  dialog.dismiss();
                }
              }
            });

            new PersianDigitWatcher(Locale.getDefault(), searchEt, true);
            searchEt.addTextChangedListener(new TextWatcher() {
              @Override
              public void beforeTextChanged(CharSequence s, int start, int count, int after) {
              }

              @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke recomputes the results from allCities rather than from the
                // previous results, so deleting characters widens the list again. The query is
                // passed through normalizePersian before filterList compares it.
                filteredCities.clear();
                filteredCities.addAll(((AttendanceController) getPresenter()).filterList(allCities,
                    TextSimilarity.normalizePersian(s.toString())));
                resultsAdapter.notifyDataSetChanged();
              }

              @Override public void afterTextChanged(Editable s) {

              }
            });
          }
        })
        .tryShow();
  }

  /**
   * Also runs when showProfile calls setChecked(true), which is how a stored disability reveals
   * the details field.
   */
  @OnCheckedChanged(R.id.attendance_disability_chk) void onDisabilityChecked(boolean checked) {
    if (checked) {
      disabilityEt.setVisibility(View.VISIBLE);
    } else {
      disabilityEt.setVisibility(View.GONE);
    }
  }

  @OnClick(R.id.attendance_addCompanion_btn) void onAddCompanionClick() {
    // The companion is not added to the list here. It appears only when the controller calls
    // addCompanionItem after the dialog's confirm handler submits it.
    new ChoiceDialog(this).setButtonMode(ArshDialog.ButtonMode.NO_BUTTON)
        .setCustomViewLayoutRes(R.layout.dialog_add_companion)
        .setCustomViewCallback(new AttendanceActivity$2(this))
        .tryShow();
  }

  @OnClick(R.id.attendance_decline_btn) void onDeclindeClick() {
    // The controller is notified only through the dialog's decline button; the screen's state does
    // not change until it responds.
    new ChoiceDialog(this).setButtonMode(ArshDialog.ButtonMode.ONE_BUTTON_CANCEL)
        .setTitleRes(R.string.attendance_declineDialog_title)
        .setMessageRes(R.string.attendance_declineDialog_content)
        .setNegativeButton(R.string.attendance_decline, new ArshDialog.OnDialogButtonClick() {
          @Override public void onClick(View view, ArshDialog dialog) {
            ((AttendanceController) getPresenter()).onDeclineClicked();
          }
        })
        .tryShow();
  }

  @OnClick(R.id.attendance_confirm_btn) void onConfirmClick() {
    // Confirming requires the terms checkbox to be ticked. Otherwise only a toast appears and the
    // controller is not called.
    if (termsChk.isChecked()) {
      ((AttendanceController) getPresenter()).onConfirmClicked();
    } else {
      showMessage(R.string.attendance_terms_error);
    }
  }

  @OnClick(R.id.attendance_month_tv) void chooseMonth() {
    new ChoiceDialog(this).setMonthItems(new ChoiceDialog.MonthListener() {
      @Override public void onMonthSelected(ArshDialog dialog, Profile.Month month) {
        // monthTv receives month.nameId, and onAttendClick later submits monthTv's displayed text
        // as the month.
        monthTv.setText(month.nameId);
      }
    }).tryShow();
  }

  @Override public void showMessage(int stringResId) {
    Toast.makeText(this, stringResId, Toast.LENGTH_LONG).show();
  }

  // Returns true when the form has errors; each error is shown as a toast.
  boolean validateForm() {
    boolean formInvalid = false;
    // All checks run, so several toasts can appear together, one for each empty field.
    if ("".equals(idEt.getText().toString())) {
      showMessage(R.string.register_IdIsEmpty_error);
      formInvalid = true;
    }
    if ("".equals(dayEt.getText().toString())) {
      showMessage(R.string.register_dayIsEmpty_error);
      formInvalid = true;
    }
    if ("".equals(monthTv.getText().toString())) {
      showMessage(R.string.register_monthIsEmpty_error);
      formInvalid = true;
    }
    if ("".equals(yearEt.getText().toString())) {
      showMessage(R.string.register_yearIsEmpty_error);
      formInvalid = true;
    }
    if ("".equals(cityTv.getText().toString())) {
      showMessage(R.string.register_cityIsEmpty_error);
      formInvalid = true;
    }
    // Disability details are required only when the checkbox is ticked. An empty details field
    // passes otherwise.
    if (disabilityChk.isChecked() && "".equals(disabilityEt.getText().toString())) {
      showMessage(R.string.register_disabilityIsEmpty_error);
      formInvalid = true;
    }
    return formInvalid;
  }

  /**
   * Fills only the fields that the profile has data for and leaves the rest as they are. The
   * birthday is split on hyphens into parts 0, 1 and 2, read as year, month number and day. For
   * example, a month part of "05" parses to 5, which getMonthByNumber turns into monthTv's text.
   */
  @Override public void showProfile(Profile profile) {
    if (profile != null) {
      if (profile.nationalID != null) idEt.setText(profile.nationalID);
      if (profile.city != null) cityTv.setText(profile.city);

      if (profile.birthday != null && !"".equals(profile.birthday)) {
        String[] birthday = profile.birthday.split("-");
        if (birthday[0] != null) yearEt.setText(birthday[0]);
        if (birthday[1] != null) {
          monthTv.setText(Profile.Month.getMonthByNumber(Integer.parseInt(birthday[1])));
        }
        if (birthday[2] != null) dayEt.setText(birthday[2]);
      }

      // A profile can only tick the box, never clear it. The details are copied only when they are
      // non-empty.
      if (profile.hasDisability) {
        disabilityChk.setChecked(true);
        if (profile.disabilityDetails != null && !"".equals(profile.disabilityDetails)) {
          disabilityEt.setText(profile.disabilityDetails);
        }
      }
    }
  }

  /**
   * Shows the form panel and hides the other two. renderSchedule also hides both spinners.
   */
  @Override public void showInitialState() {
    attendedView.setVisibility(View.GONE);
    admittedView.setVisibility(View.GONE);
    formView.setVisibility(View.VISIBLE);
    renderSchedule();
  }

  @Override public void showCompanions(List<Companion> companians) {
    // The attended event is tracked each time this callback switches to the companions panel.
    trackEvent(EventTypes.UserEvent.USER_ATTENDED_KHANDEVANEH);
    companionAdapter.setCompanions(companians);
    admittedView.setVisibility(View.GONE);
    formView.setVisibility(View.GONE);
    attendedView.setVisibility(View.VISIBLE);
    hideLoading();
    renderSchedule();
  }

  @Override public void addCompanionItem(Companion companion) {
    companionAdapter.addCompanion(companion);
    // Hides the spinner that the companion dialog showed after its submit. removeCompanionItem
    // leaves the loading state unchanged.
    hideLoading();
  }

  @Override public void removeCompanionItem(int index) {
    companionAdapter.removeCompanion(index);
  }

  @Override public void showInvitationDate(String dateMsg) {
    // The resource string is a format pattern, and dateMsg fills its placeholder. The admitted
    // panel then appears with the decline and confirm buttons and the terms checkbox visible.
    invitationDateMsgTv.setText(
        String.format(getResources().getString(R.string.attendance_admitted_msg), dateMsg));
    attendedView.setVisibility(View.GONE);
    formView.setVisibility(View.GONE);
    admittedView.setVisibility(View.VISIBLE);
    showActions();
    renderSchedule();
    hideLoading();
  }

  /**
   * Shows the same admitted panel as showInvitationDate but with the actions hidden, so the user
   * can no longer confirm or decline from it.
   */
  @Override public void showGoingState() {
    attendedView.setVisibility(View.GONE);
    formView.setVisibility(View.GONE);
    admittedView.setVisibility(View.VISIBLE);
    hideActions();
    renderSchedule();
    hideLoading();
  }

  @Override public void showTermsText(String terms) {
    // Terms arrive as HTML and are rendered with Html.fromHtml. A null value leaves the previous
    // text in place.
    if (terms != null) termsTv.setText(Html.fromHtml(terms));
    renderSchedule();
  }

  public void showActions() {
    declineBtn.setVisibility(View.VISIBLE);
    confirmBtn.setVisibility(View.VISIBLE);
    termsChk.setVisibility(View.VISIBLE);
  }

  public void hideActions() {
    declineBtn.setVisibility(View.GONE);
    confirmBtn.setVisibility(View.GONE);
    termsChk.setVisibility(View.GONE);
  }

  @Override public void showLoading() {
    loadingGreenAV.smoothToShow();
  }

  /**
   * loadingGreenAV is shown only by showLoading and loadingAV only by showLoadingIndicator.
   * hideLoading hides just loadingAV, while this method hides both.
   */
  @Override public void renderSchedule() {
    loadingGreenAV.hide();
    loadingAV.hide();
  }

  public void showLoadingIndicator() {
    loadingAV.smoothToShow();
  }

  public void hideLoading() {
    loadingAV.hide();
  }

  @Override public void showMessages(String[] messages) {
    // Each error callback first defers to the base implementation and then hides both spinners, so
    // a failed request does not leave a spinner running.
    super.showMessages(messages);
    renderSchedule();
  }

  @Override public void showServerError(Integer code) {
    super.showServerError(code);
    renderSchedule();
  }

  @Override public void showConnectionError(Throwable error) {
    super.showConnectionError(error);
    renderSchedule();
  }

  @Override public void showCities(String[] cities) {
    // Cities are appended to both lists without clearing them first, so a repeated call adds
    // duplicate entries. filteredCities is reset from allCities whenever the city dialog opens.
    allCities.addAll(Arrays.asList(cities));
    filteredCities.addAll(Arrays.asList(cities));
  }
}
