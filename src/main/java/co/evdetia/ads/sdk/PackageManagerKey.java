package co.evdetia.ads.sdk;

import android.content.pm.PackageManager;

import com.github.b.a.k;

/**
 * Binding key for the package manager.
 * Type key that asks the container for the platform PackageManager.
 */
public final class PackageManagerKey extends k<PackageManager> { }
