// Stand-in for the centrifuge-android websocket client (com.centrifugal.centrifuge.android, not served;
// the app calls it under these shrunk names): the user credentials (user id, info).
package com.centrifugal.centrifuge.android.b;

public class c_2 {
    private final String userId;
    private final String info;

    public c_2(String userId, String info) {
        this.userId = userId;
        this.info = info;
    }
}
