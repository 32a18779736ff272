/*
 * Sends a participation request for an item, with an optional code.
 */
package co.evdetia.khandevaneh.competition.contests.contestPurchase;

interface ParticipationSubmitter {
    void submitParticipation(int itemId, String participationCode);
}
