// Stand-in for the SlidingTutorial library (com.cleveroad.slidingtutorial, not served; the app calls it
// only under these shrunk names): provides the page fragment for a position.
package com.cleveroad.slidingtutorial;

public interface q {
    g a(int position);
}
