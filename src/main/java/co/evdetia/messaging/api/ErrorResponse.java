/*
 * Gson shape of an error body: its errors array.
 */
package co.evdetia.messaging.api;

import com.google.gson.annotations.SerializedName;

public class ErrorResponse {
    @SerializedName("errors")
    public String[] errors;
}
