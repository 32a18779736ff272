/*
 * One comment with its id, text, author profile, ownership flag and status string; isMine starts
 * false.
 */
package co.evdetia.khandevaneh.api.apiobjects;

import co.evdetia.khandevaneh.entity.Profile;

public class Comment extends Result {

    public int pk;
    public String text;
    public Profile profile;
    public boolean isMine = false;
    public String status;
}
