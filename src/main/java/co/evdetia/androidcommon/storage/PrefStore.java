/*
 * Holds one private SharedPreferences file in a process-wide singleton. init stores the instance,
 * getInstance hands it out or throws if init has not run, the typed getters read with the caller's
 * default, and putValue and removeValue write through apply.
 */
package co.evdetia.androidcommon.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences, one SharedPreferences file. init must run once (in the Application) before getInstance.
 */
public class PrefStore {
    /**
     * Static, so it lasts for the process; a second init replaces it.
     */
    private static PrefStore instance;
    private final SharedPreferences preferences;

    private PrefStore(Context context) {
        // The file is the package name plus ".prefs"; MODE_PRIVATE keeps it to this app.
        preferences = context.getSharedPreferences(context.getPackageName() + ".prefs", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // Takes the application context, so no activity is held for the life of the process.
        instance = new PrefStore(context.getApplicationContext());
    }

    public static PrefStore getInstance() {
        if (instance == null)
            throw new IllegalStateException(PrefStore.class.getSimpleName() + " not initialized.");
        return instance;
    }

    /**
     * Reading a key that was stored as another type throws ClassCastException; this holds for
     * every getter.
     */
    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * Stores a String, Integer, Long or Boolean under key; null removes the key.
     */
    public void putValue(String key, Object value) {
        // Each call uses its own editor and its own apply.
        SharedPreferences.Editor editor = preferences.edit();
        // Any other type, e.g. a Float, falls to the last branch and is stored as its toString
        // text, so it must be read back with getString.
        if (value == null)
            editor.remove(key);
        else if (value instanceof Integer)
            editor.putInt(key, (Integer) value);
        else if (value instanceof Long)
            editor.putLong(key, (Long) value);
        else if (value instanceof Boolean)
            editor.putBoolean(key, (Boolean) value);
        else
            editor.putString(key, value.toString());
        // apply changes memory at once and writes to disk in the background, so a getter called
        // straight after sees the new value.
        editor.apply();
    }

    public void removeValue(String key) {
        // Same effect as putValue(key, null).
        preferences.edit().remove(key).apply();
    }
}
