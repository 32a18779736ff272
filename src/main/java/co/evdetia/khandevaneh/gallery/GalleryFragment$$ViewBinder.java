/*
 * Binds GalleryFragment's views and click handlers from its inflated layout. It looks up each
 * required view by id, casts it and assigns it to the fragment's field. It wires the music and
 * categories rows to the fragment's click methods. Unbinding clears only the view fields.
 */
package co.evdetia.khandevaneh.gallery;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdetia.khandevaneh.R;

public class GalleryFragment$$ViewBinder<T extends GalleryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field or method the view is needed for, so a failed lookup or cast
    // can report which binding was affected.
    view = finder.findRequiredView(source, R.id.loading_green_av, "field 'loadingAV'");
    target.loadingAV = finder.castView(view, R.id.loading_green_av, "field 'loadingAV'");
    view = finder.findRequiredView(source, R.id.gallery_mediaList_rl, "field 'mediaListsWrapper'");
    target.mediaListsWrapper = finder.castView(view, R.id.gallery_mediaList_rl, "field 'mediaListsWrapper'");
    view = finder.findRequiredView(source, R.id.gallery_slider_sl, "field 'sliderLayout'");
    target.sliderLayout = finder.castView(view, R.id.gallery_slider_sl, "field 'sliderLayout'");
    view = finder.findRequiredView(source, R.id.gallery_upload_rl, "field 'uploadBox'");
    target.uploadBox = finder.castView(view, R.id.gallery_upload_rl, "field 'uploadBox'");
    view = finder.findRequiredView(source, R.id.gallery_upload_tv, "field 'uploadText'");
    target.uploadText = finder.castView(view, R.id.gallery_upload_tv, "field 'uploadText'");
    view = finder.findRequiredView(source, R.id.gallery_musics_rl, "method 'onMusicsClick'");
    // DebouncingOnClickListener drops further clicks that arrive while one is still being handled,
    // so a fast double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMusicsClick();
      }
    });
    view = finder.findRequiredView(source, R.id.gallery_categories_rl, "method 'onCategoriesClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCategoriesClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners stay on their views; only the fragment's references are cleared.
    target.loadingAV = null;
    target.mediaListsWrapper = null;
    target.sliderLayout = null;
    target.uploadBox = null;
    target.uploadText = null;
  }
}
