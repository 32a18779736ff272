// Stand-in for the SlidingTutorial library (com.cleveroad.slidingtutorial, not served; the app calls it
// only under these shrunk names): a view of a page (by id) that shifts by a share of
// the page width while its page is swiped.
package com.cleveroad.slidingtutorial;

public class n {
    final int viewId;
    final a_2 direction;
    final float shiftCoefficient;

    private n(int viewId, a_2 direction, float shiftCoefficient) {
        this.viewId = viewId;
        this.direction = direction;
        this.shiftCoefficient = shiftCoefficient;
    }

    public static n a(int viewId, a_2 direction, float shiftCoefficient) {
        return new n(viewId, direction, shiftCoefficient);
    }
}
