/*
 * Available leaderboard filter names together with the user's own ranking text and score.
 */
package co.evdetia.khandevaneh.api.apiobjects;

import java.util.ArrayList;
import java.util.List;

public class LeaderBoardFiltersResponse extends Result {

    public List<String> filters = new ArrayList<>();
    public String myRanking;
    public int myScore;
}
