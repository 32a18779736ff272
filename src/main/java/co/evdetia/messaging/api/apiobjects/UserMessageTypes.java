package co.evdetia.messaging.api.apiobjects;

import java.util.ArrayList;
import java.util.List;

/**
 * مدلی برای دریافت انواع پیام کاربر
 */
public class UserMessageTypes {

    /**
     * An empty list remains when the response omits types.
     */
    public List<UserMessageType> types = new ArrayList<>();
}
