/*
 * Process-wide SDK entry point: Companion.initialize builds one AdsSdk, publishes it in the static
 * instance and starts it, and later callers fetch it through getInstance. The constructor builds a
 * holder configured by Configurer, which installs SdkModule and binds the context and its package
 * manager, then resolves the credential, CPI and reward services from it by typed keys. Starting
 * picks the logger, stores the API key and launches a background task that writes any advertising
 * id it finds back into the credential storage. A second initialize does nothing and returns
 * false.
 */
package co.evdetia.ads.sdk;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;

import kotlin.Unit;

import com.github.b.a.d_2;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import co.evdetia.ads.sdk.cpi.CpiManager;
import co.evdetia.ads.sdk.rv.RewardController;
import co.evdetia.ads.sdk.rv.RewardedVideo2;
import co.evdetia.ads.sdk.storage.CredentialStorage;

/**
 * AdsSdk class.
 * Singleton controller class.
 */
public final class AdsSdk implements com.github.b.a.e {

    /**
     * Context is assigned before the holder is built, so Configurer's providers, which read this
     * field, find it set if they run during construction.
     */
    private AdsSdk(Context context, String apiKey) {
        this.context = context;
        this.apiKey = apiKey;
        sdkHolder = d_2.c_2.a(d_2.a_5, false, new Configurer(), 1, null);
        // Each service is looked up by its typed key and cast to its concrete type; a non-null
        // result of another type fails here with ClassCastException.
        adService = (CredentialStorage) sdkHolder.a().a(new AdServiceKey(), null);
        cpiService = (CpiManager) sdkHolder.a().a(new CpiServiceKey(), null);
        rewardService = (RewardController) sdkHolder.a().a(new RewardServiceKey(), null);

        // Logging starts silent; startSdk replaces this logger according to the debug flag.
        logger = new NoOpLogger();
    }

    /**
     * Registers the SDK module and binds the context and its package manager.
     */
    private final class Configurer implements c.c.a.b_2<d_2.b_2, Unit> {

        /**
         * Receives the holder's builder and returns Unit because the function type needs a result.
         */
        @Override
        public Unit a(d_2.b_2 builder) {
            // Installs the SDK module's bindings before the two local ones below.
            d_2.b_2.a(builder, SdkModule.INSTANCE.getModule(), false, 2, null);
            d_2.b_2.a_2 contextBinder = builder.a(new ContextKey(), null, (Boolean) null);
            // Ignores its argument and returns the context captured from the enclosing AdsSdk on
            // every resolution.
            c.c.a.b_2<com.github.b.a.a.e, Context> contextProvider = kodein -> context;
            contextBinder.a(new com.github.b.a.a.g<>(new ContextLookupKey(), contextProvider));
            d_2.b_2.a_2 packageManagerBinder = builder.a(new PackageManagerKey(), null, (Boolean) null);
            // Asks the context for its package manager on each resolution rather than caching it.
            c.c.a.b_2<com.github.b.a.a.e, PackageManager> packageManagerProvider =
                    kodein -> context.getPackageManager();
            packageManagerBinder.a(new com.github.b.a.a.g<>(new PackageManagerLookupKey(), packageManagerProvider));
            return Unit.INSTANCE;
        }
    }

    private final Context context;

    private final String apiKey;


    /**
     * Non-final so setLogger can swap implementations after construction.
     */
    private Logger logger;


    private final d_2 sdkHolder;
    private final CredentialStorage adService;
    private final CpiManager cpiService;
    private final RewardController rewardService;

    /**
     * Static guard checked by Companion.initialize so only the first call creates an instance.
     */
    private static boolean isInitialized = false;

    /**
     * Set through Companion.setInstance; getInstance throws while it is still null.
     */
    @SuppressLint("StaticFieldLeak")
    public static AdsSdk instance;

    /**
     * set the SDK logger. developer could
     * set it to true for debugging purpose.
     *
     * @param enabled true or false
     * */
    public void setLogger(boolean enabled) {
        // Passing false replaces any active logger with a fresh no-op one.
        logger = enabled ? new AndroidLogger() : new NoOpLogger();
    }


