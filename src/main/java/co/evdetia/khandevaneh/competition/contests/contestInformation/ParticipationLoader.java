/*
 * Starts a participation status request for one contest id, returning nothing to the caller.
 */
package co.evdetia.khandevaneh.competition.contests.contestInformation;

interface ParticipationLoader {

    void loadParticipationStatus(int contestID);
}
