// Stand-in for the centrifuge-android websocket client (com.centrifugal.centrifuge.android, not served;
// the app calls it under these shrunk names): a data message on a channel.
package com.centrifugal.centrifuge.android.d;

public class a_2 {
    private final String channel;
    private final String data;

    public a_2(String channel, String data) {
        this.channel = channel;
        this.data = data;
    }

    /** The message data. */
    public String a() {
        return data;
    }
}
