/*
 * Gson model of a cost-per-install ad as returned by ServiceKey.fetchCpiAd: a title, a
 * description, one call to action and a list of assets. Fields are filled reflectively from the
 * JSON keys named in the annotations and exposed read-only; a key missing from the response leaves
 * its field null. equals, hashCode and toString cover all four fields, so two parsed ads compare
 * by content.
 */
package co.evdetia.ads.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CpiAd {
    @SerializedName(value = "title")
    private String title;
    @SerializedName(value = "description")
    private String description;
    @SerializedName(value = "cta")
    private CpiCta cta;
    @SerializedName(value = "assets")
    private List<CpiAsset> assets;

    public final String getTitle() {
        return this.title;
    }

    public final String getDescription() {
        return this.description;
    }

    public final CpiCta getCta() {
        return this.cta;
    }

    public final List<CpiAsset> getAssets() {
        return this.assets;
    }

    public int hashCode() {
        // Combines the four field hashes with multiplier 31 in declaration order, a null field
        // counting as 0; it uses the same fields as equals, so equal ads hash alike.
        return (((this.title != null ? this.title.hashCode() : 0) * 31 + (this.description != null ? this.description.hashCode() : 0)) * 31 + (this.cta != null ? this.cta.hashCode() : 0)) * 31 + (this.assets != null ? this.assets.hashCode() : 0);
    }

    public String toString() {
        // Prints under the name CpiItem and labels the cta field cpiCta, so log output uses those
        // words rather than the class and field names.
        return "CpiItem(title=" + this.title + ", description=" + this.description + ", cpiCta=" + this.cta + ", assets=" + this.assets + ")";
    }

    public boolean equals(Object other) {

        if (this != other) {
            if (other instanceof CpiAd) {
                if (!Intrinsics.areEqual(this.title, ((CpiAd)other).title))
                    return false;
                else {
                    if (!Intrinsics.areEqual(this.description, ((CpiAd)other).description))
                        return false;

                    if (!Intrinsics.areEqual(this.cta, ((CpiAd)other).cta))
                        return false;

                    if (!Intrinsics.areEqual(this.assets, ((CpiAd)other).assets))
                        return false;
                }
            } else {
                return false;
            }
        }
        return true;

    }
}