    public CpiManager getCpiService() {
        return cpiService;
    }

    public RewardedVideo2  getRewardService(FragmentActivity activity) {
        return  rewardService.getRewardedVideo(activity);
    }

    /**
     * The logger is chosen first so the closing log line follows the debug flag; the API key is
     * stored before the id fetch starts.
     */
    private void startSdk(boolean isDebug) {
        setLogger(isDebug);
        adService.setApiKey(apiKey);
        // Returns at once; the id arrives later through AdvertisingIdTask.onPostExecute.
        fetchAdvertisingId();
        logger.log("IdeaAd has been initialized");
    }

    public static final Companion2 Companion = new Companion2();

    public static final class Companion2 {

        private Companion2() {}

        public final AdsSdk getInstance() {
            // Reads the static field once so the null check and the return see the same value.
            AdsSdk localInstance = instance;
            // the instance is only set by initialize
            if (localInstance == null) Intrinsics.throwUninitializedPropertyAccessException("instance");
            return localInstance;
        }

        /**
         * Returns true only on the call that creates the instance: initialize(ctx, "k1", true)
         * gives true, then initialize(ctx, "k2", false) gives false and the SDK keeps "k1".
         */
        public final boolean initialize(Context context,  String apiKey ,boolean debug) {

            boolean result = false;

            if (!isInitialized()) {
                // Published before initializeSdk because that call fetches the instance through
                // getInstance.
                setInstance( new AdsSdk(context, apiKey) );
                initializeSdk(getInstance(), debug);
                // Set only after start-up; if startSdk throws, the flag stays false and the next
                // call builds a new instance.
                updateInitialized( true );
                result = true;
            }

            return result;
        }


        public final d_2 getSdkHolder() {
            // Throws through getInstance when no instance has been set.
            return AdsSdk.getSdkHolder( getInstance());
        }

        public final void setInstance(AdsSdk instance) {
            AdsSdk.instance = instance;
        }

        private final void updateInitialized(boolean initialized) {
            setInitialized(initialized);
        }


        private final boolean isInitialized() { return AdsSdk.isInitialized(); }


    }



    public static final Context getContext(AdsSdk $receiver) { return $receiver.context; }



    @SuppressLint("StaticFieldLeak")
    public final class AdvertisingIdTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String  doInBackground(Void... voids) {

            // Stays null if any lookup exception is caught; the next block turns that into a null
            // id.
            AdvertisingIdClient.Info info = null;
            try {
                info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            } catch (GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesRepairableException e2) {
                e2.printStackTrace();
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            String id = (String) null;
            try {
                // A null info throws NullPointerException here, caught below, so id stays null.
                id = info.getId();
            } catch (Exception e32) {
                e32.printStackTrace();
            }
            return id;
        }

        @Override
        protected void onPostExecute( String id) {
            // A null id from any failure above is dropped, leaving the storage untouched.
            if (id != null) {
                logger.log("advertise id has been found " + id);
                adService.setAdvertiseId(id);
            }
        }
    }

    private final void fetchAdvertisingId() {
        new AdvertisingIdTask().execute(new Void[0]);
    }


    /**
     * Static bridge letting Companion call the private startSdk.
     */
    public static final void initializeSdk(AdsSdk $receiver, boolean debug) {
        $receiver.startSdk(debug);
    }

    public static final Logger getLogger(AdsSdk $receiver) { return $receiver.logger; }

    public static final boolean isInitialized() { return isInitialized; }

    public static final void setInitialized(boolean value) { isInitialized = value; }

    public static final CredentialStorage getAdService(AdsSdk $receiver) { return $receiver.adService; }

    public static final d_2 getSdkHolder(AdsSdk $receiver) { return $receiver.sdkHolder; }

    /** The container the SDK's screens resolve their services from. */
    @Override
    public d_2 a() { return sdkHolder; }
}
