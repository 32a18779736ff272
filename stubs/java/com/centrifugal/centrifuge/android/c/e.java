// Stand-in for the centrifuge-android websocket client (com.centrifugal.centrifuge.android, not served;
// the app calls it under these shrunk names): the subscription listener
// (subscribed, subscription error).
package com.centrifugal.centrifuge.android.c;

public interface e {
    void a(String channel);

    void a(String channel, String error);
}
