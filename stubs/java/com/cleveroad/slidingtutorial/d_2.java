// Stand-in for the SlidingTutorial library (com.cleveroad.slidingtutorial, not served; the app calls it
// only under these shrunk names): listener told of the page now shown.
package com.cleveroad.slidingtutorial;

public interface d_2 {
    void d(int position);
}
