/*
 * Builds and shows a themed dialog with an optional title, message, custom content view and up to
 * two buttons. Builder gathers the settings through chained setters, and build() hands it to the
 * private constructor, which reads each setting once to fill a fixed layout and wire the buttons.
 * tryShow() shows the dialog directly. show2() and createIntent() instead park the builder in
 * ArshDialogActivity's static slot and start that activity, which rebuilds the dialog with itself
 * as context. The constructor writes an inflated custom view back into the builder, so building
 * one builder twice passes the same view to both dialogs and moves it between their containers.
 */
package co.evdetia.androidcommon.ui.arshdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.evdetia.androidcommon.R;

public class ArshDialog extends Dialog {

	/**
	 * TWO_BUTTON shows both buttons, ONE_BUTTON_OK hides the negative one, ONE_BUTTON_CANCEL hides
	 * the positive one, and NO_BUTTON hides both along with the whole button bar.
	 */
	public enum ButtonMode {
		ONE_BUTTON_OK, ONE_BUTTON_CANCEL, TWO_BUTTON, NO_BUTTON
	}

	/**
	 * Receives the clicked button and its dialog; after it returns, the dialog dismisses itself
	 * only when cancelableOnTouchOutside is true.
	 */
	public interface OnDialogButtonClick {
		public void onClick(View button_view, ArshDialog dialog) ;
	}

	/**
	 * Called at most once, from the constructor, after the custom view has been placed in its
	 * container and before the buttons are configured.
	 */
	public interface OnCustomViewInflated {
		public void onCustomViewReady(View view, ArshDialog dialog) ;
	}

	public static class Builder {
		protected Context context;
		/**
		 * Passed to the Dialog super constructor; with no public setter, only subclasses or
		 * classes in this package can change it.
		 */
		protected int themeResId = R.style.DialogTheme;
		protected String title;
		protected String message;
		/**
		 * -1 means no layout; any other value is inflated by the constructor, but only if
		 * customView is still null, since an explicit view takes priority.
		 */
		protected int customViewLayoutRes = -1;
		protected Integer titleVisibility; // optional, null => set visibility based on title string
		protected Integer messageVisibility; // optional, null => set visibility based on message string
		protected String positiveText;
		protected String negativeText;
		protected OnDialogButtonClick positiveListener;
		protected OnDialogButtonClick negativeListener;
		/**
		 * Besides outside touches, this flag also decides whether either button click dismisses
		 * the dialog after its listener runs.
		 */
		protected boolean cancelableOnTouchOutside = true;
		protected boolean cancelable = true;
		protected Class<? extends ArshDialogActivity> activityClass = ArshDialogActivity.class;
		protected ButtonMode buttonMode = ButtonMode.TWO_BUTTON;
		protected DialogInterface.OnCancelListener cancelListener;
		protected OnCustomViewInflated customViewCallback;
		/**
		 * Set by the constructor when it inflates customViewLayoutRes, so a later build() from the
		 * same builder reuses this view instead of inflating again.
		 */
		protected View customView;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * ArshDialogActivity calls this to replace the caller's context with the activity before
		 * building, so the dialog window belongs to that activity.
		 */
		protected Builder setContext(Context context) {
			this.context = context;
			return this;
		}

