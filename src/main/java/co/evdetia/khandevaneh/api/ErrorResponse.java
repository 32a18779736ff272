/*
 * Gson model of an error body whose errors field holds message strings.
 */
package co.evdetia.khandevaneh.api;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused") // Used via Retrofit and Gson
public class ErrorResponse {
    @SerializedName("errors")
    public String[] errors;
}
