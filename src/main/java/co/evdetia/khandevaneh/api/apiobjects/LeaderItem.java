/*
 * One leaderboard entry: id, image, ranking position, score and name.
 */
package co.evdetia.khandevaneh.api.apiobjects;

public class LeaderItem {

    public int id;
    public String image;
    public int ranking;
    public int score;
    public String name;
}
