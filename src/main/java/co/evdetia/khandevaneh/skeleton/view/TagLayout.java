/*
 * Lays out children left to right and wraps to a new row when the next child would pass the right
 * padding, with 7 pixels between items and 11 between rows. onMeasure and onLayout walk the
 * children with the same wrapping rule, so they must stay in agreement. GONE children are skipped
 * in both.
 */
package co.evdetia.khandevaneh.skeleton.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class TagLayout extends ViewGroup {
    private int horizontalSpacing = 7, verticalSpacing = 11;

    public TagLayout(Context context) {
        super(context);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;

        int rowHeight = 0;

        // The available width is the given size when exact, at most 100 when capped, or 100 when
        // unspecified.
        int maxWidth = resolveSize(100, widthMeasureSpec);

        int xpos = getPaddingLeft();
        int ypos = getPaddingTop();

        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {

                child.measure(getChildMeasureSpec(widthMeasureSpec, 0, child.getLayoutParams().width),
                        getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));

                final int childw = child.getMeasuredWidth();
                final int childh = child.getMeasuredHeight();

                rowHeight = Math.max(childh, rowHeight);

                // wrap to a new row below the lowest child so far
                if (childw + xpos + getPaddingRight() > maxWidth) {
                    xpos = getPaddingLeft();
                    // The new row starts below the lowest bottom so far, e.g. bottoms at 40 and 52
                    // with spacing 11 put its top at 63.
                    ypos = verticalSpacing + height;
                    rowHeight = childh;
                }

                xpos += childw + horizontalSpacing;


                if (childh + ypos > height) {
                    height = childh + ypos;
                }
            }
        }

        // Height is the last row's top plus its tallest child plus bottom padding.
        setMeasuredDimension(maxWidth, resolveSize(ypos + rowHeight + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int xpos = getPaddingLeft();
        int ypos = getPaddingTop();

        // Wraps against the width given to this view, which matches onMeasure's maxWidth when the
        // parent keeps the measured size.
        int maxWidth = r - l;
        int maxHeight = 0;

        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {

                final int childw = child.getMeasuredWidth();
                final int childh = child.getMeasuredHeight();

                if (childw + xpos + getPaddingRight() > maxWidth) {
                    xpos = getPaddingLeft();
                    // Unlike onMeasure, no row height is tracked here; the next row again starts
                    // below the lowest bottom so far.
                    ypos = verticalSpacing + maxHeight;
                }

                child.layout(xpos, ypos, xpos + childw, ypos + childh);


                xpos += childw + horizontalSpacing;

                if (childh + ypos > maxHeight) {
                    maxHeight = childh + ypos;
                }
            }
        }
    }
}
