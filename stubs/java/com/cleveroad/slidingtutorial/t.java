// Stand-in for the SlidingTutorial library (com.cleveroad.slidingtutorial, not served; the app calls it
// only under these shrunk names): the tutorial fragment. It shows the pages the options'
// provider gives in a ViewPager over the page colours, puts the fragment's own layout (which holds
// the skip button) on top and a row of indicator dots at the bottom, and tells listeners of the
// page shown.
package com.cleveroad.slidingtutorial;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class t extends Fragment {
    private final List<d_2> pageChangeListeners = new ArrayList<>();
    private p options;
    private ViewPager viewPager;
    private LinearLayout indicator;

    public static p.Builder b(Context context) {
        return new p.Builder(context);
    }

    /** The layout put over the pages; it holds the skip button. */
    protected abstract int ac();

    /** The id of the skip button in that layout. */
    protected abstract int ad();

    protected abstract p a();

    public void a(d_2 listener) {
        pageChangeListeners.add(listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        options = a();
        FrameLayout root = new FrameLayout(getContext());

        viewPager = new ViewPager(getContext());
        viewPager.setId(ViewCompat.generateViewId());
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return options.pageProvider.a(position);
            }

            @Override
            public int getCount() {
                return options.pagesCount;
            }
        });
        viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                if (page.getTag() instanceof g)
                    ((g) page.getTag()).transform(page, position);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        root.addView(viewPager);

        View layout = inflater.inflate(ac(), root, false);
        View skip = layout.findViewById(ad());
        if (skip != null)
            skip.setOnClickListener(options.onSkipClickListener);
        root.addView(layout);

        indicator = new LinearLayout(getContext());
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        c_2 indicatorOptions = options.indicatorOptions;
        for (int i = 0; i < options.pagesCount; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    indicatorOptions.elementSize, indicatorOptions.elementSize);
            params.setMargins(indicatorOptions.elementSpacing / 2, 0, indicatorOptions.elementSpacing / 2, 0);
            indicator.addView(dot, params);
        }
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = indicatorOptions.elementSize;
        root.addView(indicator, indicatorParams);

        showPage(0);
        return root;
    }

    private void showPage(int position) {
        // The pager's colour changes only when a page becomes selected and jumps straight to that
        // page's colour, unlike the library's tutorial, which blends the page colours while
        // swiping. If the colour array is shorter than the page count, later pages keep the
        // previous colour.
        if (options.pagesColors != null && position < options.pagesColors.length)
            viewPager.setBackgroundColor(options.pagesColors[position]);
        c_2 indicatorOptions = options.indicatorOptions;
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? indicatorOptions.selectedElementColor : indicatorOptions.elementColor);
            indicator.getChildAt(i).setBackgroundDrawable(dot);
        }
        for (d_2 listener : pageChangeListeners)
            listener.d(position);
    }
}
