/*
 * Holds typefaces loaded from app assets in one static instance that init creates from a context.
 * init must run before any setter or getter, since these otherwise throw IllegalStateException,
 * and calling it again drops every typeface loaded so far. Each getter also throws when its
 * typeface was never set.
 */
package co.evdetia.androidcommon.ui;

import android.content.Context;
import android.graphics.Typeface;

public class TypefaceManager {
    private static TypefaceManager instance;
    private Context context;
    private Typeface normalTypeface;
    private Typeface boldTypeface;
    private Typeface lightTypeface;

    private TypefaceManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        instance = new TypefaceManager(context);
    }

    private static void ensureInitialized() {
        if (instance == null)
            throw new IllegalStateException(TypefaceManager.class.getSimpleName() + " not initialized.");
    }

    public static void setNormalTypeface(String path) {
        ensureInitialized();
        // createFromAsset reads the path relative to the assets folder, e.g. fonts/Regular.ttf,
        // and throws at runtime if the file is missing; calling this again replaces the earlier
        // typeface.
        instance.normalTypeface = Typeface.createFromAsset(instance.context.getAssets(), path);
    }

    public static void setBoldTypeface(String path) {
        ensureInitialized();
        instance.boldTypeface = Typeface.createFromAsset(instance.context.getAssets(), path);
    }

    public static Typeface getNormalTypeface() {
        ensureInitialized();
        if (instance.normalTypeface == null)
            throw new IllegalStateException("No normal typeface defined.");
        return instance.normalTypeface;
    }

    public static Typeface getBoldTypeface() {
        ensureInitialized();
        if (instance.boldTypeface == null)
            throw new IllegalStateException("No bold typeface defined.");
        return instance.boldTypeface;
    }

    public static Typeface getLightTypeface() {
        ensureInitialized();
        if (instance.lightTypeface == null)
            throw new IllegalStateException("No light typeface defined.");
        return instance.lightTypeface;
    }
}
