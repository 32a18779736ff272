/*
 * Fixed set of video ad events. Each carries a type string that getType exposes, and the constant
 * names differ from it, e.g. VIDEO_SHOWED carries video_start.
 */
package co.evdetia.ads.sdk.model;

import kotlin.jvm.internal.Intrinsics;

public enum VideoEvent {
    VIDEO_OPENED("page_opened"),
    VIDEO_SHOWED("video_start"),
    TIME_UNLOCK("rewarded_unlocked"),
    VIDEO_COMPLETE("rewarded_end"),
    VIDEO_SKIPPED("rewarded_skipped"),
    VIDEO_CLOSED("rewarded_closed");
    private final String type;

    public final String getType() {
        return this.type;
    }

    private VideoEvent(String type) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        this.type = type;
    }
}
