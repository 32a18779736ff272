/*
 * Source of random texts for a judgment, chosen by its id.
 */
package co.evdetia.khandevaneh.competition.contests.contestJudgment.textJudgment;

interface TextLoader {
    void loadRandomText(int judgmentId);
}
