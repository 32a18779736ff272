/*
 * Builds a SendMessageService from the loaded messaging config and relays between it and the send
 * screen: the screen asks for message types or a send, and the service answers through the
 * ServiceListener callbacks. Each answer reaches the screen only while a view is attached;
 * onViewDestroyed clears it, so late replies are dropped instead of reaching a destroyed screen. A
 * server-created message and a submitted one both end at onMessageSent, and every failure path
 * hides the loading state and re-enables sending.
 */
package co.evdetia.messaging.sendMessage;

import android.content.Context;
import android.widget.Toast;

import co.evdetia.androidcommon.ui.arshdialog.ArshDialog;
import co.evdetia.messaging.MessagingConfig;
import co.evdetia.messaging.MessagingConfigLoader;
import co.evdetia.messaging.api.apiobjects.NewUserMessage;
import co.evdetia.messaging.api.apiobjects.UserMessageType;
import co.evdetia.messaging.api.apiobjects.UserMessageTypes;
import co.evdetia.messaging.model.UserMessage;
import co.evdetia.messaging.mvp.presenter.ViewPresenter;

import java.util.List;

/**
 * Connects SendMessageView to SendMessageService, with the URLs and interceptors of the app's
 * messaging config.
 */
class SendMessagePresenter implements SendMessageService.ServiceListener, ViewPresenter {

    private SendMessageView view;
    private Context context;
    private MessagingConfig config;
    private SendMessageService service;

    SendMessagePresenter(SendMessageView view, Context context) {
        this.view = view;
        this.context = context;
        // Read once; the service's base URL and interceptors and every request URL below come from
        // this config.
        config = new MessagingConfigLoader(context).loadConfig();
        service = new SendMessageService(this, config.getBaseUrl(), config.getInterceptors());
    }

    /**
     * The name is asked only when the config adds no interceptors, that is when requests carry no
     * signed-in user.
     */
    @Override
    public void onViewCreated() {
        view.showForm(config.getInterceptors().isEmpty());
    }

    @Override
    public void onViewDestroyed() {
        view = null;
    }

    void sendMessage(NewUserMessage message) {
        service.sendUserMessage(config.getCreateUserMessageUrl(), message);
    }

    void fetchMessageTypes() {
        service.fetchMessageTypes(config.getUserMessageTypesUrl());
    }

    /**
     * Clears only the image shown in the view; nothing goes to the service.
     */
    void removeImage() {
        if (view != null) {
            view.resetImage();
        }
    }

    ArshDialog.Builder createDialogBuilder(Context context) {
        return config.createDialog(context);
    }

    @Override
    public void onTypesLoaded(UserMessageTypes types) {
        if (view != null) {
            view.showMessageTypes(types.types);
        }
    }

    /**
     * The message as submitted stands for the one the server did not send back.
     */
    @Override
    public void onMessageSubmitted(NewUserMessage message) {
        // The copy carries only title, text, type and creation time; every other field of
        // UserMessage keeps its starting value.
        UserMessage userMessage = new UserMessage();
        userMessage.title = message.title;
        userMessage.text = message.text;
        userMessage.type = message.type;
        userMessage.createdAt = message.createdAt;
        onMessageCreated(userMessage);
    }

    @Override
    public void onMessageCreated(UserMessage message) {
        if (view != null) {
            view.hideLoading();
            view.onMessageSent(message);
        }
    }

    @Override
    public void onErrors(String[] errors) {
        if (view != null) {
            view.hideLoading();
            view.enableSend();
            for (String error : errors) {
                // Each error string gets its own long toast; an empty array shows none but still
                // re-enables sending.
                Toast.makeText(context, error, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onErrorCode(Integer code) {
        if (view != null) {
            view.hideLoading();
            view.enableSend();
        }
    }

    interface SendMessageView {
        void showForm(boolean isIncludingName);

        void showLoading();

        void hideLoading();

        void showMessageTypes(List<UserMessageType> types);

        void resetImage();

        void onMessageSent(UserMessage userMessage);

        void enableSend();
    }
}
