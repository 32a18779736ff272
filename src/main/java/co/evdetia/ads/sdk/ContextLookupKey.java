/*
 * Typed key for Context, paired with the context provider in AdsSdk's Configurer.
 */
package co.evdetia.ads.sdk;

import android.content.Context;

import com.github.b.a.k;

public final class ContextLookupKey extends k<Context> {  }
