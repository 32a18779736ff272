/*
 * Binds the registration form's views to the matching fields of a RegisterActivity and wires its
 * tap targets to the activity's methods. bind looks up each view by id in source, casts it and
 * stores it on target. For the gender, month, city and image views and the submit button, it also
 * sets a click listener that calls the target's choose or submit method. unbind clears every field
 * that bind set. bind must run before the activity reads any of these fields.
 */
package co.evdetia.khandevaneh.auth.register;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdetia.khandevaneh.R;

public class RegisterActivity$$ViewBinder<T extends co.evdetia.khandevaneh.auth.register.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.register_phoneNumber_tv, "field 'phoneNumberTv'");
    target.phoneNumberTv = finder.castView(view, R.id.register_phoneNumber_tv, "field 'phoneNumberTv'");
    view = finder.findRequiredView(source, R.id.register_firstName_et, "field 'firstNameEt'");
    target.firstNameEt = finder.castView(view, R.id.register_firstName_et, "field 'firstNameEt'");
    view = finder.findRequiredView(source, R.id.register_lastName_et, "field 'lastNameEt'");
    target.lastNameEt = finder.castView(view, R.id.register_lastName_et, "field 'lastNameEt'");
    view = finder.findRequiredView(source, R.id.register_id_et, "field 'idEt'");
    target.idEt = finder.castView(view, R.id.register_id_et, "field 'idEt'");
    // One view serves both as the genderTv field and as the trigger for chooseGender, so the
    // lookup names both and the listener goes on the same view that was stored.
    view = finder.findRequiredView(source, R.id.register_gender_tv, "field 'genderTv' and method 'chooseGender'");
    target.genderTv = finder.castView(view, R.id.register_gender_tv, "field 'genderTv'");
    // ButterKnife's debouncing listener drops a second click that arrives straight after the
    // first, so a double tap opens one dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseGender();
      }
    });
    view = finder.findRequiredView(source, R.id.register_day_et, "field 'dayEt'");
    target.dayEt = finder.castView(view, R.id.register_day_et, "field 'dayEt'");
    view = finder.findRequiredView(source, R.id.register_month_tv, "field 'monthTv' and method 'chooseMonth'");
    target.monthTv = finder.castView(view, R.id.register_month_tv, "field 'monthTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseMonth();
      }
    });
    view = finder.findRequiredView(source, R.id.register_year_et, "field 'yearEt'");
    target.yearEt = finder.castView(view, R.id.register_year_et, "field 'yearEt'");
    view = finder.findRequiredView(source, R.id.register_city_tv, "field 'cityTv' and method 'chooseCity'");
    target.cityTv = finder.castView(view, R.id.register_city_tv, "field 'cityTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseCity();
      }
    });
    view = finder.findRequiredView(source, R.id.register_image_iv, "field 'imageIv' and method 'chooseImage'");
    target.imageIv = finder.castView(view, R.id.register_image_iv, "field 'imageIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseImage();
      }
    });
    view = finder.findRequiredView(source, R.id.loading_av, "field 'loadingAV'");
    target.loadingAV = finder.castView(view, R.id.loading_av, "field 'loadingAV'");
    // The submit button has no field; it is looked up only to receive its listener, which is why
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.register_submit_btn, "method 'onSubmitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners stay on the views, so a view that outlives the
    // unbind could still call the target's methods.
    target.phoneNumberTv = null;
    target.firstNameEt = null;
    target.lastNameEt = null;
    target.idEt = null;
    target.genderTv = null;
    target.dayEt = null;
    target.monthTv = null;
    target.yearEt = null;
    target.cityTv = null;
    target.imageIv = null;
    target.loadingAV = null;
  }
}
