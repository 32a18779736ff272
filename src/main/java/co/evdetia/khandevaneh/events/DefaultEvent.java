/*
 * An immutable event whose category, action and label are set once at construction and returned as
 * given. No value is checked, so any of them may be null.
 */
package co.evdetia.khandevaneh.events;

public class DefaultEvent implements Event {
    private final String category;
    private final String action;
    private final String label;

    public DefaultEvent(String category, String action, String label) {
        this.category = category;
        this.action = action;
        this.label = label;
    }

    @Override
    public String getCategory() {
        return category;
    }

    @Override
    public String getAction() {
        return action;
    }

    @Override
    public String getLabel() {
        return label;
    }
}
