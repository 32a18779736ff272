/*
 * Groups the event classes the inbox posts; the one shown here carries how many messages a seen
 * sync sent to the server.
 */
package co.evdetia.messaging.messages;

/**
 * Events the inbox posts on the default EventBus.
 */
public class MessageEvents {

    /**
     * Posted (sticky) once the server accepts a seen sync. The count is the number of messages
     * sent in that sync.
     */
    public static class SeenMessagesChangedEvent {
        public int count;

        public SeenMessagesChangedEvent(int count) {
            this.count = count;
        }
    }
}
