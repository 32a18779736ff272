/*
 * Holds one stored guess row: its section and pantomime, the latest guess text, whether it was
 * judged correct, the badge, trophy and coin amounts gained, and whether it was sent to the
 * server. PantomimeGuess_Adapter reads and writes everything through the accessors except id,
 * which it reads and sets directly.
 */
package co.evdetia.khandevaneh.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class PantomimeGuess extends BaseModel {
    /**
     * Starts at 0. The adapter fills it through updateAutoIncrement and loadFromCursor, and exists
     * treats 0 or below as never stored.
     */
    public int id;

    /**
     * The table declares this column UNIQUE ON CONFLICT FAIL, so a second row for the same section
     * cannot be inserted.
     */
    private int sectionId;

    private int pantomimeId;

    private String lastGuess;

    private boolean isCorrect = false;

    private int gainedBadge;

    private int gainedTrophy;

    private int gainedCoin;

    private boolean sentToServer = false;

    public PantomimeGuess() {
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public int getPantomimeId() {
        return pantomimeId;
    }

    public void setPantomimeId(int pantomimeId) {
        this.pantomimeId = pantomimeId;
    }

    public String getLastGuess() {
        return lastGuess;
    }

    public void setLastGuess(String lastGuess) {
        this.lastGuess = lastGuess;
    }

    public boolean isCorrect() {
        return isCorrect;
    }

    public void setCorrect(boolean correct) {
        isCorrect = correct;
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

    public boolean isSentToServer() {
        return sentToServer;
    }

    public void setSentToServer(boolean sentToServer) {
        this.sentToServer = sentToServer;
    }
}
