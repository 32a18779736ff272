/*
 * Declares the calls the pantomime flow makes: enabling, server time, showing a word, guesses,
 * polls, results, score, remaining time, the round number, and start and end notices.
 */
package co.evdetia.khandevaneh.competition.pantomime;

import co.evdetia.khandevaneh.api.apiobjects.CompetitionResult;
import co.evdetia.khandevaneh.entity.PantomimeGuess;
import co.evdetia.khandevaneh.entity.Poll;

/**
 * What the pantomime presenter asks of its repository: schedule and time requests, the countdown,
 * stored guesses and polls, and the upload of results.
 */
interface PantomimeView {

    void setEnabled(boolean isTest);

    void setServerTime(long requestTimestamp);

    void showWord(String url);

    void showResult(CompetitionResult result, int lastGuessId, int lastPollId);

    void setScore(int seconds);

    /**
     * The only member that returns a value; all the others are one-way notifications.
     */
    int getRound();

    void onEnd();

    void setRound(int pantomimeId);

    void showGuess(PantomimeGuess pantomimeGuess);

    void setTimeLeft(int pantomimeId);

    void onStart();

    void showPoll(Poll poll, int answer);
}
