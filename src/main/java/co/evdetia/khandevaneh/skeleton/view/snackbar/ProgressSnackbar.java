/*
 * Shows an indefinite Snackbar whose own content is replaced by an inflated layout holding a
 * message, a progress bar and a percent label. If no view with viewId is found, nothing is built
 * and every method does nothing.
 */
package co.evdetia.khandevaneh.skeleton.view.snackbar;

import android.app.Activity;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.khandevaneh.R;

public class ProgressSnackbar {
    private Snackbar snackbar;
    private ProgressBar progressBar;
    private TextView percentView;
    private TextView messageView;

    public ProgressSnackbar(Activity activity, String message, int viewId) {
        this(activity, message, viewId, null, null);
    }

    public ProgressSnackbar(Activity activity, String message, int viewId, String actionText, Runnable action) {
        View activityRoot = activity.findViewById(viewId);
        if (activityRoot != null) {
            // LENGTH_INDEFINITE keeps it on screen until dismiss is called.
            snackbar = Snackbar.make(activityRoot, message, Snackbar.LENGTH_INDEFINITE);

            View progressLayout = activity.getLayoutInflater().inflate(R.layout.layout_progress_snackbar, null);

            // The Snackbar's view is cast to FrameLayout and emptied, with padding cleared, so the
            // inflated layout alone fills it.
            FrameLayout snackLayout = (FrameLayout) snackbar.getView();
            snackLayout.removeAllViews();
            snackLayout.setPadding(0, 0, 0, 0);

            messageView = (TextView) progressLayout.findViewById(R.id.snackbar_message_tv);
            // The initial message goes through toPersianDigits, while setMessage sets text
            // unchanged.
            messageView.setText(HtmlUtils.toPersianDigits(message));

            progressBar = (ProgressBar) progressLayout.findViewById(R.id.snackbar_progress_pb);
            percentView = (TextView) progressLayout.findViewById(R.id.snackbar_percent_tv);

            snackLayout.addView(progressLayout, 0);
        }
    }

    public void setMessage(String message) {
        if (messageView != null)
            messageView.setText(message);
    }

    public void setProgress(int percent) {
        if (progressBar != null) {
            progressBar.setProgress(percent);

            // progressBar and percentView come from the same layout, so one null check covers
            // both. setProgress(42) shows the toPersianDigits form of 42 followed by %.
            percentView.setText(HtmlUtils.toPersianDigits(String.valueOf(percent)) + "%");
        }
    }

    public void show() {
        if (snackbar != null)
            snackbar.show();
    }

    public void dismiss() {
        if (snackbar != null)
            snackbar.dismiss();
    }
}
