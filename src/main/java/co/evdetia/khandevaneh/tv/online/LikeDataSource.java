/*
 * Remote operations the presenter drives: fetch a connection token, and send one like.
 */
package co.evdetia.khandevaneh.tv.online;

public interface LikeDataSource  {
    void fetchToken();
    void sendLike();
}
