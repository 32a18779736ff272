/*
 * One score entry: creation time, reason, trophy, badge, coin counts and description.
 */
package co.evdetia.khandevaneh.api.apiobjects;

public class ScoreHistoryItem {
    public long dateCreated;
    public String reason;
    public int trophy;
    public int badge;
    public int coin;
    public String description;


}
