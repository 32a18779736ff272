/*
 * Drives a pantomime competition screen in one of two modes, chosen by the constructor. In
 * schedule mode it loads the schedule, syncs the clock and decides whether the competition is
 * upcoming, running or over. In game mode it walks through the schedule's sections against a
 * countdown. Work goes to the repository, whose asynchronous callbacks return through the
 * PantomimePresenter methods. The shared schedule has its sections' partStatus values rewritten as
 * parts start and finish, and each countdown end reaches resumeSections to move on.
 */
package co.evdetia.khandevaneh.competition.pantomime;

import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.TextSimilarity;
import co.evdetia.khandevaneh.api.apiobjects.CompetitionResult;
import co.evdetia.khandevaneh.api.apiobjects.CompetitionSchedule;
import co.evdetia.khandevaneh.api.apiobjects.CompetitionSchedulePart;
import co.evdetia.khandevaneh.api.apiobjects.GuessResult;
import co.evdetia.khandevaneh.api.apiobjects.Score;
import co.evdetia.khandevaneh.entity.PantomimeGuess;
import co.evdetia.khandevaneh.entity.Poll;
import co.evdetia.khandevaneh.skeleton.presenter.BasePresenter;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

class PantomimePresenterImpl extends BasePresenter implements PantomimePresenter {

    /**
     * Exactly one of view and gameView is non-null, depending on the constructor used, so each
     * callback only touches the screen that exists.
     */
    private PantomimeScheduleView view;
    private PantomimeGameView gameView;
    private PantomimeView repository;
    /**
     * In schedule mode this is loaded from the server; in game mode it is taken from the game
     * view. Its sections' partStatus, isOpen, score and answers fields are rewritten in this
     * class.
     */
    private CompetitionSchedule schedule;
    /**
     * Counts schedule requests. checkCompetitionState shows the starting-soon notice on the first
     * request and the full schedule only from the second request on.
     */
    private int requestCount = 0;

    PantomimePresenterImpl(PantomimeScheduleView view) {
        this.view = view;
        this.gameView = null;
        this.repository = new PantomimeRepositoryImpl(this);
    }

    PantomimePresenterImpl(PantomimeGameView view) {
        this.gameView = view;
        this.view = null;
        this.repository = new PantomimeRepositoryImpl(this);
    }

    /**
     * Returns whichever of the two screens is set, so inherited result handling reaches it.
     */
    @Override
    public ResultView getResultView() {
        return view != null ? view : gameView;
    }

    /**
     * In schedule mode this starts the schedule load and the upload of pending results. In game
     * mode it seeds state from the view and then chooses between the pre-start competitor
     * countdown and the section that matches the elapsed time.
     */
    @Override
    public void attach() {
        if (view != null) {
            requestSchedule(false);
            sendPendingResults();
        } else if (gameView != null) {
            this.schedule = gameView.getSchedule();
            int elapsedSeconds = gameView.getElapsedSeconds();

            // Recounts stored correct guesses for this pantomime; the count reaches the game view
            // through onCorrectCount.
            repository.setTimeLeft(schedule.pantomimeId);
            // A negative elapsed value means the start is still ahead. If the start is closer than
            // guessWinnerDuration, a countdown of the remaining seconds runs with no section,
            // showing the competitors. For example, elapsed -20 with a duration of 60 gives a
            // 20-second countdown. Otherwise the sections are laid out from the elapsed value.
            if (elapsedSeconds < 0 && -elapsedSeconds < schedule.guessWinnerDuration) {
                startPart(-elapsedSeconds, null, null, false);
            } else {
                prepareSections(elapsedSeconds);
            }
        }
    }

    @Override
    public void detach() {
        // After this shutdown, the repository's scheduler accepts no new countdowns.
        repository.onEnd();
    }

    /**
     * Handles a failed server-time request: the schedule screen gets a sync error, and the game
     * screen shows its sync-failure state.
     */
    @Override
    public void onRewardClaimFailed() {
        if (view != null) {
            view.showError(R.string.competition_serverSyncTimeError);
        } else if (gameView != null) {
            gameView.showSyncFailure();
        }
    }

    /**
     * Runs the base handling, then shows the no-time-server error, on the schedule screen only.
     */
    @Override
    public void onServerError(Integer responseCode) {
        super.onServerError(responseCode);
        if (view != null) {
            view.showError(R.string.competition_noTimeServerError);
        }
    }

