/*
 * Forces the whole application onto the locale a subclass returns from getLocale: it applies that
 * locale once at startup and again after each configuration change, updating both the JVM default
 * locale and the base context's resources, and also installs MultiDex support.
 */
package co.evdetia.androidcommon.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import java.util.Locale;

public abstract class LocalizedApplication extends MultiDexApplication {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate runs, so classes kept in secondary
        // dex files can be loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        applyLocale();
    }

    private void applyLocale() {
        Configuration config = getBaseContext().getResources().getConfiguration();

        Locale newLocale = getLocale();
        if (!config.locale.equals(newLocale)) {
            Locale.setDefault(newLocale);
            config.locale = newLocale;
            Resources resources = getBaseContext().getResources();
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A copy is edited so newConfig itself is left untouched; the chosen locale is put back
        // because the incoming configuration carries the system locale, and a null getLocale
        // leaves the system one in place.
        Configuration configuration = new Configuration(newConfig);
        Locale locale = getLocale();
        if (locale != null) {
            configuration.locale = locale;
            Locale.setDefault(locale);
            getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        }
    }

    public abstract Locale getLocale();
}
