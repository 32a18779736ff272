/*
 * Keeps the auth token and server URLs in PrefStore preferences under fixed keys, with defaults
 * used when nothing is stored.
 */
package co.evdetia.khandevaneh.api;

import co.evdetia.androidcommon.storage.PrefStore;

public class ApiSettings {

    private static final String TOKEN_KEY = "token key";
    private static final String BASE_URL_KEY = "base url";
    private static final String API_URL_KEY = "api url";

    /**
     * Returns null when no token has been saved.
     */
    public static String getToken() {
        return PrefStore.getInstance().getString(TOKEN_KEY, null);
    }

    public static void setToken(String token) {
        PrefStore.getInstance().putValue(TOKEN_KEY, token);
    }

    /**
     * After this, getToken returns null and requests are sent without Authorization.
     */
    public static void clearToken() {
        PrefStore.getInstance().removeValue(TOKEN_KEY);
    }

    /**
     * Define base URL and service URL for the application. The default api URL is api/v1/
     *
     * @param baseUrl Server root address.
     * @param apiUrl  Service calls root address. The default value is api/v1/
     *                <strong>You are not allowed to change it unless you know what you are doing!</strong>
     */
    public static void setUrls(String baseUrl, String apiUrl) {
        PrefStore.getInstance().putValue(BASE_URL_KEY, baseUrl);
        PrefStore.getInstance().putValue(API_URL_KEY, apiUrl);
    }

    public static String getBaseUrl() {
        return PrefStore.getInstance().getString(BASE_URL_KEY, "http://app.service.example/");
    }

    public static String getApiUrl() {
        // Joins the base URL and the API path with no separator, so the stored base should end
        // with a slash. With nothing stored, the result is the default base followed by api/v1/.
        return PrefStore.getInstance().getString(BASE_URL_KEY, "http://app.service.example/") +
                PrefStore.getInstance().getString(API_URL_KEY, "api/v1/");
    }

    /**
     * @return always null
     */
    static String getFallbackUrl() {
        return null;
    }
}
