/*
 * Fetched messages: user and server lists, plus the user-message flag.
 */
package co.evdetia.messaging.api.apiobjects;

import co.evdetia.messaging.model.ServerMessage;
import co.evdetia.messaging.model.UserMessage;

import java.util.ArrayList;
import java.util.List;

//پاسخ دریافت پیکره‌ی پیام‌ها
public class MessagesResponse {

    /**
     * Defaults hold when the response omits these keys.
     */
    public List<UserMessage> userMessages = new ArrayList<>();
    public List<ServerMessage> serverMessages = new ArrayList<>();
    public boolean userMessageEnabled = false;

}
