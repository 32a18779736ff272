/*
 * Connects AttendanceActivity's annotated fields and handler methods to the views of its inflated
 * layout. bind looks up each view id through the given Finder and casts it into the matching
 * target field. It then attaches click or checked-change listeners that forward to the activity's
 * handler methods. unbind clears every field that bind assigned. bind has to run after the layout
 * exists and before the activity touches any of these fields, since they stay null until then.
 */
package co.evdetia.khandevaneh.interactionTab.attendance;

import android.view.View;

import butterknife.ButterKnife;

import co.evdetia.khandevaneh.R;

/**
 * Generic over T, so the same binder serves AttendanceActivity or any subclass of it; it only
 * reaches the package-visible fields and handler methods declared on that activity.
 */
public class AttendanceActivity$$ViewBinder <T extends co.evdetia.khandevaneh.interactionTab.attendance.AttendanceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local view variable is reused for every lookup. Each listener must therefore be
        // attached right after its own lookup, before the next lookup overwrites the variable.
        View view;
        // findRequiredView reports a missing id as an error rather than returning null. The quoted
        // description names the field or method, so the error message points at the binding that
        // failed.
        view = finder.findRequiredView(source, R.id.attendance_id_et, "field 'idEt'");
        // castView checks the found view against the field's declared type, so a layout element of
        // the wrong class fails here at bind time rather than later when it is used.
        target.idEt = finder.castView(view, R.id.attendance_id_et, "field 'idEt'");
        view = finder.findRequiredView(source, R.id.attendance_day_et, "field 'dayEt'");
        target.dayEt = finder.castView(view, R.id.attendance_day_et, "field 'dayEt'");
        // monthTv needs both a field and a click handler, so its description lists both. The same
        // view object then receives the listener below.
        view = finder.findRequiredView(source, R.id.attendance_month_tv, "field 'monthTv' and method 'chooseMonth'");
        target.monthTv = finder.castView(view, R.id.attendance_month_tv, "field 'monthTv'");
        // DebouncingOnClickListener ignores further clicks until the main thread has finished
        // handling the current one, so a fast double tap opens the month dialog only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.chooseMonth();
            }
        });
        view = finder.findRequiredView(source, R.id.attendance_year_et, "field 'yearEt'");
        target.yearEt = finder.castView(view, R.id.attendance_year_et, "field 'yearEt'");
        view = finder.findRequiredView(source, R.id.attendance_city_tv, "field 'cityTv' and method 'chooseCity'");
        target.cityTv = finder.castView(view, R.id.attendance_city_tv, "field 'cityTv'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                // chooseCity is the only handler that receives the clicked view, because the
                // activity needs that view's window token to toggle the soft keyboard.
                target.chooseCity(v);
            }
        });
        // The checkbox gets a checked-change listener rather than a click listener. As a result,
        // onDisabilityChecked also runs when code calls setChecked and the state changes, as
        // showProfile does for a stored disability.
        view = finder.findRequiredView(source, R.id.attendance_disability_chk, "field 'disabilityChk' and method 'onDisabilityChecked'");
        target.disabilityChk = finder.castView(view, R.id.attendance_disability_chk, "field 'disabilityChk'");
        ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
            new android.widget.CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(android.widget.CompoundButton button, boolean checked) {
                    target.onDisabilityChecked(checked);
                }
            });
        view = finder.findRequiredView(source, R.id.attendance_disabilityDetails_et, "field 'disabilityEt'");
        target.disabilityEt = finder.castView(view, R.id.attendance_disabilityDetails_et, "field 'disabilityEt'");
        view = finder.findRequiredView(source, R.id.attendance_vipCode_tv, "field 'vipTv' and method 'enterVipCode'");
        target.vipTv = finder.castView(view, R.id.attendance_vipCode_tv, "field 'vipTv'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.enterVipCode();
            }
        });
        view = finder.findRequiredView(source, R.id.attendance_vipCode_et, "field 'vipEt'");
        target.vipEt = finder.castView(view, R.id.attendance_vipCode_et, "field 'vipEt'");
        // formView, attendedView and admittedView are the three alternative panels that the
        // activity switches between by changing their visibility.
        view = finder.findRequiredView(source, R.id.attendance_form_sv, "field 'formView'");
        target.formView = finder.castView(view, R.id.attendance_form_sv, "field 'formView'");
        view = finder.findRequiredView(source, R.id.attendance_attendedView_ll, "field 'attendedView'");
        target.attendedView = finder.castView(view, R.id.attendance_attendedView_ll, "field 'attendedView'");
        view = finder.findRequiredView(source, R.id.attendance_admittedView_ll, "field 'admittedView'");
        target.admittedView = finder.castView(view, R.id.attendance_admittedView_ll, "field 'admittedView'");
        view = finder.findRequiredView(source, R.id.attendance_admitted_content_tv, "field 'termsTv'");
        target.termsTv = finder.castView(view, R.id.attendance_admitted_content_tv, "field 'termsTv'");
        view = finder.findRequiredView(source, R.id.attendance_admitted_msg_tv, "field 'invitationDateMsgTv'");
        target.invitationDateMsgTv = finder.castView(view, R.id.attendance_admitted_msg_tv, "field 'invitationDateMsgTv'");
        view = finder.findRequiredView(source, R.id.attendance_terms_chk, "field 'termsChk'");
        target.termsChk = finder.castView(view, R.id.attendance_terms_chk, "field 'termsChk'");
        view = finder.findRequiredView(source, R.id.attendance_confirm_btn, "field 'confirmBtn' and method 'onConfirmClick'");
        target.confirmBtn = finder.castView(view, R.id.attendance_confirm_btn, "field 'confirmBtn'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onConfirmClick();
            }
        });
        // The handler name onDeclindeClick is called directly, so it must match the activity's
        // method name exactly as spelled.
        view = finder.findRequiredView(source, R.id.attendance_decline_btn, "field 'declineBtn' and method 'onDeclindeClick'");
        target.declineBtn = finder.castView(view, R.id.attendance_decline_btn, "field 'declineBtn'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onDeclindeClick();
            }
        });
        view = finder.findRequiredView(source, R.id.attendance_companions_lv, "field 'companionList'");
        target.companionList = finder.castView(view, R.id.attendance_companions_lv, "field 'companionList'");
        view = finder.findRequiredView(source, R.id.loading_green_av, "field 'loadingGreenAV'");
        target.loadingGreenAV = finder.castView(view, R.id.loading_green_av, "field 'loadingGreenAV'");
        view = finder.findRequiredView(source, R.id.loading_av, "field 'loadingAV'");
        target.loadingAV = finder.castView(view, R.id.loading_av, "field 'loadingAV'");
        // The attend and add-companion buttons carry only handlers. No target field is assigned
        // for them, so unbind has nothing to clear.
        view = finder.findRequiredView(source, R.id.attendance_attend_btn, "method 'onAttendClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onAttendClick();
            }
        });
        view = finder.findRequiredView(source, R.id.attendance_addCompanion_btn, "method 'onAddCompanionClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onAddCompanionClick();
            }
        });
    }

    /**
     * Nulls exactly the twenty fields that bind assigned, so the activity no longer references its
     * views. The listeners set in bind are not removed here.
     */
    @Override
    public void unbind(T target) {
        target.idEt = null;
        target.dayEt = null;
        target.monthTv = null;
        target.yearEt = null;
        target.cityTv = null;
        target.disabilityChk = null;
        target.disabilityEt = null;
        target.vipTv = null;
        target.vipEt = null;
        target.formView = null;
        target.attendedView = null;
        target.admittedView = null;
        target.termsTv = null;
        target.invitationDateMsgTv = null;
        target.termsChk = null;
        target.confirmBtn = null;
        target.declineBtn = null;
        target.companionList = null;
        target.loadingGreenAV = null;
        target.loadingAV = null;
    }
}
