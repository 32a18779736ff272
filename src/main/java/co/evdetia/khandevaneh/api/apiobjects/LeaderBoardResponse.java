/*
 * Leaderboard split into named groups, starting as an empty list.
 */
package co.evdetia.khandevaneh.api.apiobjects;

import java.util.ArrayList;
import java.util.List;

public class LeaderBoardResponse extends Result {

    public List<LeaderGroupItem> leaderGroups = new ArrayList<>();
}
