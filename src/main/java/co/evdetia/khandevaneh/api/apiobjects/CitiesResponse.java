/*
 * Result subtype whose cities array is bound by Gson to the JSON key cities.
 */
package co.evdetia.khandevaneh.api.apiobjects;

import com.google.gson.annotations.SerializedName;

public class CitiesResponse extends Result {

    @SerializedName("cities")
    public String[] cities;
}
