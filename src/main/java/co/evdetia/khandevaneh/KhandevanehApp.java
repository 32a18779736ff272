/*
 * Extends LocalizedApplication with a fixed locale. onCreate sets up, in order, preferences,
 * fonts, the DBFlow database, the ads SDK, a receiver for package installs, and a crash handler
 * that wraps the earlier one. The static helpers make up the sign-out path: showInvalidTokenDialog
 * calls clearUserData, then restartApp. The class also builds the ExoPlayer data source factories
 * and hands out one tracker of type i, made lazily.
 */
package co.evdetia.khandevaneh;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import co.evdetia.ads.sdk.AdsSdk;
import co.evdetia.ads.sdk.cpi.AppInstallationReceiver;
import co.evdetia.androidcommon.locale.LocalizedApplication;
import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.androidcommon.ui.TypefaceManager;
import co.evdetia.androidcommon.ui.arshdialog.ArshDialog;
import co.evdetia.khandevaneh.api.ApiSettings;
import co.evdetia.khandevaneh.crash.CrashHandler;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.gms.a.i;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.Locale;

/**
 * The application: preferences, fonts, database and crash reporting are set up here before any
 * screen starts.
 */
public class KhandevanehApp extends LocalizedApplication {
    /**
     * Persian, the value getLocale returns.
     */
    private static final Locale LOCALE = new Locale("fa");

    /**
     * Not set anywhere in the app; read by the update screens.
     */
    public boolean appReady;
    /**
     * Made on the first call to applyLocale and reused after that.
     */
    private i tracker;

    @Override
    public void onCreate() {
        // Preferences come first: the locale and every later step may read them.
        PrefStore.init(this);
        super.onCreate();
        TypefaceManager.init(this);
        TypefaceManager.setNormalTypeface(getString(R.string.primary_font_regular));
        // Set up before any database use, which begins once screens start.
        FlowManager.init(this);
        AdsSdk.Companion.initialize(this, getString(R.string.ads_api_key), false);
        // Apps that target Android 8 and later get PACKAGE_ADDED only through a registered receiver.
        IntentFilter packageAdded = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // PACKAGE_ADDED broadcasts carry a package: uri, so without this scheme the filter matches
        // nothing.
        packageAdded.addDataScheme("package");
        // Registered on the application, so it lasts as long as the process.
        registerReceiver(new AppInstallationReceiver(), packageAdded);
        // The earlier default handler is handed to CrashHandler so it is not lost. Because this is
        // set last, a crash in the steps above still reaches the earlier handler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(Thread.getDefaultUncaughtExceptionHandler()));
    }

    @Override
    public Locale getLocale() {
        return LOCALE;
    }

    /**
     * The analytics tracker that screens report to; made on first use.
     */
    public synchronized i applyLocale() {
        if (tracker == null)
            tracker = new i();
        return tracker;
    }

    public static void restartApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // NEW_TASK together with CLEAR_TASK clears every activity of the task before the launch
        // activity starts, so no signed-in screen is left on the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Forgets the signed-in user: the token and the user's stored identity.
     */
    public static void clearUserData(Context context) {
        // These keys must match the ones under which the user's identity was stored.
        ApiSettings.clearToken();
        PrefStore.getInstance().removeValue("my ID");
        PrefStore.getInstance().removeValue("my username");
        PrefStore.getInstance().removeValue("my image");
    }

    /**
     * Tells the user the session has ended; confirming signs out and starts the app again.
     */
    public static void showInvalidTokenDialog(final Context context) {
        // Not cancelable, so the button is the only way to close it, and pressing it always signs
        // the user out.
        new ArshDialog.Builder(context)
                .setMessageRes(R.string.invalid_token_message)
                .setButtonMode(ArshDialog.ButtonMode.ONE_BUTTON_OK)
                .setPositiveButton(R.string.invalid_token_ok, new ArshDialog.OnDialogButtonClick() {
                    @Override
                    public void onClick(View button, ArshDialog dialog) {
                        clearUserData(context);
                        restartApp(context);
                    }
                })
                .setCancelable(false)
                .showWithActivity(true);
    }

    /**
     * The sources the media players read from: local files and content, and the network.
     */
    public DataSource.Factory buildDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        // DefaultDataSourceFactory reads file, asset and content uris itself and passes http and
        // https to the factory below; both share the bandwidth meter.
        return new DefaultDataSourceFactory(this, bandwidthMeter, buildHttpDataSourceFactory(bandwidthMeter));
    }

    public HttpDataSource.Factory buildHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        // The package name is sent as the user agent.
        return new DefaultHttpDataSourceFactory(getPackageName(), bandwidthMeter);
    }

    /**
     * This build carries no extension decoders.
     */
    public boolean useExtensionRenderers() {
        return false;
    }
}
