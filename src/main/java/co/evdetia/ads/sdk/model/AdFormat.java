/*
 * Ad asset formats, which Gson reads from the JSON strings "Icon" and "Image".
 */
package co.evdetia.ads.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum AdFormat {
    @SerializedName(value = "Icon")
    ICON,
    @SerializedName(value = "Image")
    IMAGE
}