    /**
     * Reached after a successful upload, and also straight from repository.onStart when nothing
     * was pending.
     */
    @Override
    public void onResultsSent() {
        if (view != null) {
            view.showTimeSynced();
        }

        if (gameView != null) {
            gameView.hideLoading();
        }
    }

    /**
     * now is in seconds. The latency correction is added only when a request timestamp is present,
     * as with API time. NTP results arrive with a null timestamp and are used unchanged.
     */
    @Override
    public void onServerTime(Long now, Long requestTimestamp) {
        if (requestTimestamp != null) {
            // Approximating server time by adding half of the response time
            long now2 = System.currentTimeMillis();
            if (now2 > requestTimestamp) {
                // The round trip is measured in milliseconds, so dividing by 2000 gives half of it
                // in whole seconds. A 3000 ms round trip adds 1; anything under 2000 ms adds
                // nothing.
                now += (now2 - requestTimestamp) / 2000;
            }
        }
        if (view != null) {
            checkCompetitionState(now);
        } else if (gameView != null) {
            if (schedule != null) {
                // startTime - now is positive before the start; seekToElapsed negates it to get
                // seconds since the start.
                int elapsedSeconds = (int) (schedule.startTime - now);
                seekToElapsed(elapsedSeconds);
            } else {
                gameView.showSyncFailure();
            }
        }
    }

    /**
     * Picks the time source. When getFromLocalServer is set, it uses the app API and keeps the
     * local send time for latency correction. Otherwise it uses the schedule's NTP server through
     * repository.showWord, which falls back to API time on failure. schedule must already be set.
     */
    public void requestTimeSync() {
        if (schedule.getFromLocalServer) {
            long requestTimestamp = System.currentTimeMillis();
            repository.setServerTime(requestTimestamp);
        } else {
            if (schedule.NTPServer != null && !"".equals(schedule.NTPServer)) {
                repository.showWord(schedule.NTPServer);
            } else if (view != null) {
                view.showError(R.string.competition_noTimeServerError);
            }
        }
    }

    /**
     * Rebuilds guess results from two preference strings of underscore-separated section ids, for
     * example 12_15 giving ids 12 and 15, one for correct and one for wrong guesses. Empty or
     * non-numeric pieces are skipped, and the results are sent if any remain. Unsent database rows
     * are then uploaded through repository.onStart.
     */
    public void sendPendingResults() { // upload guesses
        if (!"".equals(PrefStore.getInstance().getString("competition wrong", ""))
                || !"".equals(PrefStore.getInstance().getString("competition correct", ""))) {
            String[] sections_ids = PrefStore.getInstance().getString("competition correct", "").split("_");
            String[] wrong_sections = PrefStore.getInstance().getString("competition wrong", "").split("_");

            CompetitionResult result = new CompetitionResult();
            for (String s : sections_ids) {
                try {
                    if (!"".equals(s)) {
                        result.guessResultList.add(new GuessResult(Integer.parseInt(s), true));
                    }
                } catch (Exception e) {

                }
            }

            for (String s : wrong_sections) {
                try {
                    if (!"".equals(s)) {
                        result.guessResultList.add(new GuessResult(Integer.parseInt(s), false));
                    }
                } catch (Exception e) {

                }
            }

            if (result.guessResultList.size() > 0) {
                // The -1 cutoffs go to SendResultCallback, which flags as sent only database rows
                // whose ids are no greater than the cutoffs.
                repository.showResult(result, -1, -1);
            }
        }
        // Runs even when there were no preference results, so unsent database rows still get
        // uploaded, or onResultsSent fires at once if there are none.
        repository.onStart();
    }

    @Override
    public void onScheduleFailed() {
        if (view != null) {
            view.showError(R.string.competition_serverConnectionError);
        }
    }

    /**
     * Only the schedule screen keeps the loaded schedule; the game screen supplies its own through
     * getSchedule.
     */
    @Override
    public void onScheduleLoaded(CompetitionSchedule schedule) {
        if (view != null) {
            this.schedule = schedule;
            renderSchedule();
        }
    }

    /**
     * A schedule with sections moves on to time sync, whose result reaches checkCompetitionState.
     * Without sections, the server status message is shown, or a no-running-competition error when
     * that message is null or empty.
     */
    private void renderSchedule() {
        if (view != null && schedule != null) {
            if (schedule.sections != null) {
                requestTimeSync();
            } else {
                if (schedule.statusMessage != null && !"".equals(schedule.statusMessage)) {
                    view.showMessage(schedule.statusMessage);
                } else {
                    view.showError(R.string.competition_noRunningCompetitionError);
                }
            }
        }

    }

