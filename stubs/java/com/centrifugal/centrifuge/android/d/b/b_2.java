// Stand-in for the centrifuge-android websocket client (com.centrifugal.centrifuge.android, not served;
// the app calls it under these shrunk names): a join message (nothing delivers one).
package com.centrifugal.centrifuge.android.d.b;

public class b_2 {
}
