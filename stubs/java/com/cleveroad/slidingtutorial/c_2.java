// Stand-in for the SlidingTutorial library (com.cleveroad.slidingtutorial, not served; the app calls it
// only under these shrunk names): the page indicator's options (dot size and spacing
// from dimension resources, dot colour from a colour resource, selected dot colour).
package com.cleveroad.slidingtutorial;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public class c_2 {
    final int elementSize;
    final int elementSpacing;
    final int elementColor;
    final int selectedElementColor;

    private c_2(Builder builder) {
        elementSize = builder.elementSize;
        elementSpacing = builder.elementSpacing;
        elementColor = builder.elementColor;
        selectedElementColor = builder.selectedElementColor;
    }

    public static Builder a(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private int elementSize;
        private int elementSpacing;
        private int elementColor;
        private int selectedElementColor;

        Builder(Context context) {
            this.context = context;
        }

        /** Dot size, from a dimension resource. */
        public Builder d(int dimenRes) {
            elementSize = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        /** Space between dots, from a dimension resource. */
        public Builder e(int dimenRes) {
            elementSpacing = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        /** Dot colour, from a colour resource. */
        public Builder b(int colorRes) {
            elementColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        /** Selected dot colour. */
        public Builder a(int color) {
            selectedElementColor = color;
            return this;
        }

        public c_2 a() {
            return new c_2(this);
        }
    }
}