		public Builder setCustomViewLayoutRes(int r) {
			this.customViewLayoutRes = r;
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		/**
		 * The resource id is resolved at once through the builder's current context, not at build
		 * time.
		 */
		public Builder setTitleRes(int title) {
			setTitle(context.getString(title));
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setMessageRes(int message) {
			setMessage(context.getString(message));
			return this;
		}
		public Builder setPositiveText(String text) {
			this.positiveText = text;
			return this;
		}
		public Builder setPositiveTextRes(int text) {
			setPositiveText(context.getString(text));
			return this;
		}

		public Builder setPositiveListener(OnDialogButtonClick listener) {
			this.positiveListener = listener;
			return this;
		}

		/**
		 * This overload treats text as a string resource id; the String overload below uses the
		 * text as given.
		 */
		public Builder setPositiveButton(int text, OnDialogButtonClick listener) {
			setPositiveTextRes(text);
			setPositiveListener(listener);
			return this;
		}

		public Builder setPositiveButton(String text, OnDialogButtonClick listener) {
			setPositiveText(text);
			setPositiveListener(listener);
			return this;
		}

		public Builder setNegativeText(String text) {
			this.negativeText = text;
			return this;
		}

		public Builder setNegativeTextRes(int text) {
			setNegativeText(context.getString(text));
			return this;
		}

		public Builder setNegativeListener(OnDialogButtonClick listener) {
			this.negativeListener = listener;
			return this;
		}

		public Builder setNegativeButton(int text, OnDialogButtonClick listener) {
			setNegativeTextRes(text);
			setNegativeListener(listener);
			return this;
		}

		public Builder setNegativeButton(String text, OnDialogButtonClick listener) {
			setNegativeText(text);
			setNegativeListener(listener);
			return this;
		}

		/**
		 * Matters mostly when cancelableOnTouchOutside is false, because the buttons then no
		 * longer dismiss the dialog on their own.
		 */
		public static final OnDialogButtonClick DISMISS_LISTENER = new OnDialogButtonClick() {
			@Override
			public void onClick(View button, ArshDialog dialog) {
				dialog.dismiss();
			}
		};

		/**
		 * Anything other than VISIBLE, INVISIBLE or GONE throws; a valid value overrides the rule
		 * that hides an empty message.
		 */
		public Builder setMessageVisibility(int visibility) {
			if (!isValidVisibility(visibility))
				throw new RuntimeException("Invalid visibility");
			this.messageVisibility = visibility;
			return this;
		}

		public Builder setCancelableOnTouchOutside(boolean cancelableOnTouchOutside) {
			this.cancelableOnTouchOutside = cancelableOnTouchOutside;
			return this;
		}

		public Builder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		public Builder setOnCancelListener2(DialogInterface.OnCancelListener listener) {
			this.cancelListener = listener;
			return this;
		}

		public Builder setButtonMode(ButtonMode buttonMode) {
			this.buttonMode = buttonMode;
			return this;
		}

		public Builder setCustomViewCallback(OnCustomViewInflated cb) {
			this.customViewCallback = cb;
			return this;
		}

		/**
		 * Works from a non-activity context, because createIntent() adds FLAG_ACTIVITY_NEW_TASK.
		 */
		public void show2() {
			Intent intent = createIntent();
			context.startActivity(intent);
		}

		public Intent createIntent() {
			// The activity reads this static slot in onCreate; a second call before the activity
			// starts replaces the first builder.
			ArshDialogActivity.setBuilder(this);
			Intent intent = new Intent(context, activityClass);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			return intent;
		}

		/**
		 * BadTokenException comes from show() when the window manager rejects the window's token;
		 * it becomes false here, while other exceptions still propagate.
		 */
		public boolean tryShow() {
			try {
				build().show();
				return true;
			} catch (WindowManager.BadTokenException e) {
				return false;
			}
		}

		public void showWithActivity(boolean use_activity) {
			if (use_activity) {
				show2();
			} else {
				// The boolean from tryShow() is dropped, so a failed direct show passes without
				// notice.
				tryShow();
			}
		}

		public ArshDialog build() {
			return new ArshDialog(this);
		}
	}

	private static boolean isValidVisibility(int visibility) {
		return visibility == View.VISIBLE || visibility == View.INVISIBLE ||
				visibility == View.GONE;
	}

	private ArshDialog(final Builder builder) {
		super(builder.context, builder.themeResId);
		// Window features must be requested before content is set, so this call has to come before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.view_arsh_dialog);
		TextView title = (TextView) findViewById(R.id.tvDialogTitle);
		TextView message = (TextView) findViewById(R.id.tvDialogMessage);
		title.setText(builder.title);
		if (builder.titleVisibility != null) {
			title.setVisibility(builder.titleVisibility);
		} else {
			// A title of null or "" gives GONE; " " gives VISIBLE, because only the exact empty
			// string counts as empty.
			title.setVisibility((((builder.title == null || builder.title.equals("")) ? true : false)) ? View.GONE : View.VISIBLE);
		}
		message.setText(builder.message);
		if (builder.messageVisibility != null) {
			message.setVisibility(builder.messageVisibility);
		} else {
			message.setVisibility((((builder.message == null || builder.message.equals("")) ? true : false)) ? View.GONE : View.VISIBLE);
		}

		Button positive = (Button) findViewById(R.id.btnDialogPositive);
		Button negative = (Button) findViewById(R.id.btnDialogNegative);
		LinearLayout positive_layout = (LinearLayout) findViewById(R.id.llDialogPositiveButton);
		LinearLayout negative_layout = (LinearLayout) findViewById(R.id.llDialogNegativeButton);

		if (builder.customView != null) {
			FrameLayout fl = (FrameLayout) findViewById(R.id.flDialogReservedView);
			fl.setVisibility(View.VISIBLE);
			// addView throws if the child already has a parent, which happens when the same
			// builder built an earlier dialog, so the view is detached first.
			if (builder.customView.getParent() != null)
				((ViewGroup) builder.customView.getParent()).removeView(builder.customView);
			fl.addView(builder.customView);
		} else if (builder.customViewLayoutRes != -1) {
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService
					(Context.LAYOUT_INFLATER_SERVICE);
			FrameLayout fl = (FrameLayout) findViewById(R.id.flDialogReservedView);
			// With attachToRoot false, inflate returns the inflated layout, which is then added to
			// fl, so the callback receives the inflated layout rather than the container.
			builder.customView = inflater.inflate(builder.customViewLayoutRes, fl, false);
			fl.addView(builder.customView);
			fl.setVisibility(View.VISIBLE);
		}

		// Runs only when a custom view exists, whether it was supplied directly or inflated above.
		if (builder.customViewCallback != null && builder.customView != null) {
			builder.customViewCallback.onCustomViewReady(builder.customView, this);
		}

		boolean positive_hidden;
		positive_hidden = builder.buttonMode == ButtonMode.NO_BUTTON ||
				builder.buttonMode == ButtonMode.ONE_BUTTON_CANCEL;
		// Null or empty text leaves the button's label from the layout unchanged.
		if (builder.positiveText != null && !"".equals(builder.positiveText)) {
			positive.setText(builder.positiveText);
		}
		if (positive_hidden) {
			positive_layout.setVisibility(View.GONE);
		} else {
			positive_layout.setVisibility(View.VISIBLE);
		}
		boolean negative_hidden;
		negative_hidden = builder.buttonMode == ButtonMode.NO_BUTTON ||
				builder.buttonMode == ButtonMode.ONE_BUTTON_OK;
		if (builder.negativeText != null && !"".equals(builder.negativeText)) {
			negative.setText(builder.negativeText);
		}
		if (negative_hidden) {
			negative_layout.setVisibility(View.GONE);
		} else {
			negative_layout.setVisibility(View.VISIBLE);
		}
		LinearLayout buttons_layout = (LinearLayout) findViewById(R.id.llDialogButtons);

		// Both button layouts are already GONE in this mode; hiding the bar as well removes any
		// space it would keep.
		if (builder.buttonMode == ButtonMode.NO_BUTTON) {
			buttons_layout.setVisibility(View.GONE);
		}

		positive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (builder.positiveListener != null) {
					builder.positiveListener.onClick(v, ArshDialog.this);
				}
				// Dismissal depends on cancelableOnTouchOutside, not on cancelable; with it false,
				// the listener must close the dialog itself, for example with DISMISS_LISTENER.
				if (builder.cancelableOnTouchOutside)
					dismiss();
			}
		});
		negative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (builder.negativeListener != null) {
					builder.negativeListener.onClick(v, ArshDialog.this);
				}
				if (builder.cancelableOnTouchOutside)
					dismiss();
			}
		});
		// cancelable false also blocks the back key; the cancel listener fires on a cancel, not
		// when a button click calls dismiss().
		setCanceledOnTouchOutside(builder.cancelableOnTouchOutside);
		setCancelable(builder.cancelable);
		if (builder.cancelListener != null)
			setOnCancelListener(builder.cancelListener);
	}
}
