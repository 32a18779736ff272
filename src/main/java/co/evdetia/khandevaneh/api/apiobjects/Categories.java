/*
 * Result subtype carrying a plain list of category names.
 */
package co.evdetia.khandevaneh.api.apiobjects;

import java.util.List;

public class Categories extends Result {

    public List<String> categories;
}
