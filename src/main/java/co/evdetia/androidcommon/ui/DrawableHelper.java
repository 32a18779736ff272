/*
 * Resolves a drawable resource through ContextCompat, which picks the right call for the Android
 * version.
 */
package co.evdetia.androidcommon.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class DrawableHelper {
    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }
}
