/*
 * ContestQuitModel implements this to quit a contest by ID.
 */
package co.evdetia.khandevaneh.competition.contests.myContestStatus;

interface ContestQuitter {
    void quitContest(int contestID);
}
