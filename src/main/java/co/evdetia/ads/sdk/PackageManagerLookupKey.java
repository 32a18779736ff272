/*
 * Typed key for PackageManager, paired with the package manager provider AdsSdk binds.
 */
package co.evdetia.ads.sdk;

import android.content.pm.PackageManager;

import com.github.b.a.k;

public final class PackageManagerLookupKey extends k<PackageManager> { }
