/*
 * Gson model of a CPI ad's call to action: the button text, a CpiMeta describing the app to
 * install, a type string and a list of tracker strings. Only text and meta have getters; type and
 * trackers are carried for equality and printing.
 */
package co.evdetia.ads.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CpiCta {
    @SerializedName(value = "text")
    private String text;
    @SerializedName(value = "meta")
    private CpiMeta meta;
    @SerializedName(value = "type")
    private String type;
    @SerializedName(value = "trackers")
    private List<String> trackers;

    public final String getText() {
        return this.text;
    }

    public final CpiMeta getMeta() {
        return this.meta;
    }

    public int hashCode() {
        // Builds the hash in steps, text and meta first, then type, then trackers, multiplying by
        // 31 before each addition with a null adding 0; an all-null instance hashes to 0.
        int result = ((this.text != null ? this.text.hashCode() : 0) * 31 + (this.meta != null ? this.meta.hashCode() : 0)) * 31;
        String type = this.type;
        int withType = (result + (type != null ? type.hashCode() : 0)) * 31;
        List<String> trackers = this.trackers;
        return withType + (trackers != null ? trackers.hashCode() : 0);
    }

    public String toString() {

        return "CpiCta(text=" + this.text + ", meta=" + this.meta + ", type=" + this.type + ", trackers=" + this.trackers + ")";
    }

    public boolean equals(Object other) {

        if (this != other) {
            if (other instanceof CpiCta) {
                if (!Intrinsics.areEqual(this.text, ((CpiCta)other).text)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.meta, ((CpiCta)other).meta)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.type, ((CpiCta)other).type)) {
                    return false;
                }
                // trackers compares as lists, so the same strings in a different order make two
                // instances unequal.
                if (!Intrinsics.areEqual(this.trackers, ((CpiCta)other).trackers)) {
                    return false;
                }
            }
            else {
                return false;
            }
        }
        return true;

    }
}
