/*
 * Drives a message screen. When the screen is created, it shows progress and asks the repository
 * for stored messages. It then uses the newest stored user and server message ids to request newer
 * messages from the server. Results come back through the repository callback methods, which
 * update the view and hide progress; for server responses they also save the received messages on
 * a later turn of the current thread's looper. Deletion, marking messages seen and syncing seen
 * messages are forwarded to the repository, with URLs from the loaded config.
 */
package co.evdetia.messaging.messages;

import android.content.Context;
import android.os.Handler;

import co.evdetia.messaging.MessagingConfig;
import co.evdetia.messaging.MessagingConfigLoader;
import co.evdetia.messaging.api.apiobjects.MessagesResponse;
import co.evdetia.messaging.model.ServerMessage;
import co.evdetia.messaging.model.UserMessage;
import co.evdetia.messaging.mvp.presenter.ViewPresenter;

import java.util.List;

/**
 * Connects MessagesView to MessagesRepository. After onViewDestroyed() the view and repository are null, and
 * most entry points check the view before using them.
 */
class MessagesPresenter implements MessagesRepository.MessagesRepositoryCallback, ViewPresenter {

    private MessagesView view;

    private MessagesRepository repository;
    private MessagingConfig config;

    MessagesPresenter(MessagesView view, Context context) {
        this.view = view;
        // The config supplies the base URL, the interceptors and the message endpoints used
        // by every request.
        config = new MessagingConfigLoader(context).loadConfig();
        // The presenter passes itself as the callback, so every repository result comes back
        // through the MessagesRepositoryCallback methods below.
        this.repository = new MessagesRepository(
                this,
                config.getBaseUrl(),
                config.getInterceptors()
        );
    }

    @Override
    public void onViewCreated() {
        // Only the local load starts here; the server fetch follows later from onMessagesLoaded.
        if (view != null) {
            view.showProgress();
            repository.loadMessages();
        }
    }

    @Override
    public void onViewDestroyed() {
        view = null;
        repository = null;
    }

    void showLoadMore() {
        if (view != null) {
            view.showLoadMoreIndicator();
        }
    }

    void fetchLatest() {
        // Passes 0 for both ids, the same value onMessagesLoaded uses when nothing is stored; the
        // response arrives in onMessagesReceived like any other fetch.
        repository.fetchMessages(config.getMessagesUrl(), 0, 0);
    }


    @Override
    public void onMessagesLoaded(List<UserMessage> userMessages, List<ServerMessage> serverMessages) {
        if (view != null) {
            view.showMessages(userMessages, serverMessages);

            // The repository sorts both lists by createdAt ascending, so the last element is the
            // newest, and an empty list gives 0. For example, stored user ids [3, 7, 9] give
            // firstId 9.
            int firstId = userMessages.size() > 0 ? userMessages.get(userMessages.size() - 1).id : 0;
            int lastServerMessageId = serverMessages.size() > 0 ? serverMessages.get(serverMessages.size() - 1).id : 0;

            // Stored messages are shown first and then newer ones are requested; the result
            // reaches onMessagesReceived, or onRequestFinished if the request fails.
            repository.fetchMessages(config.getMessagesUrl(), firstId, lastServerMessageId);

        }
    }

    @Override
    public void onRequestFinished() {
        if (view != null) {
            // Each repository network callback calls this from its onError, so progress is cleared
            // even when no messages arrive.
            view.hideProgress();
            view.refreshList();
        }
    }

    @Override
    public void onErrors(String[] errors) {
        // errors are not handled here
    }

    @Override
    public void onErrorCode(Integer code) {
        // error codes are not handled here
    }

    @Override
    public void onMessagesReceived(final MessagesResponse response) {
        if (view != null) {
            // The response lists are shown before they are saved, so the screen does not wait on
            // the database write.
            view.showMessages(response.userMessages, response.serverMessages);
            view.hideProgress();

            // Posting with zero delay defers saving and scrolling until the message currently
            // being handled on this thread's looper has finished.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    repository.saveMessages(response.userMessages, response.serverMessages);

                    // Scrolls only when the response has userMessageEnabled set.
                    if (response.userMessageEnabled) {
                        view.scrollToBottom();
                    }

                }
            }, 0);
        }
    }

    void openAction(String url, boolean inWebView) {
        if (view != null) {
            view.openAction(url, inWebView);
        }
    }

    @Override
    public void onMessageDeleted(int id) {
        if (view != null) {
            view.removeUserMessage(id);
        }
    }

    void deleteUserMessage(int id) {
        // The server request is queued and the row is removed from the view at once; on success
        // onMessageDeleted removes it again and the repository deletes the local row.
        repository.acknowledgeUserMessage(
                config.getDeleteUserMessageUrl(),
                id
        );
        this.view.removeUserMessage(id);
    }

    void markServerMessageSeen(int id) {
        // Changes only the local seen flag; the server learns of it in a later syncSeenMessages
        // call.
        repository.markSeen(id);
    }

    void syncSeenMessages() {
        repository.syncSeenMessages();
    }

    /**
     * Operations the presenter drives on the screen; showMessages receives user and server lists
     * separately, and stored data comes in createdAt order.
     */
    interface MessagesView {
        void openAction(String actionUrl, boolean openWebview);

        void showMessages(List<UserMessage> userMessages, List<ServerMessage> serverMessages);

        void removeUserMessage(int id);

        void showProgress();

        void hideProgress();

        void refreshList();

        void showLoadMoreIndicator();

        void scrollToBottom();
    }


}
