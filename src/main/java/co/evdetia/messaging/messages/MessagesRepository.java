/*
 * Stores and fetches messages. It reads user and server messages from the local DBFlow tables on a
 * background AsyncTask, calls the server through a Retrofit MessagingService, and writes fetched
 * messages back in asynchronous transactions. Results go to the single MessagesRepositoryCallback
 * given to the constructor, through small static ApiCallback subclasses that carry what each
 * request needs afterwards. Server messages carry two flags: markSeen sets seen locally, and
 * syncSeenMessages sends every seen but unsynced id to the server and sets seenSynced once that
 * succeeds.
 */
package co.evdetia.messaging.messages;

import android.os.AsyncTask;

import co.evdetia.messaging.api.ApiCallback;
import co.evdetia.messaging.api.ApiClient;
import co.evdetia.messaging.api.ApiErrorListener;
import co.evdetia.messaging.api.MessagingService;
import co.evdetia.messaging.api.apiobjects.MessagesResponse;
import co.evdetia.messaging.model.MessagingDatabase;
import co.evdetia.messaging.model.ServerMessage;
import co.evdetia.messaging.model.ServerMessage_Table;
import co.evdetia.messaging.model.UserMessage;
import co.evdetia.messaging.model.UserMessage_Table;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.ResponseBody;

public class MessagesRepository {

    private MessagingService api;
    private MessagesRepositoryCallback callback;

    /**
     * Receives results from every repository operation; onRequestFinished is what each network
     * callback's onError calls.
     */
    interface MessagesRepositoryCallback extends ApiErrorListener {
        void onRequestFinished();

        void onMessageDeleted(int id);

        void onMessagesReceived(MessagesResponse messagesResponse);

        void onMessagesLoaded(List<UserMessage> userMessages, List<ServerMessage> serverMessages);
    }

    MessagesRepository(MessagesRepositoryCallback callback, String baseUrl, List<Interceptor> interceptors) {
        this.callback = callback;
        // Builds one service for the repository's lifetime from the base URL and interceptors.
        this.api = ApiClient.createService(
                ApiClient.initRetrofit(baseUrl, interceptors),
                MessagingService.class
        );
    }