    /**
     * Increments requestCount before loading; isTest makes the repository use the test schedule
     * endpoint.
     */
    public void requestSchedule(boolean isTest) {
        requestCount++;
        repository.setEnabled(isTest);
    }

    /**
     * Compares the schedule start with synced server time, both in seconds. Example: start 1000
     * and server 990 give startSeconds 10, which counts as starting soon with a
     * guessWinnerDuration of 60 and as not started beyond it. Once started, server 1100 means 100
     * seconds elapsed. Against sections of 60 and 60 (total 120) it is still running; at 130 it
     * has ended.
     */
    private void checkCompetitionState(long serverTime) {
        if (view != null) {
            if (schedule != null) {
                if (schedule.sections == null) {
                    view.showError(R.string.competition_noRunningCompetitionError);
                } else {
                    long startSeconds = schedule.startTime - serverTime;
                    if (startSeconds > 0) { // Competition not started
                        // Here secondsFromStart is negative, for example -10, and is passed on
                        // unchanged.
                        if (startSeconds < schedule.guessWinnerDuration) {
                            long secondsFromStart = -startSeconds;
                            if (requestCount > 1) {
                                view.showSchedule(schedule, (int) secondsFromStart);
                            } else {
                                view.showStartingSoon();
                            }
                        } else {
                            view.showError(R.string.competition_hasNotStartedError);
                        }
                    } else { // Competition started
                        long secondsFromStart = -startSeconds;
                        int maxDuration = 0;
                        // The competition lasts for the sum of all section durations, breaks
                        // included.
                        for (CompetitionSchedulePart section : schedule.sections) {
                            maxDuration += section.duration;
                        }
                        if (secondsFromStart > maxDuration) {
                            view.showError(R.string.competition_hasEndedError);
                        } else {
                            if (requestCount > 1) {
                                view.showSchedule(schedule, (int) secondsFromStart);
                            } else {
                                view.showStartingSoon();
                            }
                        }
                    }
                }
            } else {
                view.showError(R.string.competition_noRunningCompetitionError);
            }
        }
    }

    @Override
    public void onResultsFailed() {
        if (view != null) {
            view.showServerError();
        }
    }

    @Override
    public void onResumed() {
        resumeSections();
    }

    /**
     * Runs when a countdown reaches zero. It finds the first RUNNING section, marks it FINISHED
     * and starts the next one for its full duration; after the last section it asks the repository
     * for score totals instead. The scan stops at the first section with no status. If no RUNNING
     * section is found, as after the pre-start competitor countdown when no status is set yet, the
     * sections are laid out from zero, which starts the first one.
     */
    public void resumeSections() {
        if (gameView != null) {
            for (int i = 0; i < schedule.sections.size(); i++) {
                if (schedule.sections.get(i).partStatus != null) {
                    if (schedule.sections.get(i).partStatus.equals(CompetitionSchedulePart.PartStatus.RUNNING.key)) {
                        schedule.sections.get(i).partStatus = CompetitionSchedulePart.PartStatus.FINISHED.key;
                        if (i + 1 < schedule.sections.size()) {
                            schedule.sections.get(i + 1).partStatus = CompetitionSchedulePart.PartStatus.RUNNING.key;
                            startPart(schedule.sections.get(i + 1).duration, schedule.sections.get(i + 1), i + 1, false);
                        } else {
                            // setRound sums the gains of stored correct guesses for this pantomime
                            // and returns them through onScoreCalculated to showScore.
                            repository.setRound(schedule.pantomimeId);
                        }
                        return;
                    }
                } else {
                    break;
                }
            }
            prepareSections(0);
        }
    }

