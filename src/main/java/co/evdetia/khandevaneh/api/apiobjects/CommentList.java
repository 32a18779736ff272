/*
 * Page of comments plus the report prompt, the selectable report reasons as key/value pairs and a
 * total count.
 */
package co.evdetia.khandevaneh.api.apiobjects;

import java.util.List;

public class CommentList extends Result {

    public List<Comment> comments;
    public String reportMessage = "";
    public List<KeyValue> reportOptions;
    public int commentsCount;
}
