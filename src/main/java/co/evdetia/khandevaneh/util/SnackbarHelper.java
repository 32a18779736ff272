/*
 * Shows a snackbar anchored at the activity's root_layout view and restyles it. The restyling
 * places it at the bottom centre, centres the message, puts the primary font on the message and
 * action, and applies the accent, light gray and red colours. Returns null, showing nothing, when
 * the activity has no root_layout view.
 */
package co.evdetia.khandevaneh.util;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.skeleton.view.KhandevanehActivity;

public class SnackbarHelper {

    /**
     * action must be non-null whenever actionText is, because a tap on the action runs it without
     * a check.
     */
    public static Snackbar showSnackbar(final KhandevanehActivity activity, String text, int length, String actionText, final Runnable action) {
        View contentView = activity.findViewById(R.id.root_layout);
        if (contentView == null) { return null; }
        Snackbar snackbar = Snackbar.make(contentView, text, length);

        if(actionText != null) {
            snackbar = snackbar.setAction(actionText, new View.OnClickListener() {
                @Override public void onClick(View v) {
                    action.run();
                }
            });
        }


        snackbar.show();
        View snackView = snackbar.getView();
        // This cast needs the snackbar's parent to be a FrameLayout. When a CoordinatorLayout
        // encloses root_layout, Snackbar.make picks it as the parent, and its layout params are
        // not FrameLayout params.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackView.getLayoutParams();
        params.gravity = Gravity.BOTTOM|Gravity.CENTER;
        snackView.setLayoutParams(params);

        TextView actionBtn = (TextView) snackbar.getView().findViewById(R.id
            .snackbar_action);

        TextView snackText = (TextView) snackView.findViewById(R.id.snackbar_text);
        snackText.setGravity(Gravity.CENTER_HORIZONTAL);

        // setTextAlignment exists only from API 17, so older devices rely on the gravity set just
        // above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            snackText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }
        actionBtn.setTypeface(getPrimaryFont(activity));

        snackText.setTypeface(getPrimaryFont(activity));
        snackText.setTextColor(ContextCompat.getColor(activity , R.color.accent));
        snackView.setBackgroundColor(ContextCompat.getColor(activity , R.color.light_gray));
        snackbar.setActionTextColor(ContextCompat.getColor(activity , R.color.red));

        return snackbar;
    }

    /**
     * Creates a new Typeface from the asset path held in primary_font_regular on every call, and
     * showSnackbar calls it twice per snackbar.
     */
    public static Typeface getPrimaryFont(Context context){
        return Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.primary_font_regular));
    }
}
