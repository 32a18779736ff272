/*
 * Sends the new Firebase registration token to the server each time it is refreshed. The call goes
 * through AuthenticationAPI and runs asynchronously. When the server reports success, a boolean
 * preference is set to true. Failures and every loader event are ignored, so the flag keeps
 * whatever value it had before.
 */
package co.evdetia.khandevaneh.fcm;

import android.util.Log;

import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.khandevaneh.api.ApiCallback;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.apiobjects.Result;
import co.evdetia.khandevaneh.api.services.AuthenticationAPI;
import co.evdetia.khandevaneh.skeleton.callback.LoadCallback;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import retrofit2.Call;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        //Getting registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        //Logging the refresh on logcat
        Log.d("MyFirebaseIIDService", "Refreshed token received");
        sendTokenToServer(refreshedToken);
    }

    private void sendTokenToServer(String token) {
        // A new API client is built for each refresh, and the token is sent as returned, even if
        // it is null.
        AuthenticationAPI authenticationApi = ApiClient.create(AuthenticationAPI.class);
        Call<Result> tokenSentCall = authenticationApi.sendFCMToken(token);
        tokenSentCall.enqueue(new TokenSentCallback(new NoOpCallback()));
    }

    private class TokenSentCallback extends ApiCallback<Result, NoOpCallback> {
        TokenSentCallback(NoOpCallback listener) {
            super(listener);
        }

        @Override
        public void onSuccess(Result response) {
            // This preference key is the only trace of a successful upload; it is never reset
            // here.
            PrefStore.getInstance().putValue("fcm token sent to sever", true);
        }

        /**
         * Empty, so a failed upload is neither retried nor recorded.
         */
        @Override
        public void onFailure(Call call, Throwable t) {

        }
    }

    /**
     * Satisfies ApiCallback's listener type while discarding every connection, server, message and
     * finish event.
     */
    private class NoOpCallback implements LoadCallback {

        @Override
        public void onConnectionError(Throwable t) {

        }

        @Override
        public void onServerError(Integer code) {

        }

        @Override
        public void onMessages(String[] messages) {

        }

        @Override
        public void onFinish() {

        }
    }
}
