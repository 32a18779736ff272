/*
 * Connects CrewGroupsFragment to its inflated views. bind looks up each required view by id from
 * source and casts it into the matching target field. It also hooks both manager images to the
 * fragment's click methods through debounced listeners. unbind nulls the same five fields, so bind
 * must run before the fragment touches them.
 */
package co.evdetia.khandevaneh.crew.crewGroups;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdetia.khandevaneh.R;

public class CrewGroupsFragment$$ViewBinder<T extends co.evdetia.khandevaneh.crew.crewGroups.CrewGroupsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so the layout must
    // contain every id bound here.
    view = finder.findRequiredView(source, R.id.crew_image1_iv, "field 'manager1Image' and method 'onManager1Click'");
    target.manager1Image = finder.castView(view, R.id.crew_image1_iv, "field 'manager1Image'");
    // The debouncing listener filters rapid repeat taps before calling the fragment, so a quick
    // double tap does not open two member screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onManager1Click();
      }
    });
    view = finder.findRequiredView(source, R.id.crew_image2_iv, "field 'manager2Image' and method 'onManager2Click'");
    target.manager2Image = finder.castView(view, R.id.crew_image2_iv, "field 'manager2Image'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onManager2Click();
      }
    });
    view = finder.findRequiredView(source, R.id.loading_green_av, "field 'loadingAV'");
    target.loadingAV = finder.castView(view, R.id.loading_green_av, "field 'loadingAV'");
    view = finder.findRequiredView(source, R.id.crew_groupsWrapper1_ll, "field 'groupsWrapper1'");
    target.groupsWrapper1 = finder.castView(view, R.id.crew_groupsWrapper1_ll, "field 'groupsWrapper1'");
    view = finder.findRequiredView(source, R.id.crew_groupsWrapper2_ll, "field 'groupsWrapper2'");
    target.groupsWrapper2 = finder.castView(view, R.id.crew_groupsWrapper2_ll, "field 'groupsWrapper2'");
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.manager1Image = null;
    target.manager2Image = null;
    target.loadingAV = null;
    target.groupsWrapper1 = null;
    target.groupsWrapper2 = null;
  }
}
