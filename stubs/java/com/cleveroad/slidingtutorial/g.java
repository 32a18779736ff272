// Stand-in for the SlidingTutorial library (com.cleveroad.slidingtutorial, not served; the app calls it
// only under these shrunk names): a tutorial page: a fragment showing one layout,
// whose transform items shift as the page is swiped.
package com.cleveroad.slidingtutorial;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class g extends Fragment {
    private static final String LAYOUT = "layout", POSITION = "position", VIEW_IDS = "viewIds", SHIFTS = "shifts";

    public static g a(int layoutResId, int position, n[] transformItems) {
        int[] viewIds = new int[transformItems.length];
        float[] shifts = new float[transformItems.length];
        for (int i = 0; i < transformItems.length; i++) {
            viewIds[i] = transformItems[i].viewId;
            shifts[i] = transformItems[i].shiftCoefficient;
        }
        Bundle args = new Bundle();
        args.putInt(LAYOUT, layoutResId);
        args.putInt(POSITION, position);
        args.putIntArray(VIEW_IDS, viewIds);
        args.putFloatArray(SHIFTS, shifts);
        g page = new g();
        page.setArguments(args);
        return page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getArguments().getInt(LAYOUT), container, false);
        view.setTag(this);
        return view;
    }

    /** Shifts the transform items; position is -1..1 as the page leaves or enters (LEFT_TO_RIGHT). */
    void transform(View page, float position) {
        int[] viewIds = getArguments().getIntArray(VIEW_IDS);
        float[] shifts = getArguments().getFloatArray(SHIFTS);
        // An item's direction is never read here, so every item shifts the same way for a given
        // position, while the library moves each item according to its direction.
        for (int i = 0; i < viewIds.length; i++) {
            View item = page.findViewById(viewIds[i]);
            if (item != null)
                item.setTranslationX(position * page.getWidth() * shifts[i]);
        }
    }
}
