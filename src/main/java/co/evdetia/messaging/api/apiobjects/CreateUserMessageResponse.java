/*
 * Gson shape of the reply to creating a user message.
 */
package co.evdetia.messaging.api.apiobjects;

import co.evdetia.messaging.model.UserMessage;

public class CreateUserMessageResponse {
    public UserMessage userMessage;
}
