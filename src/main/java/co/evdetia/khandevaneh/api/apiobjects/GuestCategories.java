/*
 * Guest categories with their subcategories, plus the sort names defined by the system; both lists
 * start empty rather than null.
 */
package co.evdetia.khandevaneh.api.apiobjects;

import java.util.ArrayList;
import java.util.List;

public class GuestCategories extends Result {

    public List<GuestCategory> categories =  new ArrayList<>();
    public List<String> systemDefinedSorts = new ArrayList<>();
}
