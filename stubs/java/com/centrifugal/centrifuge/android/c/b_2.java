// Stand-in for the centrifuge-android websocket client (com.centrifugal.centrifuge.android, not served;
// the app calls it under these shrunk names): the data message listener.
package com.centrifugal.centrifuge.android.c;

import com.centrifugal.centrifuge.android.d.a_2;

public interface b_2 {
    void a(a_2 message);
}
