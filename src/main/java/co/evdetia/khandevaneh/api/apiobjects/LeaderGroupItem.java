/*
 * One leaderboard group name with its ranked persons, empty by default.
 */
package co.evdetia.khandevaneh.api.apiobjects;

import java.util.ArrayList;
import java.util.List;

public class LeaderGroupItem {

    public String group;
    public List<LeaderItem> persons = new ArrayList<>();
}
