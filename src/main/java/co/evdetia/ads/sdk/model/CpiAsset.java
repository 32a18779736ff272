/*
 * Gson model of one ad asset: its height and width, an integer colour, a required flag, a URL and
 * an AdFormat mapped from "Icon" or "Image". Every field is filled from the JSON key in its
 * annotation. required has no getter and is read only by equals, hashCode and toString.
 */
package co.evdetia.ads.sdk.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CpiAsset {
    @SerializedName(value = "height")
    private float height;
    @SerializedName(value = "width")
    private float width;
    @SerializedName(value = "color")
    private int color;
    @SerializedName(value = "required")
    private boolean required;
    @SerializedName(value = "url")
    private String url;
    @SerializedName(value = "type")
    private AdFormat type;

    public final float getHeight() {
        return this.height;
    }

    public final float getWidth() {
        return this.width;
    }

    public final int getColor() {
        return this.color;
    }

    public final String getUrl() {
        return this.url;
    }

    public final AdFormat getType() {
        return this.type;
    }

    public int hashCode() {
        // Float fields enter as their floatToIntBits patterns, matching the Float.compare tests in
        // equals: both treat NaN as equal to itself and tell 0.0 apart from -0.0, so equals and
        // hashCode stay consistent.
        int result = ((((Float.floatToIntBits(this.getHeight()) * 31 + Float.floatToIntBits(this.getWidth())) * 31 + this.getColor()) * 31 + (this.required ? 1 : 0)) * 31 + (this.url != null ? this.url.hashCode() : 0)) * 31;
        AdFormat type = this.getType();
        return result + (type != null ? type.hashCode() : 0);
    }

    public String toString() {

        return "CpiAsset(height=" + this.getHeight() + ", width=" + this.getWidth() + ", color=" + this.getColor() + ", required="
                + this.required + ", url=" + this.url + ", type=" + this.getType() + ")";
    }

    public boolean equals(Object other) {

        if (this != other) {
            // Fields are checked in declaration order and the first mismatch returns false; an
            // object of another type never matches, and the same instance matches at once.
            if (other instanceof CpiAsset) {
                if (Float.compare(this.getHeight(), ((CpiAsset)other).getHeight()) != 0) {
                    return false;
                }

                if (Float.compare(this.getWidth(), ((CpiAsset)other).getWidth()) != 0) {
                    return false;
                }

                if (this.getColor() != ((CpiAsset)other).getColor()) {
                    return false;
                }

                if (this.required != ((CpiAsset)other).required) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.url, ((CpiAsset)other).url)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.getType(), ((CpiAsset)other).getType())) {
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
