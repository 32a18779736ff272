/*
 * Wires a CrewFragment to its layout. It stores the two manager images and the loading indicator
 * in the fragment's fields. It also attaches click listeners that call the fragment's handlers:
 * the two images call onManager1Click and onManager2Click, and the 23 group labels crew_1_tv to
 * crew_23_tv each call onGroupClick with the tapped view. bind must run before the fragment uses
 * its fields. unbind clears only the three stored fields.
 */
package co.evdetia.khandevaneh.crew;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdetia.khandevaneh.R;

import com.wang.avi.AVLoadingIndicatorView;

public class CrewFragment$$ViewBinder<T extends CrewFragment> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The description names both the field and the method, so a missing view is reported
		// against the binding that needed it.
		view = finder.findRequiredView(source, R.id.crew_image1_iv, "field 'manager1Img' and method 'onManager1Click'");
		target.manager1Img = finder.castView(view, R.id.crew_image1_iv, "field 'manager1Img'");
		// Debouncing ignores a tap that arrives before the previous one has been handled, so a
		// quick double tap opens the member screen once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onManager1Click();
			}
		});
		view = finder.findRequiredView(source, R.id.crew_image2_iv, "field 'manager2Img' and method 'onManager2Click'");
		target.manager2Img = finder.castView(view, R.id.crew_image2_iv, "field 'manager2Img'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onManager2Click();
			}
		});
		// The loading indicator gets a field but no listener; the fragment hides it through
		// hideProgress.
		view = finder.findRequiredView(source, R.id.loading_green_av, "field 'loadingAV'");
		target.loadingAV = finder.castView(view, R.id.loading_green_av, "field 'loadingAV'");
		// The group labels are not stored in fields; each one only gets a listener, so unbind has
		// nothing of theirs to clear.
		view = finder.findRequiredView(source, R.id.crew_1_tv, "method 'onGroupClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// p0 is the tapped label itself; onGroupClick casts it to TextView to read the
				// group name from its text.
				target.onGroupClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.crew_2_tv, "method 'onGroupClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onGroupClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.crew_3_tv, "method 'onGroupClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onGroupClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.crew_4_tv, "method 'onGroupClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onGroupClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.crew_5_tv, "method 'onGroupClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onGroupClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.crew_6_tv, "method 'onGroupClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onGroupClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.crew_7_tv, "method 'onGroupClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onGroupClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.crew_8_tv, "method 'onGroupClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onGroupClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.crew_9_tv, "method 'onGroupClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onGroupClick(p0);
			}
		});
		// Labels 10 through 23 repeat the same binding and differ only in the id looked up.
		view = finder.findRequiredView(source, R.id.crew_10_tv, "method 'onGroupClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onGroupClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.crew_11_tv, "method 'onGroupClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onGroupClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.crew_12_tv, "method 'onGroupClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onGroupClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.crew_13_tv, "method 'onGroupClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onGroupClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.crew_14_tv, "method 'onGroupClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onGroupClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.crew_15_tv, "method 'onGroupClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onGroupClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.crew_16_tv, "method 'onGroupClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onGroupClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.crew_17_tv, "method 'onGroupClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onGroupClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.crew_18_tv, "method 'onGroupClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onGroupClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.crew_19_tv, "method 'onGroupClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onGroupClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.crew_20_tv, "method 'onGroupClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onGroupClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.crew_21_tv, "method 'onGroupClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onGroupClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.crew_22_tv, "method 'onGroupClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onGroupClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.crew_23_tv, "method 'onGroupClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onGroupClick(p0);
			}
		});
	}

	/**
	 * The listeners set in bind stay on their views and each still captures the target fragment.
	 */
	@Override
	public void unbind(T target) {
		target.manager1Img = null;
		target.manager2Img = null;
		target.loadingAV = null;
	}
}
