/*
 * Context key that CpiStoreFactory uses to open the cpi preferences file.
 */
package co.evdetia.ads.sdk;

import android.content.Context;

import com.github.b.a.k;

public final class PreferencesContextKey extends k<Context> {
}
