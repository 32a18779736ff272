/*
 * Binds WebViewActivity's annotated fields and its back-icon handler to views in the inflated
 * layout. bind must run after the content view is set, and unbind clears both fields again.
 */
package co.evdetia.khandevaneh.main;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdetia.khandevaneh.R;

import com.wang.avi.AVLoadingIndicatorView;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of the three ids fails here
   * instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.news_content_wv, "field 'content'");
    target.content = (WebView) finder.castView(view, R.id.news_content_wv, "field 'content'");
    view = (View) finder.findRequiredView(source, R.id.loading_green_av, "field 'loadingGreenAV'");
    target.loadingGreenAV = (AVLoadingIndicatorView) finder.castView(view, R.id.loading_green_av, "field 'loadingGreenAV'");
    view = (View) finder.findRequiredView(source, R.id.actionbar_back_iv, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onBackClick();
      }
    });
  }

  /**
   * Only the two fields are cleared; the click listener stays on the back view.
   */
  @Override public void unbind(T target) {
    target.content = null;
    target.loadingGreenAV = null;
  }
}
