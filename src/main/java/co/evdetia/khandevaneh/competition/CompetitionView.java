/*
 * Screen contract that CompetitionPresenter uses for the competition list: news slides, category
 * banners, the score and its badge, the reward ad slide, and opening contest or score screens.
 */
package co.evdetia.khandevaneh.competition;

import co.evdetia.ads.sdk.rv.RewardedVideo2;
import co.evdetia.khandevaneh.api.apiobjects.CompetitionItem;
import co.evdetia.khandevaneh.api.apiobjects.Score;
import co.evdetia.khandevaneh.api.apiobjects.WebLink;
import co.evdetia.khandevaneh.api.apiobjects.competition.contest.ContestList;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

import java.util.List;

interface CompetitionView extends ResultView {
    void openContestInfo(CompetitionItem mEvent);

    void showScore(Score score);

    /**
     * The fragment uses the id string as the reward slide's image.
     */
    void setRewardedAd(String id, RewardedVideo2 rewardedVideo);

    void showWebLinks(List<WebLink> webLinks);

    void showScoreView();

    void openContestJudgment(CompetitionItem mEvent);

    void showCategories(List<ContestList> categories);

    void showMyScore(int myScore);
}
