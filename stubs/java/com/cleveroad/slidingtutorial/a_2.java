// Stand-in for the SlidingTutorial library (com.cleveroad.slidingtutorial, not served; the app calls it
// only under these shrunk names): the direction a page's view moves in while the page is swiped.
package com.cleveroad.slidingtutorial;

public enum a_2 {
    LEFT_TO_RIGHT
}
