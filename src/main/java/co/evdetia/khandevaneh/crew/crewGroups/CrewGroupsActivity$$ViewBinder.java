/*
 * Connects a CrewGroupsActivity to its inflated layout. bind looks up five views by id in source,
 * casts each one to its field's type and stores it on the target. It also gives the two manager
 * images click listeners that call the target's handlers. unbind clears the same five fields, so
 * bind must come first and the activity must not use these fields after unbind.
 */
package co.evdetia.khandevaneh.crew.crewGroups;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.wang.avi.AVLoadingIndicatorView;

public class CrewGroupsActivity$$ViewBinder<T extends CrewGroupsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is missing, so every one
        // of these ids must exist in the layout being bound.
        view = (View) finder.findRequiredView(source, co.evdetia.khandevaneh.R.id.crew_image1_iv, "field 'manager1Image' and method 'onManager1Click'");
        target.manager1Image = (ImageView) finder.castView(view, co.evdetia.khandevaneh.R.id.crew_image1_iv, "field 'manager1Image'");
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap opens the manager screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onManager1Click();
            }
        });
        view = (View) finder.findRequiredView(source, co.evdetia.khandevaneh.R.id.crew_image2_iv, "field 'manager2Image' and method 'onManager2Click'");
        target.manager2Image = (ImageView) finder.castView(view, co.evdetia.khandevaneh.R.id.crew_image2_iv, "field 'manager2Image'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onManager2Click();
            }
        });
        view = (View) finder.findRequiredView(source, co.evdetia.khandevaneh.R.id.loading_green_av, "field 'loadingAV'");
        target.loadingAV = (AVLoadingIndicatorView) finder.castView(view, co.evdetia.khandevaneh.R.id.loading_green_av, "field 'loadingAV'");
        view = (View) finder.findRequiredView(source, co.evdetia.khandevaneh.R.id.crew_groupsWrapper1_ll, "field 'groupsWrapper1'");
        target.groupsWrapper1 = (LinearLayout) finder.castView(view, co.evdetia.khandevaneh.R.id.crew_groupsWrapper1_ll, "field 'groupsWrapper1'");
        view = (View) finder.findRequiredView(source, co.evdetia.khandevaneh.R.id.crew_groupsWrapper2_ll, "field 'groupsWrapper2'");
        target.groupsWrapper2 = (LinearLayout) finder.castView(view, co.evdetia.khandevaneh.R.id.crew_groupsWrapper2_ll, "field 'groupsWrapper2'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listeners stay on the views themselves.
        target.manager1Image = null;
        target.manager2Image = null;
        target.loadingAV = null;
        target.groupsWrapper1 = null;
        target.groupsWrapper2 = null;
    }
}
