/*
 * Sends user messages and fetches message types through a Retrofit service built from a base URL
 * and interceptors. Both requests are enqueued asynchronously, and their results reach the
 * ServiceListener through the nested callbacks. A create response carrying a server message leads
 * to onMessageCreated. A response without one, or an error, leads to onMessageSubmitted with the
 * locally built message.
 */
package co.evdetia.messaging.sendMessage;

import co.evdetia.messaging.api.ApiCallback;
import co.evdetia.messaging.api.ApiClient;
import co.evdetia.messaging.api.ApiErrorListener;
import co.evdetia.messaging.api.MessagingService;
import co.evdetia.messaging.api.apiobjects.CreateUserMessageResponse;
import co.evdetia.messaging.api.apiobjects.NewUserMessage;
import co.evdetia.messaging.api.apiobjects.UserMessageTypes;
import co.evdetia.messaging.model.UserMessage;

import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

class SendMessageService {

    private ServiceListener listener;
    private MessagingService api;

    SendMessageService(SendMessageService.ServiceListener listener, String baseUrl, List<Interceptor> interceptors) {
        this.listener = listener;
        api = ApiClient.createService(ApiClient.initRetrofit(baseUrl, interceptors),
                MessagingService.class);
    }

    void sendUserMessage(String authorization, NewUserMessage message) {
        Call<CreateUserMessageResponse> call;
        // A message without an image file goes as a plain request. One with an image adds a
        // multipart part named image that carries the file under its own name.
        if (message.image == null) {
            call = api.createUserMessage(authorization, message);
        } else {
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), message.image);
            MultipartBody.Part part = MultipartBody.Part.createFormData("image", message.image.getName(), imageBody);

            call = api.createUserMessageWithImage(authorization, message, part);
        }

        call.enqueue(new CreateCallback(listener, message));
    }

    void fetchMessageTypes(String authorization) {
        api.getUserMessageTypes(authorization).enqueue(new TypesCallback(listener));

    }

    /**
     *===========================================================================================
     * Private Classes
     *===========================================================================================
     */
    private static class TypesCallback extends ApiCallback<UserMessageTypes, SendMessageService.ServiceListener> {

        TypesCallback(SendMessageService.ServiceListener listener) {
            super(listener);
        }

        @Override
        public void onSuccess(UserMessageTypes types) {
            // Listener and failure handling come from ApiCallback; on success the whole types
            // object is passed on.
            listener.onTypesLoaded(types);
        }

        @Override
        public void onFailure(Call<UserMessageTypes> call, Throwable t) {
            super.onFailure(call, t);
        }

        /**
         * Errors while fetching types produce no listener call, so the activity's type cache stays
         * empty and the next tap fetches again.
         */
        @Override
        public void onError() {

        }
    }

    private static class CreateCallback extends ApiCallback<CreateUserMessageResponse, SendMessageService.ServiceListener> {

        private NewUserMessage message;

        CreateCallback(SendMessageService.ServiceListener listener, NewUserMessage message) {
            super(listener);
            this.message = message;
        }

        @Override
        public void onSuccess(CreateUserMessageResponse response) {
            // Both branches count as a completed send; only a returned server message goes to
            // onMessageCreated.
            if (response.userMessage != null) {
                listener.onMessageCreated(response.userMessage);
            } else {
                listener.onMessageSubmitted(message);
            }
        }

        @Override
        public void onError() {
            // An error is reported the same way as a reply without a message, passing the locally
            // built NewUserMessage.
            listener.onMessageSubmitted(message);
        }
    }

    interface ServiceListener extends ApiErrorListener {

        void onTypesLoaded(UserMessageTypes types);
        void onMessageSubmitted(NewUserMessage message);
        void onMessageCreated(UserMessage message);
    }
}
