package co.evdetia.ads.sdk;

import android.content.Context;

import com.github.b.a.k;

/**
 * Binding key for the application context.
 */
public final class ContextKey extends k<Context>{ }
