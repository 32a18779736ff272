/*
 * Runs the cpi ad flow. fetchCpiItem asks the service for an ad for the stored advertise id.
 * Whether the ad's bundle is already on the device, and whether the InstalledAppsStore has it
 * marked, decide the next step: offer the ad, report an install, or report that it was already
 * there. When an offered package is installed later, onPackageAdded reports the install and fans
 * the result out to the registered listeners. The last offered ad, the store's marks and the
 * listeners collection are the state these paths share. A package must be marked before a
 * broadcast for it is claimed, and every service call is enqueued, so results arrive in Retrofit
 * callbacks.
 */
package co.evdetia.ads.sdk.cpi;

import android.content.pm.PackageManager;

import kotlin.jvm.internal.Intrinsics;

import co.evdetia.ads.sdk.RewardTakenException;
import co.evdetia.ads.sdk.model.AdEventType;
import co.evdetia.ads.sdk.model.CpiAd;
import co.evdetia.ads.sdk.model.CpiEvent;
import co.evdetia.ads.sdk.model.CpiReward;
import co.evdetia.ads.sdk.model.ServiceKey;
import co.evdetia.ads.sdk.storage.CredentialStorage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CpiManagerImpl implements CpiManager {
    /**
     * Service whose fetchCpiAd and sendEvent calls return Retrofit Calls; every request in this
     * class goes through it.
     */
    private final ServiceKey api;
    /**
     * Bundle ids offered for install. A bundle is marked when its ad is offered while not
     * installed, and forgotten once an install report comes back with a body.
     */
    private final InstalledAppsStore suggestedApp;
    /**
     * Last ad passed to onCpiItemLoaded. It stays null until the first offer, each later offer
     * replaces it, and it is the only ad onPackageAdded can claim.
     */
    private CpiAd cpiItem;
    private final CredentialStorage credentialStorage;
    private final PackageManager packageManager;
    /**
     * Receives the outcome of installs detected by onPackageAdded. fetchCpiItem adds to it without
     * duplicates, and only removeListener takes entries out.
     */
    private final Collection<CpiItemListener> listeners;

    public CpiManagerImpl(ServiceKey api, InstalledAppsStore suggestedApp, CredentialStorage credentialStorage, PackageManager packageManager) {
        Intrinsics.checkParameterIsNotNull(api, "api");
        Intrinsics.checkParameterIsNotNull(suggestedApp, "suggestedApp");
        Intrinsics.checkParameterIsNotNull(credentialStorage, "credentialStorage");
        Intrinsics.checkParameterIsNotNull(packageManager, "packageManager");
        this.api = api;
        this.suggestedApp = suggestedApp;
        this.credentialStorage = credentialStorage;
        this.packageManager = packageManager;
        this.listeners = new ArrayList();
    }

    /**
     * Fetches the newest cpi item to display
     *
     * @param listener callback structure
     */
    @Override
    public void fetchCpiItem(final CpiItemListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        // Registering here lets a caller that fetched an ad also hear about a later install of it,
        // after this request's own callback has finished.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        api.fetchCpiAd(credentialStorage.getAdvertiseId()).enqueue(new Callback<CpiAd>() {
            @Override
            public void onResponse(Call<CpiAd> call, Response<CpiAd> response) {
                Intrinsics.checkParameterIsNotNull(call, "call");
                Intrinsics.checkParameterIsNotNull(response, "response");
                // Only status 200 counts as success. A 204 or any other code, including other 2xx
                // codes, reaches onError as "Error code 204". A 200 without a body returns without
                // calling the listener.
                if (response.code() == 200) {
                    CpiAd item = response.body();
                    if (item == null) {
                        return;
                    }
                    // Worked cases: installed and marked sends INSTALL, and the reward flag then
                    // picks onInstalled or onError. Installed but not marked sends IS_INSTALLED,
                    // which ends in AlreadyInstalledException. Not installed offers the ad.
                    String packageName = item.getCta().getMeta().getBundleId();
                    boolean isPackageInstalled = isPackageInstalled(packageName);
                    boolean isKnownPackage = suggestedApp.hasPackage(packageName);
                    if (isPackageInstalled) {
                        if (isKnownPackage) {
                            install(item, listener);
                        } else {
                            checkInstalled(item, listener);
                        }
                    } else {
                        // Marking before the offer lets onPackageAdded and later fetches treat
                        // this bundle as known once it is installed.
                        suggestedApp.markPackage(packageName);
                        // Overwrites any earlier offer, so only this item can be claimed by a
                        // later PACKAGE_ADDED broadcast.
                        cpiItem = item;
                        Intrinsics.checkExpressionValueIsNotNull(item, "cpiItem");
                        listener.onCpiItemLoaded(item);
                    }
                } else{
                    listener.onError(new Exception("Error code " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<CpiAd> call, Throwable t) {
                Intrinsics.checkParameterIsNotNull(call, "call");
                Intrinsics.checkParameterIsNotNull(t, "t");
                // Transport failures go straight to this caller's listener; the registered
                // listeners collection is not notified.
                listener.onError(t);
            }
        });
    }

    @Override
    public void sendEvent(CpiAd cpiItem, AdEventType event) {
        Intrinsics.checkParameterIsNotNull(cpiItem, "cpiItem");
        Intrinsics.checkParameterIsNotNull(event, "event");
        // The NoOpCallback discards both the reply body and any failure, so the caller gets no
        // result.
        Call request = buildRequest(cpiItem, event);
        request.enqueue(new NoOpCallback());
    }


    /**
     * Assembles the event from the ad's bundle id and ad id, the current wall-clock time in
     * milliseconds, the event's type string and the stored advertise id. A fresh timestamp is
     * taken on each call, so two reports of the same event carry different times.
     */
    private CpiEvent buildEvent(CpiAd cpiItem, AdEventType event) {
        String packageName = cpiItem.getCta().getMeta().getBundleId();
        int adId = cpiItem.getCta().getMeta().getAdId();
        long timestamp = System.currentTimeMillis();
        String type = event.getType();
        String advertiseId = credentialStorage.getAdvertiseId();
        return new CpiEvent(adId, advertiseId, packageName, timestamp, type);
    }

    /**
     * Builds the call reporting the given event for the item
     */
    private Call<CpiReward> buildRequest(CpiAd cpiItem, AdEventType eventType) {
        // sendEvent, checkInstalled and install all go through this one api.sendEvent call and
        // differ only in the event type they pass.
        CpiEvent request = buildEvent(cpiItem, eventType);
        return api.sendEvent(request);
    }

    /**
     * Reports that the suggested package is already installed;
     * once the service answers, the listener gets an AlreadyInstalledException
     */
    private void checkInstalled(CpiAd cpiItem, CpiItemListener listener) {
        // IsInstalledCallback turns any reply with a body into AlreadyInstalledException, whatever
        // reward flag the reply holds.
        Call request = buildRequest(cpiItem, AdEventType.IS_INSTALLED);
        request.enqueue(new IsInstalledCallback(listener));

    }

    /**
     * Reports the installation. When the service answers, the saved package is forgotten
     * and the listener learns whether the reward was granted
     */
    private void install(CpiAd cpiItem, final CpiItemListener listener) {
        buildRequest(cpiItem, AdEventType.INSTALL).enqueue(new Callback<CpiReward>() {
            @Override
            public void onResponse(Call<CpiReward> call, Response<CpiReward> response) {
                Intrinsics.checkParameterIsNotNull(call, "call");
                Intrinsics.checkParameterIsNotNull(response, "response");
                CpiReward installed = response.body();
                // A null body, as Retrofit gives for a non-2xx status, leaves the bundle marked
                // and calls no listener.
                if (installed != null) {
                    // Forgotten before the reward is checked, so a repeat broadcast or fetch for
                    // this bundle no longer counts as a known install, whether or not the reward
                    // was granted.
                    suggestedApp.forgetPackage(cpiItem.getCta().getMeta().getBundleId());
                    if (installed.getRewarded()) {
                        listener.onInstalled(cpiItem);
                    } else {
                        // The service answered but did not grant the reward, so the listener gets
                        // RewardTakenException instead of onInstalled.
                        listener.onError(new RewardTakenException());
                    }
                }
            }

            @Override
            public void onFailure(Call<CpiReward> call, Throwable t) {
                Intrinsics.checkParameterIsNotNull(call, "call");
                Intrinsics.checkParameterIsNotNull(t, "t");
                listener.onError(t);
            }
        });
    }

    private boolean isPackageInstalled(String packageName) {
        // Starts true, and only the NameNotFoundException from getPackageInfo clears it. Flags 0
        // ask for no extra package details.
        boolean installed = true;
        try {
            this.packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }

        return installed;
    }


    @Override
    public void removeListener(CpiItemListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        listeners.remove(listener);
    }

    @Override
    public void onPackageAdded(String packageName) {
        Intrinsics.checkParameterIsNotNull(packageName, "packageName");
        // Only the most recently loaded ad is claimed, and only when the broadcast is for its
        // package.
        if (isPackageInstalled(packageName) && suggestedApp.hasPackage(packageName)) {
            // Reading the field once into a local means the bundle check and the install use the
            // same item, even if a fetch reassigns the field afterwards.
            CpiAd cpiItem = CpiManagerImpl.this.cpiItem;
            if (cpiItem != null && packageName.equals(cpiItem.getCta().getMeta().getBundleId())) {
                // This internal listener relays the outcome to every registered listener instead
                // of to a single caller. Nothing calls its onCpiItemLoaded, which only checks its
                // argument.
                install(cpiItem, new CpiItemListener() {
                    @Override
                    public void onCpiItemLoaded(CpiAd cpiItem) {
                        Intrinsics.checkParameterIsNotNull(cpiItem, "cpiItem");
                    }

                    @Override
                    public void onInstalled(CpiAd cpiItem) {
                        Intrinsics.checkParameterIsNotNull(cpiItem, "cpiItem");
                        Iterator iterator = listeners.iterator();

                        while (iterator.hasNext()) {
                            CpiItemListener listener = (CpiItemListener) iterator.next();
                            listener.onInstalled(cpiItem);
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
                        Iterator iterator = listeners.iterator();

                        while (iterator.hasNext()) {
                            CpiItemListener listener = (CpiItemListener) iterator.next();
                            listener.onError(throwable);
                        }

                    }
                });
            }
        }
    }

}
