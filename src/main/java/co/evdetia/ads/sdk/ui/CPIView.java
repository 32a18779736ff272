/*
 * Builds its three child views in code, stacked vertically, and ties them to an ad fetched from
 * the SDK's CPI manager. loadAd wraps the caller's listener in itemListener, which fills the card
 * before passing each callback on. show fills the texts, sets the button's click handler and
 * reports a view. unregister removes the same wrapper from the manager.
 */
package co.evdetia.ads.sdk.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.evdetia.ads.sdk.AdsSdk;
import co.evdetia.ads.sdk.cpi.CpiItemListener;
import co.evdetia.ads.sdk.cpi.CpiManager;
import co.evdetia.ads.sdk.model.AdEventType;
import co.evdetia.ads.sdk.model.CpiAd;

/**
 * Install-to-earn ad card: hidden until an ad arrives, then shows its title, description and
 * button. The button reports a click and opens the app's page; an install reported by the CPI
 * service hides the card. Results are passed on to the listener given to loadAd.
 */
public final class CPIView extends LinearLayout {
    private final TextView title;
    private final TextView description;
    private final Button action;
    /**
     * Set by loadAd; it stays null until then, which is why unregister checks it.
     */
    private CpiManager cpiManager;
    /**
     * The wrapper object given to the manager, kept so unregister can remove exactly that object.
     */
    private CpiItemListener itemListener;

    public CPIView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        title = new TextView(context);
        description = new TextView(context);
        action = new Button(context);
        addView(title);
        addView(description);
        addView(action);
        setVisibility(GONE);
    }

    /**
     * Needs AdsSdk initialised, which KhandevanehApp.onCreate does. A second call replaces
     * itemListener, so unregister then removes only the newest wrapper.
     */
    public void loadAd(final CpiItemListener listener) {
        cpiManager = AdsSdk.Companion.getInstance().getCpiService();
        itemListener = new CpiItemListener() {
            @Override
            public void onCpiItemLoaded(CpiAd cpiItem) {
                // The card is filled and shown before the caller is told, so the caller finds it
                // already visible.
                show(cpiItem);
                listener.onCpiItemLoaded(cpiItem);
            }

            @Override
            public void onInstalled(CpiAd cpiItem) {
                setVisibility(GONE);
                listener.onInstalled(cpiItem);
            }

            @Override
            public void onError(Throwable throwable) {
                listener.onError(throwable);
            }
        };
        cpiManager.fetchCpiItem(itemListener);
    }

    private void show(final CpiAd cpiItem) {
        title.setText(cpiItem.getTitle());
        description.setText(cpiItem.getDescription());
        // getCta and getMeta are read without null checks, so an ad must carry a call to action
        // with a url.
        action.setText(cpiItem.getCta().getText());
        action.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported before the app page is opened.
                cpiManager.sendEvent(cpiItem, AdEventType.CLICK);
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(cpiItem.getCta().getMeta().getUrl())));
            }
        });
        setVisibility(VISIBLE);
        // Sent each time show runs, that is once per loaded item.
        cpiManager.sendEvent(cpiItem, AdEventType.VIEW);
    }

    /**
     * Only detaches the listener; the card keeps whatever it is showing.
     */
    public void unregister() {
        if (cpiManager != null) {
            cpiManager.removeListener(itemListener);
        }
    }
}
