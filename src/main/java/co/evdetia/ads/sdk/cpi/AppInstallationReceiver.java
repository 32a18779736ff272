/*
 * Receives package-added broadcasts and passes the new package's name to the SDK's CpiManager,
 * which decides whether it matches an offered ad. Null intents and other actions are ignored. The
 * name is the scheme-specific part of the data URI, so package:com.example.app yields
 * com.example.app.
 */
package co.evdetia.ads.sdk.cpi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import co.evdetia.ads.sdk.AdsSdk;

public final class AppInstallationReceiver
        extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && Intrinsics.areEqual(intent.getAction(), "android.intent.action.PACKAGE_ADDED")) {
            CpiManager cpiManager = AdsSdk.Companion.getInstance().getCpiService();
            Uri data = intent.getData();
            // A broadcast without a data URI fails this check with an exception and is never
            // passed on.
            Intrinsics.checkExpressionValueIsNotNull(data, "data");
            String packageName = data.getSchemeSpecificPart();
            Intrinsics.checkExpressionValueIsNotNull(packageName, "data.schemeSpecificPart");
            cpiManager.onPackageAdded(packageName);
        }
    }
}