    void loadMessages() {
        // Both queries run on the thread pool executor, so the database read stays off the main
        // thread; onPostExecute then delivers the result on the main thread.
        new AsyncTask<Void, Void, MessagesResponse>() {
            @Override
            protected MessagesResponse doInBackground(Void... voids) {
                return queryMessages(voids);
            }

            @Override
            protected void onPostExecute(MessagesResponse response) {

                deliverResult(response);
            }

            protected MessagesResponse queryMessages(Void... voids) {
                // Both queries sort by createdAt ascending, which the presenter relies on when it
                // takes the last element as the newest.
                List<UserMessage> userMessages = SQLite.select()
                        .from(UserMessage.class)
                        .orderBy(UserMessage_Table.createdAt, true)
                        .queryList();
                List<ServerMessage> serverMessages = SQLite.select()
                        .from(ServerMessage.class).orderBy(ServerMessage_Table.createdAt, true)
                        .queryList();
                // MessagesResponse must construct both lists itself, because addAll is called on
                // them directly.
                MessagesResponse response = new MessagesResponse();
                response.serverMessages.addAll(serverMessages);
                response.userMessages.addAll(userMessages);

                return response;
            }

            protected void deliverResult(MessagesResponse response) {
                callback.onMessagesLoaded(response.userMessages, response.serverMessages);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    void fetchMessages(String userMessageUrl, int firstId, int lastServerMessageId) {
        // Asynchronous: success goes to onMessagesReceived and failure to onRequestFinished,
        // through FetchMessagesCallback.
        api.getMessages(userMessageUrl, firstId, lastServerMessageId)
                .enqueue(new FetchMessagesCallback(callback));
    }

    void acknowledgeUserMessage(String userMessageUrl, int id) {
        // The id is kept in the callback so the local row can be deleted only after the server
        // confirms.
        api.deleteUserMessage(userMessageUrl, id).enqueue(new DeleteUserMessageCallback(callback, id));
    }

    void markSeen(int id) {
        // An unknown id is ignored; otherwise only seen changes, and seenSynced stays false so
        // syncSeenMessages picks the message up.
        ServerMessage message = SQLite.select().from(ServerMessage.class)
                .where(ServerMessage_Table.id.is(id)).querySingle();

        if (message != null) {
            message.seen = true;
            message.save();
        }
    }

    void syncSeenMessages() {

        List<ServerMessage> messages = SQLite.select().from(ServerMessage.class)
                .where(ServerMessage_Table.seen.is(true))
                .and(ServerMessage_Table.seenSynced.is(false))
                .queryList();
        // Builds a comma-separated id list. For example, messages 4, 8 and 15 give "4,8,15," and
        // then "4,8,15" once the trailing comma is cut.
        String ids = "";

        for (ServerMessage message : messages) {
            ids += (message.id + ",");
        }

        if (ids.endsWith(",")) {
            ids = ids.substring(0, ids.length() - 1);
        }

        // No request is sent when no message is waiting to be synced.
        if (!"".equals(ids)) {
            // The queried list goes to the callback, so exactly these rows are marked synced even
            // if more messages become seen before the response.
            api.deleteUserMessages("messaging/system_messages/seen/", ids)
                    .enqueue(new SeenSyncCallback(callback, messages));
        }
    }

    void saveMessages(List<UserMessage> userMessages, List<ServerMessage> serverMessages) {
        // beginTransactionAsync builds transactions that execute() hands to DBFlow's queue, so
        // this method returns before the rows are written.
        DatabaseDefinition dbDef = FlowManager.getDatabase(MessagingDatabase.class);
        Transaction transaction = dbDef.beginTransactionAsync(
                FastStoreModelTransaction.saveBuilder(FlowManager.getModelAdapter(UserMessage.class))
                        .addAll(userMessages).build()
        ).build();
        transaction.execute();

        // copy the image details into the stored columns
        for (ServerMessage m : serverMessages) {
            // This must happen before the server transaction is built, because image is not a
            // table column and only these three fields reach the stored row.
            if (m.image != null) {
                m.imageUrl = m.image.url;
                m.imageWidth = m.image.width;
                m.imageHeight = m.image.height;
            }
        }

        // The ServerMessage table declares id UNIQUE ON CONFLICT IGNORE, so inserting a message
        // whose id is already stored adds no second row.
        Transaction transaction1 = dbDef.beginTransactionAsync(
                FastStoreModelTransaction.saveBuilder(FlowManager.getModelAdapter(ServerMessage.class))
                        .addAll(serverMessages).build()
        ).build();
        transaction1.execute();

    }


    /**
     * Keeps its own copy of the synced messages. On success it posts a sticky event with their
     * count, then marks each one seenSynced and saves it.
     */
    private static class SeenSyncCallback extends ApiCallback<ResponseBody, MessagesRepositoryCallback> {

        List<ServerMessage> messages = new ArrayList<>();

        SeenSyncCallback(MessagesRepositoryCallback listener, List<ServerMessage> messages) {
            super(listener);
            this.messages.addAll(messages);
        }

        @Override
        public void onSuccess(ResponseBody response) {

            // The event is sticky, so a subscriber that registers after the response still
            // receives the latest count.
            EventBus.getDefault().postSticky(new MessageEvents.SeenMessagesChangedEvent(messages.size()));

            for (ServerMessage message : messages) {
                message.seenSynced = true;
                message.save();
            }
        }

        @Override
        public void onError() {
            // On failure the rows keep seenSynced false and are sent again by the next
            // syncSeenMessages.
            listener.onRequestFinished();
        }
    }

    private static class DeleteUserMessageCallback extends ApiCallback<ResponseBody, MessagesRepositoryCallback> {
        int messageId;

        DeleteUserMessageCallback(MessagesRepositoryCallback listener, int messageId) {
            super(listener);
            this.messageId = messageId;
        }

        @Override
        public void onSuccess(ResponseBody response) {
            // The view is told first; then the local row is looked up by server id and deleted if
            // present, so a later loadMessages no longer returns it.
            listener.onMessageDeleted(messageId);
            UserMessage userMessage = SQLite.select().from(UserMessage.class)
                    .where(UserMessage_Table.id.is(messageId)).querySingle();
            if (userMessage != null) {
                userMessage.delete();
            }

        }

        @Override
        public void onError() {
            listener.onRequestFinished();
        }
    }

    /**
     * Passes the whole response on; saving is left to the presenter.
     */
    private static class FetchMessagesCallback extends ApiCallback<MessagesResponse, MessagesRepositoryCallback> {

        FetchMessagesCallback(MessagesRepositoryCallback listener) {
            super(listener);
        }

        @Override
        public void onSuccess(MessagesResponse response) {
            listener.onMessagesReceived(response);
        }

        @Override
        public void onError() {
            listener.onRequestFinished();
        }
    }
}
