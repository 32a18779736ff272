package co.evdetia.khandevaneh.api.apiobjects.advertise.nativeBanner;

/**
 * Holds only the banner image.
 */
public class NativeBanner {
    public Image image;
}
