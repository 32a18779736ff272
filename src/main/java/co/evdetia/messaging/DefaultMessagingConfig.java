/*
 * Default settings for the messaging module, with every MessagingConfig method except getBaseUrl
 * filled in, so subclasses must still supply the base URL. It also offers two static helpers: one
 * opens the messages screen and one wipes stored messages. URL getters return paths relative to
 * the base URL, and the fetch and create paths are the same string.
 */
package co.evdetia.messaging;

import android.content.Context;
import android.content.Intent;

import co.evdetia.androidcommon.ui.arshdialog.ArshDialog;
import co.evdetia.messaging.messages.MessagesActivity;
import co.evdetia.messaging.model.ServerMessage;
import co.evdetia.messaging.model.UserMessage;

import com.raizlabs.android.dbflow.sql.language.Delete;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

/**
 * تنظیمات پیش‌فرض برای پیام‌‌ها
 */
public abstract class DefaultMessagingConfig implements MessagingConfig {

    public static void openMessages (Context context) {
        context.startActivity(new Intent(context, MessagesActivity.class));
    }

    /**
     * Empties the user and server message tables through DBFlow, then deletes the database file
     * named MessagingDatabase.
     */
    public static void clearMessages (Context context) {
        Delete.table(UserMessage.class);
        Delete.table(ServerMessage.class);
        context.deleteDatabase("MessagingDatabase");
    }

    @Override
    public ArshDialog.Builder createDialog(Context context) {
        return new ArshDialog.Builder(context);
    }

    @Override
    public boolean isUserMessageEnabled() {
        // User-sent messages are on unless a subclass turns them off.
        return true;
    }

    @Override
    public String getMessagesUrl() {
        return "messaging/";
    }

    @Override
    public String getUserMessageTypesUrl() {
        return "messaging/user_message_types/";
    }

    @Override
    public String getCreateUserMessageUrl() {
        return "messaging/";
    }

    @Override
    public String getDeleteUserMessageUrl() {
        return "messaging/delete_user_message/";
    }

    @Override
    public List<Interceptor> getInterceptors() {
        // A new empty list with zero capacity, so no extra OkHttp interceptors unless a subclass
        // overrides this.
        return new ArrayList<>(0);
    }
}
