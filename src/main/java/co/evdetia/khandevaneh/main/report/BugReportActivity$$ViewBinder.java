/*
 * Binds BugReportActivity: it stores the report button in reportBug and wires that button and the
 * action-bar back image to onReportClick and onBackClick through debouncing click listeners.
 * unbind clears only the field and leaves the listeners in place.
 */
package co.evdetia.khandevaneh.main.report;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdetia.khandevaneh.R;

public class BugReportActivity$$ViewBinder<T extends BugReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and the description names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.bugReport_report_btn, "field 'reportBug' and method 'onReportClick'");
    target.reportBug = finder.castView(view, R.id.bugReport_report_btn, "field 'reportBug'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onReportClick();
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_back_iv, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.reportBug = null;
  }
}
