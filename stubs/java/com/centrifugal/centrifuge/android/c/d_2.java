// Stand-in for the centrifuge-android websocket client (com.centrifugal.centrifuge.android, not served;
// the app calls it under these shrunk names): the join/leave listener.
package com.centrifugal.centrifuge.android.c;

public interface d_2 {
    void a(com.centrifugal.centrifuge.android.d.b.b_2 joinMessage);

    void a(com.centrifugal.centrifuge.android.d.b.c_2 leftMessage);
}
