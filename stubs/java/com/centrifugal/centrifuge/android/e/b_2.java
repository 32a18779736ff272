// Stand-in for the centrifuge-android websocket client (com.centrifugal.centrifuge.android, not served;
// the app calls it under these shrunk names): a subscription request for a channel.
package com.centrifugal.centrifuge.android.e;

public class b_2 {
    private final String channel;

    public b_2(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }
}