    /**
     * Positions the game at the synced time. ttl starts as seconds since the start, and each
     * section's duration is subtracted until it goes negative. That section is the current one,
     * and -ttl is its remaining time. Example: 70 seconds in, with sections of 60 and 30, leaves
     * 10 after the first and -20 in the second, so section 1 runs with 20 seconds left. Any
     * exception shows the sync failure.
     */
    private void seekToElapsed(int elapsedSeconds) {
        int ttl = -elapsedSeconds;
        if (gameView != null && schedule.sections != null) {
            try {
                int sectIndex = 0;
                // Before the start ttl is negative, so no section is picked and only the overlay goes.
                for (sectIndex = 0; ttl >= 0 && sectIndex < schedule.sections.size(); sectIndex++) {
                    CompetitionSchedulePart currentSection = schedule.sections.get(sectIndex);
                    ttl -= currentSection.duration;
                    if (ttl < 0) {
                        int timeLeft = -ttl;
                        // A section not yet marked RUNNING is started with its overlay, and the
                        // earlier sections are walked back and set to FINISHED.
                        if (!currentSection.partStatus.equals(CompetitionSchedulePart.PartStatus.RUNNING.key)) {
                            currentSection.partStatus = CompetitionSchedulePart.PartStatus.RUNNING.key;
                            for (int i = sectIndex - 1; i >= 0; i--) {
                                if (schedule.sections.get(i).partStatus.equals(CompetitionSchedulePart.PartStatus.RUNNING)) {
                                    schedule.sections.get(i).partStatus = CompetitionSchedulePart.PartStatus.FINISHED.key;
                                    break;
                                }
                                schedule.sections.get(i).partStatus = CompetitionSchedulePart.PartStatus.FINISHED.key;
                            }
                            startPart(timeLeft, currentSection, sectIndex, false);
                        } else {
                            // For an already running section, the countdown restarts without the
                            // overlay only when the local countdown is ahead of the synced
                            // remaining time, such as 25 local against 20 synced.
                            if (repository.getRound() > timeLeft) {
                                startPart(timeLeft, currentSection, sectIndex, true);
                            }
                        }
                        gameView.renderSchedule();
                        break;
                    }
                }

                gameView.renderSchedule();
            } catch (Exception e) {
                gameView.showSyncFailure();
            }
        }
    }

    /**
     * sectionId is an index into schedule.sections, while the stored row gets that section's id.
     * Break sections store nothing. A correct answer earns the schedule's correctAnswerScore
     * multiplied by the section score, so trophy 2 with score 3 gives 6. A wrong answer, or a
     * missing correctAnswerScore, stores zero gains.
     */
    public void saveGuess(int sectionId, String lastGuess, boolean correct) {
        CompetitionSchedulePart section = schedule.sections.get(sectionId);
        if (!section.isBreak) {
            int coeff = schedule.sections.get(sectionId).score;
            int gainedTrophy = 0;
            int gainedBadge = 0;
            int gainedCoin = 0;
            if (correct && schedule.correctAnswerScore != null) {
                gainedTrophy = schedule.correctAnswerScore.trophy * coeff;
                gainedBadge = schedule.correctAnswerScore.badge * coeff;
                gainedCoin = schedule.correctAnswerScore.coin * coeff;
            }

            PantomimeGuess pantomimeGuess = new PantomimeGuess();
            pantomimeGuess.setCorrect(correct);
            pantomimeGuess.setSectionId(section.id);
            pantomimeGuess.setPantomimeId(schedule.pantomimeId);
            pantomimeGuess.setLastGuess(lastGuess);
            pantomimeGuess.setGainedBadge(gainedBadge);
            pantomimeGuess.setGainedTrophy(gainedTrophy);
            pantomimeGuess.setGainedCoin(gainedCoin);
            repository.showGuess(pantomimeGuess);
        }
    }

    /**
     * choice is an index into schedule.competitors. The stored poll keeps that competitor's
     * groupId under pantomimeId, and the index comes back through onPollAnswered.
     */
    public void saveChoice(int choice) {
        Poll poll = new Poll();
        poll.pollId = schedule.pantomimeId;
        poll.choice = schedule.competitors.get(choice).groupId;
        repository.showPoll(poll, choice);
    }

    /**
     * Forwards the number of stored correct guesses for this pantomime to the game view.
     */
    @Override
    public void onCorrectCount(int size) {
        if (gameView != null) {
            gameView.onPollAnswered(size);
        }
    }

    @Override
    public void onScoreCalculated(Score score) {
        if (gameView != null) {
            gameView.showScore(score);
        }
    }

    /**
     * Returns false for an out-of-range index, a null section list or a section with no answers.
     * Otherwise the guess is correct when TextSimilarity.isSimilar accepts any stored answer with
     * 0.85. When schedule.isPlain is false, the answers compared are the ones prepareSections has
     * passed through Decryptor.decrypt.
     */
    public boolean isAnswerCorrect(String s, int sectionIndex) {
        boolean correct = false;
        if (schedule.sections != null && sectionIndex > -1 && sectionIndex < schedule.sections.size()) {
            CompetitionSchedulePart section = schedule.sections.get(sectionIndex);
            if (section.answers != null && section.answers.size() > 0) {
                for (String answer : section.answers) {
                    if (TextSimilarity.isSimilar(answer, s, 0.85)) {
                        correct = true;
                        break;
                    }
                }
            }
        }
        return correct;
    }

