/*
 * View contract letting the presenter hand over the token, timestamp and channel for the live
 * connection.
 */
package co.evdetia.khandevaneh.tv.online;

import co.evdetia.khandevaneh.skeleton.view.ResultView;

public interface LikeOnlineView extends ResultView {
    void connect(String token, String timestamp, String channel);
}
