/*
 * Contract for fetching a cpi ad, reacting to added packages, reporting ad events and detaching
 * listeners.
 */
package co.evdetia.ads.sdk.cpi;

import co.evdetia.ads.sdk.model.AdEventType;
import co.evdetia.ads.sdk.model.CpiAd;

public interface CpiManager {
    void fetchCpiItem(CpiItemListener listener);

    void onPackageAdded(String packageName);

    void sendEvent(CpiAd cpiItem, AdEventType event);

    void removeListener(CpiItemListener listener);
}
