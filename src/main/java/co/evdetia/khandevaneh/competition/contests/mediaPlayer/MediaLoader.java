/*
 * Requests for media, random media, judgments, views and comments, each keyed by an integer id,
 * with results returned through a listener.
 */
package co.evdetia.khandevaneh.competition.contests.mediaPlayer;

interface MediaLoader {
    void loadMedia(int mediaID);

    void loadRandomMedia(int judgmentID);

    void loadJudgment(int judgmentID);

    void viewMedia(int mediaID);

    void loadComments(int mediaID);
}
