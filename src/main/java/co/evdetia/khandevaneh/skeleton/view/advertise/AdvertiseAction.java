/*
 * Lists the three ad interactions a banner reports, and maps each one to the lowercase text label
 * that getValue returns for logging.
 */
package co.evdetia.khandevaneh.skeleton.view.advertise;

public enum AdvertiseAction {
    VIEW,
    COMPLETE_VIEW,
    CLICK;

    public String getValue() {
        String value = "";
        switch (this) {
            case VIEW:
                value = "view";
                break;
            case COMPLETE_VIEW:
                value = "complete view";
                break;
            case CLICK:
                value = "click";
                break;
        }
        return value;
    }
}
