/*
 * Lists the ad event kinds, each carrying the camel-case wire string that getType returns, such as
 * "isInstalled" for IS_INSTALLED.
 */
package co.evdetia.ads.sdk.model;

import kotlin.jvm.internal.Intrinsics;

public enum AdEventType {
    VIEW("view"),
    CLICK("click"),
    INSTALL("install"),
    IS_INSTALLED("isInstalled");

    private final String type;

    private AdEventType(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;

    }

    public final String getType() {
        return this.type;
    }
}
