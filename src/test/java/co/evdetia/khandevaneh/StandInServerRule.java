/*
 * A JUnit rule run around each test. before() resets static state that leaks between tests and
 * starts StandInServer. It then writes the server's URL into every place the app and the ads SDK
 * read server addresses from, and sets the device id and active network. after() stops the server.
 * Tests read the public server field to inspect recorded requests and script answers.
 */
package co.evdetia.khandevaneh;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import co.evdetia.ads.sdk.model.ServiceContainer;
import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.khandevaneh.api.ApiSettings;
import co.evdetia.khandevaneh.auth.verification.VerificationPresenter;
import co.evdetia.khandevaneh.server.StandInServer;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the stand-in server for a test, points the app and the ads SDK at it, and gives the
 * device what a phone has and Robolectric lacks: an Android id and a named network.
 */
public class StandInServerRule extends ExternalResource {
    /**
     * Assigned in before(), so it is null until the rule has run.
     */
    public StandInServer server;

    @Override
    protected void before() throws Throwable {
        // A click made in an earlier test leaves ButterKnife's click debounce off when that test's
        // looper is dropped before the debounce is lifted.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Screens an earlier test left open stay registered on the default event bus: each test gets a new one.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // Started before any URL is written, because every URL below is built from server.url().
        server = StandInServer.start();
        // url() ends with a slash: appending "api/v1/" yields the "/api/v1/..." request paths the
        // tests assert.
        ApiSettings.setUrls(server.url(), "api/v1/");
        VerificationPresenter.setServerUrls(server.url(), server.url());
        ServiceContainer.setBaseUrl(server.url() + "api/v1/");
        // These PrefStore keys all point the gallery and contest endpoints at the same API base on
        // the server.
        PrefStore.getInstance().putValue("gallery url", server.url() + "api/v1/");
        PrefStore.getInstance().putValue("gallery first page url", server.url() + "api/v1/");
        PrefStore.getInstance().putValue("gallery service url", server.url() + "api/v1/");
        PrefStore.getInstance().putValue("gallery comments url", server.url() + "api/v1/");
        PrefStore.getInstance().putValue("contest media url", server.url() + "api/v1/");
        // Likes go to their own path on the server rather than under api/v1/.
        PrefStore.getInstance().putValue("like url", server.url() + "sanic/like_me");
        PrefStore.getInstance().putValue("like socket url", "");
        PrefStore.getInstance().putValue("crash report dsn", server.url().replace("//", "//public@") + "1");
        Context context = RuntimeEnvironment.getApplication();
        // A fixed id makes every request that carries the Android id predictable.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id-1");
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // newInstance leaves the type name unset, so it is written by reflection for getTypeName
        // to return "WIFI".
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        // Makes this connected Wi-Fi the active network, so connectivity checks in the app pass.
        Shadows.shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
    }

    @Override
    protected void after() {
        // ExternalResource calls after() in a finally block, so the server is stopped even when
        // the test fails.
        server.stop();
    }
}
