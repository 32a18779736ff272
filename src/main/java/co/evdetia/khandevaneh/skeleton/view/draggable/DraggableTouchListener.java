/*
 * Touch listener that drags a view along one axis toward a chosen side. The drag is clamped
 * between the view's resting position and a bound that lies visiblePartPercent of its size past
 * that side. The resting position is read 1100 ms after construction, so earlier drags use 0 as
 * origin. A touch-down records the finger offset and start position, and moves reposition the view
 * at once. A release, depending on press time and movement, opens a view resting at its bound,
 * treats a movement under 15 px as a click, or animates the view to rest or to the bound by drag
 * direction.
 */
package co.evdetia.khandevaneh.skeleton.view.draggable;

import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class DraggableTouchListener implements View.OnTouchListener {
    private Side side = Side.LEFT;
    private int animationDuration;
    private long downTime = 0;
    private int holdDelay;
    private int clickMaxDuration;
    private View view;
    private float storedX;
    private float storedY;
    private float originalX;
    private float originalY;
    private float offsetX;
    private float offsetY;
    private float visiblePartPercent = 0.75f;
    private boolean debug = false;

    public DraggableTouchListener(View view) {
        this(view, Side.LEFT, 0.75f, 200, 100, 1000);
    }

    /**
     * A visiblePartPercent outside 0 to 1 is only logged and still stored. animationDuration,
     * holdDelay and clickMaxDuration are in milliseconds.
     */
    public DraggableTouchListener(View view, Side side, float visiblePartPercent, int animationDuration, int holdDelay, int clickMaxDuration) {
        if (visiblePartPercent > 1 || visiblePartPercent < 0)
            Log.e("DraggableTouchListener", "Invalid value for for closeVisiblePartPercent : " + visiblePartPercent);

        this.visiblePartPercent = visiblePartPercent;
        this.side = side;
        this.animationDuration = animationDuration;
        this.holdDelay = holdDelay;
        this.clickMaxDuration = clickMaxDuration;
        this.view = view;
        // capture the resting position once the view has been laid out
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // new Handler() binds to the constructing thread's Looper, so this runs there
                // after 1100 ms.
                originalX = view.getX();
                originalY = view.getY();
            }
        }, 1100);
    }

    @Override
    public boolean onTouch(final View view, MotionEvent event) {
        if (debug)
            Log.e("DraggableTouchListener", "move action : " + event.getAction());

        // Masking strips the pointer index so that multi-touch variants match the base action
        // codes.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();

                // The view-to-finger offset keeps the view from jumping on the first move. The
                // stored position is the reference for the stationary test and for the drag
                // direction on release.
                offsetX = view.getX() - event.getRawX();
                offsetY = view.getY() - event.getRawY();
                storedX = view.getX();
                storedY = view.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float newX;
                float newY;

                newX = event.getRawX() + offsetX;
                newY = event.getRawY() + offsetY;

                if (debug)
                    Log.e("DraggableTouchListener", "user is moving view");

                // Clamps the moved axis between the bound and the resting position; for LEFT with
                // originalX 0, width 200 and 0.75, newX stays within -150 to 0.
                switch (side) {
                    case TOP:
                        if (newY > originalY)
                            newY = originalY;

                        if (newY < getTopBound())
                            newY = getTopBound();
                        break;
                    case LEFT:
                        if (newX > originalX)
                            newX = originalX;

                        if (newX < getLeftBound())
                            newX = getLeftBound();
                        break;
                    case BOTTOM:
                        if (newY > getBottomBound())
                            newY = getBottomBound();

                        if (newY < originalY)
                            newY = originalY;
                        break;
                    case RIGHT:
                        if (newX < originalX)
                            newX = originalX;

                        if (newX > getRightBound())
                            newX = getRightBound();
                        break;
                }

                if (side == Side.TOP || side == Side.BOTTOM) {
                    // Zero delay and duration move the view immediately, and only the side's axis
                    // changes.
                    view.animate()
                            .setStartDelay(0)
                            .setDuration(0)
                            .y(newY)
                            .start();
                } else {
                    view.animate()
                            .setStartDelay(0)
                            .setDuration(0)
                            .x(newX)
                            .start();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            // A hover exit is handled like a release.
            case MotionEvent.ACTION_HOVER_EXIT:
                // When the press lasted at least holdDelay and the view moved 15 px or more,
                // control falls through to the snap animation below.
                if (System.currentTimeMillis() - downTime >= holdDelay && !isAlmostStationary()) {
                    if (System.currentTimeMillis() - downTime < clickMaxDuration && isAlmostStationary()) {
                        view.performLongClick();
                        view.setX(storedX);
                        view.setY(storedY);
                        if (debug)
                            Log.e("DraggableTouchListener", "view long clicked");

                        return true;
                    }
                } else {
                    // Reached after a short or near-stationary press. A view sitting exactly at
                    // its side's bound is animated back to its resting position.
                    if ((side == Side.TOP && view.getY() == getTopBound()) || (side == Side.BOTTOM && view.getY() == getBottomBound()) || (side == Side.LEFT && view.getX() == getLeftBound()) || (side == Side.RIGHT && view.getX() == getRightBound())) {
                        view.animate()
                                .setStartDelay(0)
                                .x(originalX)
                                .y(originalY)
                                .setDuration(animationDuration)
                                .start();
                        if (debug)
                            Log.e("DraggableTouchListener", "view opened");

                        return true;
                    } else {
                        // A movement under 15 px counts as a tap: performClick runs, and the view
                        // is put back where the touch started.
                        if (isAlmostStationary()) {
                            view.performClick();
                            view.setX(storedX);
                            view.setY(storedY);
                            if (debug)
                                Log.e("DraggableTouchListener", "view clicked");

                            return true;
                        }
                    }
                }

                if (debug)
                    Log.e("DraggableTouchListener", "auto move view");

                // Moving toward the side past the start position sends the view to its bound, and
                // otherwise it returns to rest. For LEFT with storedX 0 released at -40, finalX
                // becomes originalX minus 0.75 times the width. The other axis is reset to its
                // resting value.
                float finalX = 0;
                float finalY = 0;
                switch (side) {
                    case TOP:
                        finalX = originalX;

                        finalY = view.getY() < storedY ? originalY - (visiblePartPercent * view.getMeasuredHeight()) : originalY;
                        break;
                    case LEFT:
                        finalY = originalY;

                        finalX = view.getX() < storedX ? originalX - (visiblePartPercent * view.getMeasuredWidth()) : originalX;
                        break;
                    case BOTTOM:
                        finalX = originalX;

                        finalY = view.getY() < storedY ? originalY : originalY + (visiblePartPercent * view.getMeasuredHeight());
                        break;
                    case RIGHT:
                        finalY = originalY;

                        finalX = view.getX() < storedX ? originalX : originalX + (visiblePartPercent * view.getMeasuredWidth());
                        break;
                }
                view.animate()
                        .setStartDelay(0)
                        .setDuration(animationDuration)
                        .x(finalX)
                        .y(finalY)
                        .start();
                return true;
            default:
                // Other actions are not consumed.
                return false;
        }
    }

    /**
     * True when the view moved less than 15 px from its touch-down position along the configured
     * side's axis.
     */
    private boolean isAlmostStationary() {
        if ((Math.abs(view.getY() - storedY) < 15 && (side == Side.BOTTOM || side == Side.TOP)) || (Math.abs(view.getX() - storedX) < 15 && (side == Side.RIGHT || side == Side.LEFT))) {
            if (debug)
                Log.e("DraggableTouchListener", "a few moved!");

            return true;
        }

        return false;
    }

    /**
     * Each bound lies visiblePartPercent of the measured size beyond the resting position toward
     * its side, so it shifts if the view is remeasured.
     */
    private float getTopBound() {
        return (originalY - (visiblePartPercent * view.getMeasuredHeight()));
    }

    private float getBottomBound() {
        return (originalY + (visiblePartPercent * view.getMeasuredHeight()));
    }

    private float getLeftBound() {
        return (originalX - (visiblePartPercent * view.getMeasuredWidth()));
    }

    private float getRightBound() {
        return (originalX + (visiblePartPercent * view.getMeasuredWidth()));
    }

    public enum Side {
        TOP,
        LEFT,
        BOTTOM,
        RIGHT
    }
}
