/*
 * Holds one stored poll answer: the poll id, the choice value, the sent-to-server and finished
 * flags, and the badge, trophy and coin amounts gained. Poll_Adapter reads the public fields
 * directly and the reward amounts through their accessors.
 */
package co.evdetia.khandevaneh.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class Poll extends BaseModel {
    public int id;

    /**
     * UNIQUE ON CONFLICT FAIL in the table, so only one row per poll id can be inserted.
     */
    public int pollId;

    public int choice;

    public boolean sentToServer = false;

    public boolean hasFinished = false;

    private int gainedBadge;

    private int gainedTrophy;

    private int gainedCoin;

    public Poll() {
    }

    public void setSentToServer(boolean sentToServer) {
        this.sentToServer = sentToServer;
    }

    public int getGainedBadge() {
        return gainedBadge;
    }

    public void setGainedBadge(int gainedBadge) {
        this.gainedBadge = gainedBadge;
    }

    public int getGainedTrophy() {
        return gainedTrophy;
    }

    public void setGainedTrophy(int gainedTrophy) {
        this.gainedTrophy = gainedTrophy;
    }

    public int getGainedCoin() {
        return gainedCoin;
    }

    public void setGainedCoin(int gainedCoin) {
        this.gainedCoin = gainedCoin;
    }
}
