/*
 * Context key through which AdsContextFactory obtains the Android Context.
 */
package co.evdetia.ads.sdk;

import android.content.Context;

import com.github.b.a.k;

public final class AppContextKey extends k<Context> {
}
