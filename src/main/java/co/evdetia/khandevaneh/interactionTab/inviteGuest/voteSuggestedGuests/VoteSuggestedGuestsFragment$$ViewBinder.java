/*
 * Binds the suggested-guests fragment's layout views to its fields and wires five click areas to
 * its handler methods, using ButterKnife's Finder to look each view up by resource id. bind looks
 * up each view as required, casts it to the field's type and stores it, and for clickable areas
 * attaches a DebouncingOnClickListener that calls the matching handler. unbind nulls the same ten
 * fields. bind must run after the layout is inflated and before any handler or field is used.
 */
package co.evdetia.khandevaneh.interactionTab.inviteGuest.voteSuggestedGuests;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdetia.khandevaneh.R;

import com.wang.avi.AVLoadingIndicatorView;

public class VoteSuggestedGuestsFragment$$ViewBinder<T extends VoteSuggestedGuestsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup carries a text naming the field or method it feeds, so a view missing from the
   * layout makes findRequiredView fail with that name instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loading_green_av, "field 'loadingAV'");
    target.loadingAV = finder.castView(view, R.id.loading_green_av, "field 'loadingAV'");
    view = finder.findRequiredView(source, R.id.myGuests_search_et, "field 'searchFor'");
    target.searchFor = finder.castView(view, R.id.myGuests_search_et, "field 'searchFor'");
    view = finder.findRequiredView(source, R.id.myGuests_searchNoGuest_tv, "field 'noGuest'");
    target.noGuest = finder.castView(view, R.id.myGuests_searchNoGuest_tv, "field 'noGuest'");
    view = finder.findRequiredView(source, R.id.myGuests_guests_rv, "field 'guestsList'");
    target.guestsList = finder.castView(view, R.id.myGuests_guests_rv, "field 'guestsList'");
    view = finder.findRequiredView(source, R.id.myGuests_filterCategory_tv, "field 'category'");
    target.category = finder.castView(view, R.id.myGuests_filterCategory_tv, "field 'category'");
    view = finder.findRequiredView(source, R.id.myGuests_filterSort_tv, "field 'sortBy'");
    target.sortBy = finder.castView(view, R.id.myGuests_filterSort_tv, "field 'sortBy'");
    view = finder.findRequiredView(source, R.id.myGuests_filterSubcategory_tv, "field 'subcategory'");
    target.subcategory = finder.castView(view, R.id.myGuests_filterSubcategory_tv, "field 'subcategory'");
    // This view is both a field and a click target, so it is looked up once, and that same View is
    // cast into the field and given the listener.
    view = finder.findRequiredView(source, R.id.myGuests_filterSubcategory_rl, "field 'subcategoryView' and method 'onSubcategoryClick'");
    target.subcategoryView = finder.castView(view, R.id.myGuests_filterSubcategory_rl, "field 'subcategoryView'");
    // The debouncing listener ignores a click that follows another before the main thread has
    // moved on, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSubcategoryClick();
      }
    });
    // The filter button toggles the filter panel bound below, so both must exist in the layout.
    view = finder.findRequiredView(source, R.id.myGuests_filterButton_ll, "field 'filterButton' and method 'onFilterClick'");
    target.filterButton = finder.castView(view, R.id.myGuests_filterButton_ll, "field 'filterButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onFilterClick();
      }
    });
    view = finder.findRequiredView(source, R.id.myGuests_filter_ll, "field 'filterBox'");
    target.filterBox = finder.castView(view, R.id.myGuests_filter_ll, "field 'filterBox'");
    // These last three views are only click targets and are stored in no field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.myGuests_filterCategory_rl, "method 'onCategoryClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCategoryClick();
      }
    });
    view = finder.findRequiredView(source, R.id.myGuests_filterSort_rl, "method 'onSortClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSortClick();
      }
    });
    view = finder.findRequiredView(source, R.id.myGuests_closeFilter_ll, "method 'oncloseFilterClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.oncloseFilterClick();
      }
    });
  }

  /**
   * Clears every field that bind assigned; the listeners stay on their views, and the target must
   * not read these fields again until bind runs.
   */
  @Override public void unbind(T target) {
    target.loadingAV = null;
    target.searchFor = null;
    target.noGuest = null;
    target.guestsList = null;
    target.category = null;
    target.sortBy = null;
    target.subcategory = null;
    target.subcategoryView = null;
    target.filterButton = null;
    target.filterBox = null;
  }
}