    /**
     * Always restarts the repository countdown at timeLeft seconds. Given a section and its index,
     * the view shows that section, plus its break, open or closed overlay unless it was already
     * running. With no section, the competitor list is shown instead; this is the pre-start case.
     */
    private void startPart(int timeLeft, CompetitionSchedulePart part, Integer item, boolean calledByResumer) {
        repository.setScore(timeLeft);
        if (part != null && item != null) {
            gameView.showSectionPart(part, item);
            if (!calledByResumer) {
                if (part.isOpen || part.isBreak) {
                    if (part.isBreak) {
                        gameView.showBreak();
                    } else {
                        gameView.showOpenPart();
                    }
                } else {
                    gameView.showClosedPart();
                }
            }
        } else {
            gameView.showCompetitors(schedule.competitors);
        }
    }

    /**
     * Each countdown second is forwarded to the game view through its showError method.
     */
    @Override
    public void onCountdownTick(int countdown) {
        if (gameView != null) {
            gameView.showError(countdown);
        }
    }

    /**
     * resultSect1 is the competitor index from saveChoice. 0 shows the correct-answer view, 1
     * shows the wrong-answer view, and any other value shows nothing.
     */
    @Override
    public void onPollAnswered(int resultSect1) {
        if (gameView != null) {
            switch (resultSect1) {
                case 0:
                    gameView.showCorrectAnswer();
                    break;
                case 1:
                    gameView.showWrongAnswer();
                    break;
            }
        }
    }

    /**
     * Lays out every section from timeLeft, the seconds already elapsed. Answers are passed
     * through Decryptor.decrypt unless the schedule is plain, and non-break parts are counted.
     * Each section is marked FINISHED, RUNNING (the first one past the elapsed time) or
     * NOT_STARTED. Example: durations 60, 30 (a break) and 60 with 70 elapsed give FINISHED, then
     * RUNNING with 20 seconds left, then NOT_STARTED, with a part count of 2.
     */
    private void prepareSections(int timeLeft) {
        Decryptor.initialize();
        if (schedule.sections != null) {
            int partsCount = 0;
            int partToShow = 0;
            int partPosition = 0;
            boolean found = false;
            for (int i = 0; i < schedule.sections.size(); i++) {
                CompetitionSchedulePart currentSection = schedule.sections.get(i);
                if (!schedule.isPlain && currentSection.answers != null && currentSection.answers.size() > 0) {
                    for (int j = 0; j < currentSection.answers.size(); j++) {
                        Decryptor.getInstance();
                        String answer = Decryptor.decrypt(currentSection.answers.get(j));
                        currentSection.answers.set(j, answer);
                    }
                }
                partsCount = currentSection.isBreak ? partsCount : partsCount + 1;
                timeLeft -= currentSection.duration;
                // If timeLeft is still zero or above, this section's whole duration has already
                // passed.
                if (timeLeft >= 0) {
                    currentSection.partStatus = CompetitionSchedulePart.PartStatus.FINISHED.key;
                } else {
                    if (found) {
                        currentSection.partStatus = CompetitionSchedulePart.PartStatus.NOT_STARTED.key;
                    } else {
                        currentSection.partStatus = CompetitionSchedulePart.PartStatus.RUNNING.key;
                        partPosition = i;
                        partToShow = -timeLeft;
                        found = true;
                    }
                }
            }

            // Works in pairs, stepping by two. When a guess section at an even index is followed
            // by a break, the break takes its open flag, its score and the same answer list
            // object, so the break carries the preceding part's settings.
            for (int i = 0; i < schedule.sections.size(); i += 2) {
                if (i + 1 < schedule.sections.size() && !schedule.sections.get(i).isBreak && schedule.sections.get(i + 1).isBreak) {
                    schedule.sections.get(i + 1).isOpen = schedule.sections.get(i).isOpen;
                    schedule.sections.get(i + 1).score = schedule.sections.get(i).score;
                    schedule.sections.get(i + 1).answers = schedule.sections.get(i).answers;
                }
            }

            if (gameView != null) {
                gameView.showSummary(schedule.participationScore, schedule.correctAnswerScore, partsCount);
                // If no section was found running, partPosition and partToShow are still 0, so
                // section 0 starts with a zero countdown.
                startPart(partToShow, schedule.sections.get(partPosition), partPosition, false);
            }
        }

    }
}
