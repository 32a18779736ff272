package co.evdetia.messaging.api.apiobjects;

/**
 * مدلی برای کلیدهای متناظر با نوع پیام کاربر
 */
public class UserMessageType {

    /**
     * key is what NewUserMessage sends as type; value is the text shown to the user.
     */
    public String key;
    public String value;
}
