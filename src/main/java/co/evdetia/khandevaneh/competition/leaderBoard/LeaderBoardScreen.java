/*
 * Screen contract for the leaderboard presenter: filter names with the user's score and rank, the
 * leader groups, and the score returned by a reward claim.
 */
package co.evdetia.khandevaneh.competition.leaderBoard;

import co.evdetia.khandevaneh.api.apiobjects.LeaderGroupItem;
import co.evdetia.khandevaneh.api.apiobjects.Score;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

import java.util.List;

/**
 * What the leaderboard presenter asks of its screen.
 */
interface LeaderBoardScreen extends ResultView {

    void showFilters(List<String> fileterNames, int score, String rank);

    void showGroups(List<LeaderGroupItem> groups);

    void showScore(Score score);
}
