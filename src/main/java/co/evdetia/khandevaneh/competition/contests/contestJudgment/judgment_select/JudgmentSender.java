/*
 * Sends one judgment, with a value and a random-selection flag.
 */
package co.evdetia.khandevaneh.competition.contests.contestJudgment.judgment_select;

interface JudgmentSender {
    void sendJudgment(int judgmentId, int participantId, int value, boolean isRandomSelect);
}
