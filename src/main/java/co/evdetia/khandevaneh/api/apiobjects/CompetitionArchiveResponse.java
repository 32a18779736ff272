/*
 * Result subtype listing archived competition items; items starts as an empty list rather than
 * null.
 */
package co.evdetia.khandevaneh.api.apiobjects;

import java.util.ArrayList;
import java.util.List;

public class CompetitionArchiveResponse extends Result {

    public List<CompetitionItem> items = new ArrayList<>();
}
