/*
 * Guest list with categories and suggestion settings; suggesting is allowed with a limit of 5
 * until other values replace these defaults.
 */
package co.evdetia.khandevaneh.api.apiobjects;

import java.util.ArrayList;
import java.util.List;

public class Guests extends Result {

    public int suggestionLimit = 5;
    public boolean canSuggestGuest = true;
    public List<Person> guests = new ArrayList<>();
    public List<String> categories = new ArrayList<>();
}
