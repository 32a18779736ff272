package co.evdetia.ads.sdk;

import android.content.Context;

import com.github.b.a.k;

/**
 * Binding key for the application context.
 * Type key that asks the container for a Context instance.
 */
public final class ContextKey extends k<Context>{ }
