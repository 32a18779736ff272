/*
 * A category name with its subcategory names, which start as an empty list.
 */
package co.evdetia.khandevaneh.api.apiobjects;

import java.util.ArrayList;
import java.util.List;

public class GuestCategory {

    public String category;
    public List<String> subcategories = new ArrayList<>();
}
