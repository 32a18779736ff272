/*
 * Pairs a poll id with the chosen option for one answer.
 */
package co.evdetia.khandevaneh.api.apiobjects;

public class PollResult {
    int pollID;
    int choice;



    public PollResult(int pollID,int choice) {
        this.pollID=pollID;
        this.choice=choice;
    }
}
