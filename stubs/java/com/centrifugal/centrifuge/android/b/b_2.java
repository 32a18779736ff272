// Stand-in for the centrifuge-android websocket client (com.centrifugal.centrifuge.android, not served;
// the app calls it under these shrunk names): the connection token (token, timestamp).
package com.centrifugal.centrifuge.android.b;

public class b_2 {
    private final String token;
    private final String timestamp;

    public b_2(String token, String timestamp) {
        this.token = token;
        this.timestamp = timestamp;
    }
}
