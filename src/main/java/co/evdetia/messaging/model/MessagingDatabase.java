/*
 * Empty marker type that saveMessages passes to FlowManager.getDatabase to find the messages
 * database.
 */
package co.evdetia.messaging.model;

public class MessagingDatabase {
}
