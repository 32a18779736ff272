/*
 * Starts loading a random person for the given judgment id.
 */
package co.evdetia.khandevaneh.competition.contests.contestJudgment.personJudgment;

interface RandomPersonLoader {
    void loadRandomPerson(int judgmentID);
}
