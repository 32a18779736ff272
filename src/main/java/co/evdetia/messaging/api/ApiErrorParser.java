/*
 * Reads a failed response's error body into the server's error strings, using the shared Retrofit
 * converter.
 */
package co.evdetia.messaging.api;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;

public class ApiErrorParser {

    static String[] parseErrors(Response<?> response) {
        ErrorResponse errorResponse = parseErrorBody(response);
        return errorResponse == null ? null : errorResponse.errors;
    }

    static ErrorResponse parseErrorBody(Response<?> response) {
        // ApiClient.initRetrofit must have run first, or getRetrofit returns null.
        Converter<ResponseBody, ErrorResponse> converter = ApiClient.getRetrofit()
                .responseBodyConverter(ErrorResponse.class, new Annotation[0]);
        ErrorResponse errorResponse = null;
        // An unreadable body gives null, not an exception.
        try {
            errorResponse = converter.convert(response.errorBody());
        } catch (IOException | RuntimeException ignored) {
        }
        return errorResponse;
    }
}
