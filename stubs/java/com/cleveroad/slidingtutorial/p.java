// Stand-in for the SlidingTutorial library (com.cleveroad.slidingtutorial, not served; the app calls it
// only under these shrunk names): the tutorial's options (page colours, page count,
// page provider, skip listener, indicator options).
package com.cleveroad.slidingtutorial;

import android.content.Context;
import android.view.View;

public class p {
    final int[] pagesColors;
    final int pagesCount;
    final q pageProvider;
    final View.OnClickListener onSkipClickListener;
    final c_2 indicatorOptions;

    private p(Builder builder) {
        pagesColors = builder.pagesColors;
        pagesCount = builder.pagesCount;
        pageProvider = builder.pageProvider;
        onSkipClickListener = builder.onSkipClickListener;
        indicatorOptions = builder.indicatorOptions;
    }

    public static class Builder {
        private int[] pagesColors;
        private int pagesCount;
        private q pageProvider;
        private View.OnClickListener onSkipClickListener;
        private c_2 indicatorOptions;

        Builder(Context context) {
        }

        public Builder a(int[] pagesColors) {
            this.pagesColors = pagesColors;
            return this;
        }

        public Builder a(int pagesCount) {
            this.pagesCount = pagesCount;
            return this;
        }

        public Builder a(q pageProvider) {
            this.pageProvider = pageProvider;
            return this;
        }

        public Builder a(View.OnClickListener onSkipClickListener) {
            this.onSkipClickListener = onSkipClickListener;
            return this;
        }

        public Builder a(c_2 indicatorOptions) {
            this.indicatorOptions = indicatorOptions;
            return this;
        }

        public p h() {
            return new p(this);
        }
    }
}
