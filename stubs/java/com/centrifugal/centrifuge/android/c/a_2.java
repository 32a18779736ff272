// Stand-in for the centrifuge-android websocket client (com.centrifugal.centrifuge.android, not served;
// the app calls it under these shrunk names): the connection listener
// (socket opened, connected, disconnected).
package com.centrifugal.centrifuge.android.c;

public interface a_2 {
    void a();

    void b();

    void a(int code, String reason, boolean reconnect);
}
