/*
 * Holds the api key and advertise id; only the id can be read back.
 */
package co.evdetia.ads.sdk.storage;

public interface CredentialStorage {
    void setApiKey(String apiKey);

    void setAdvertiseId(String advertiseId);

    String getAdvertiseId();

}
