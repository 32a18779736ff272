/*
 * Describes one event by category, action and optional label.
 */
package co.evdetia.khandevaneh.events;

public interface Event {
    String getCategory();

    String getAction();

    String getLabel();
}
