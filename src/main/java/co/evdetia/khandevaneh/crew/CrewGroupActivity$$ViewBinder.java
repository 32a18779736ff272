/*
 * Connects CrewGroupActivity's group title, member list and loading indicator fields to their
 * layout views by id, and nulls the same three fields in unbind. No click listeners are attached
 * here.
 */
package co.evdetia.khandevaneh.crew;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.evdetia.khandevaneh.R;

import com.wang.avi.AVLoadingIndicatorView;

public class CrewGroupActivity$$ViewBinder<T extends CrewGroupActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.crewGroup_name_tv, "field 'groupName'");
		target.groupName = finder.castView(view, R.id.crewGroup_name_tv, "field 'groupName'");
		view = finder.findRequiredView(source, R.id.crewGroup_members_rv, "field 'memberList'");
		target.memberList = finder.castView(view, R.id.crewGroup_members_rv, "field 'memberList'");
		view = finder.findRequiredView(source, R.id.loading_av, "field 'loadingAV'");
		target.loadingAV = finder.castView(view, R.id.loading_av, "field 'loadingAV'");
	}

	/**
	 * The three fields must not be used after this call.
	 */
	@Override
	public void unbind(T target) {
		target.groupName = null;
		target.memberList = null;
		target.loadingAV = null;
	}
}
