/*
 * Turns a failed Retrofit response's error body into message strings for ApiCallback, returning
 * null whenever that is not possible.
 */
package co.evdetia.khandevaneh.api;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;

/**
 * Parse and extract error messages from Retrofit response body.
 */
public class ErrorResponseParser {

    /**
     * Extracts error messages from Retrofit response body.
     *
     * @param response the response to parse.
     * @return an array of errors or null if failed to parse them.
     */
    public static String[] getErrors(Response<?> response) {
        ErrorResponse parsedResponse = parseErrorResponse(response);
        // Also null when the body parsed but had no errors field.
        return parsedResponse == null ? null : parsedResponse.errors;
    }

    /**
     * Extracts error response object from Retrofit response body.
     *
     * @param response the response to parse.
     * @return a parsed {@code ErrorResponse} class or null if unable to parse it.
     */
    public static ErrorResponse parseErrorResponse(Response<?> response) {
        // Uses the Retrofit most recently built by ApiClient, so the body is read with its Gson
        // converter.
        Converter<ResponseBody, ErrorResponse> errorConverter =
                ApiClient.getRetrofit()
                        .responseBodyConverter(ErrorResponse.class, new Annotation[]{});
        ErrorResponse responseBody = null;
        // Read and JSON failures are swallowed, so callers fall back to a generic server error.
        try {
            responseBody = errorConverter.convert(response.errorBody());
        } catch (IOException | RuntimeException ignored) {
        }
        return responseBody;
    }
}
