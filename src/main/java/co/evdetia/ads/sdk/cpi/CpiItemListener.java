/*
 * Callbacks for a fetched cpi ad: loaded, installed with reward, or failed.
 */
package co.evdetia.ads.sdk.cpi;

import co.evdetia.ads.sdk.model.CpiAd;

public interface CpiItemListener {
    void onCpiItemLoaded(CpiAd cpiItem);

    void onInstalled(CpiAd cpiItem);

    void onError(Throwable throwable);
}
