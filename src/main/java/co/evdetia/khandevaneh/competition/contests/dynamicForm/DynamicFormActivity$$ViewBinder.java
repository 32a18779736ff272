/*
 * Binds the dynamic form screen's views into the activity's fields by resource id and attaches the
 * send and save click handlers. bind must run before any of those fields are used, and unbind
 * clears every one of them back to null.
 */
package co.evdetia.khandevaneh.competition.contests.dynamicForm;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdetia.khandevaneh.R;

import com.wang.avi.AVLoadingIndicatorView;

public class DynamicFormActivity$$ViewBinder<T extends DynamicFormActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dynamicForm_title_tv, "field 'title'");
    target.title = finder.castView(view, R.id.dynamicForm_title_tv, "field 'title'");
    view = finder.findRequiredView(source, R.id.dynamicForm_description_tv, "field 'description'");
    target.description = finder.castView(view, R.id.dynamicForm_description_tv, "field 'description'");
    // One lookup serves both the sendBtn field and the onSendClick binding, so the same view gets
    // the listener.
    view = finder.findRequiredView(source, R.id.dynamicForm_sendBtn_tv, "field 'sendBtn' and method 'onSendClick'");
    target.sendBtn = finder.castView(view, R.id.dynamicForm_sendBtn_tv, "field 'sendBtn'");
    // DebouncingOnClickListener ignores further clicks that arrive immediately after one, so a
    // fast double tap calls onSendClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendClick();
      }
    });
    view = finder.findRequiredView(source, R.id.dynamicForm_saveBtn_tv, "field 'saveBtn' and method 'onSaveClick'");
    target.saveBtn = finder.castView(view, R.id.dynamicForm_saveBtn_tv, "field 'saveBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClick();
      }
    });
    view = finder.findRequiredView(source, R.id.dynamicForm_fields_ll, "field 'fieldsWrapper'");
    target.fieldsWrapper = finder.castView(view, R.id.dynamicForm_fields_ll, "field 'fieldsWrapper'");
    view = finder.findRequiredView(source, R.id.loading_green_av, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading_green_av, "field 'loading'");
  }

  @Override
  public void unbind(T target) {
    // After this the target's bound fields are null again, so the activity must not touch them
    // until bind runs again.
    target.title = null;
    target.description = null;
    target.sendBtn = null;
    target.saveBtn = null;
    target.fieldsWrapper = null;
    target.loading = null;
  }
}
