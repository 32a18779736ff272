/*
 * Declares the game-mode screen operations the presenter calls: the current section and its open,
 * closed or break state, the pre-start competitor list, countdown seconds through showError,
 * answer feedback and final scores. getSchedule and getElapsedSeconds are read once on attach to
 * seed the presenter.
 */
package co.evdetia.khandevaneh.competition.pantomime;

import co.evdetia.khandevaneh.api.apiobjects.CompetitionSchedule;
import co.evdetia.khandevaneh.api.apiobjects.CompetitionSchedulePart;
import co.evdetia.khandevaneh.api.apiobjects.PantomimeCompetitor;
import co.evdetia.khandevaneh.api.apiobjects.Score;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

import java.util.List;

interface PantomimeGameView extends ResultView {
    void showSectionPart(CompetitionSchedulePart s, int sect);

    void showScore(Score choiceScore);

    void showSummary(Score participationScore, Score correctAnswerScore, Integer count);

    void showCompetitors(List<PantomimeCompetitor> competitors);

    void onPollAnswered(int resultSect1);

    void showError(int countdown);

    void renderSchedule();

    CompetitionSchedule getSchedule();

    int getElapsedSeconds();

    void hideLoading();

    void showSyncFailure();

    void showBreak();

    void showOpenPart();

    void showClosedPart();

    void showCorrectAnswer();

    void showWrongAnswer();
}
