/*
 * Holds one response of contest categories, an integer score, a leaderboard flag and news links,
 * added to the fields inherited from Result.
 */
package co.evdetia.khandevaneh.api.apiobjects.competition.contest;

import co.evdetia.khandevaneh.api.apiobjects.Result;
import co.evdetia.khandevaneh.api.apiobjects.WebLink;

import java.util.List;

public class CompetitionsOverview extends Result {
    public List<ContestList> categories;
    public int myScore;
    @SuppressWarnings("unused")
    public boolean showLeaderBoard = false;
    public List<WebLink> contestNews = null;
}
