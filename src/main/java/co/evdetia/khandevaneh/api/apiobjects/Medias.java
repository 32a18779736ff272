/*
 * Result subtype wrapping a plain list of Media items.
 */
package co.evdetia.khandevaneh.api.apiobjects;

import java.util.List;

public class Medias extends Result {

    public List<Media> medias;
}
