/*
 * Image view that reports ad interactions for the position stored in its tag. A tap reports CLICK,
 * and the first scroll event that finds more than 1 percent of it on screen reports VIEW. Staying
 * visible for 10 seconds reports COMPLETE_VIEW. Visibility is checked only on scroll events of the
 * ScrollView given to setParent, and every report goes through notifyAction to the listener set by
 * setOnAdvertiseActionListener. After COMPLETE_VIEW the scroll listener removes itself, and only
 * clicks are reported.
 */
package co.evdetia.khandevaneh.skeleton.view.advertise;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class NativeBannerView extends AppCompatImageView {

    /**
     * Set once COMPLETE_VIEW has fired; from then on scroll events are ignored.
     */
    private boolean viewCompleted = false;
    private boolean wasShown = false;
    private boolean wasHidden = false;
    private boolean debug = false;
    private ScrollView parentScroll;
    /**
     * True while a 10 second countdown is pending in scrollTimer, which keeps a second one from
     * being scheduled.
     */
    private boolean timerScheduled;
    private Timer scrollTimer;
    private AdvertiseActionListener actionListener;
    private ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            WeakReference<ScrollView> weakAdvert = new WeakReference<>(parentScroll);
            // Handling goes on only while a parent scroll view is set and the complete view has
            // not fired yet.
            if (weakAdvert != null && weakAdvert.get() != null && !viewCompleted) {
                int visiblePercent = getVisiblePercent();

                // The percent is truncated to an int, so VIEW needs at least 2 percent visible,
                // and it fires once per view.
                if (visiblePercent > 1 && !wasShown) {
                    notifyAction(AdvertiseAction.VIEW);
                    wasShown = true;
                } else if (visiblePercent <= 1 && !wasHidden && wasShown) {
                    wasHidden = true;
                }
                if (wasShown) {
                    // A fresh task is built on every scroll event, but it is scheduled only when
                    // no countdown is pending.
                    TimerTask timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            // Runs on the Timer's own background thread, so the listener is called
                            // off the UI thread here.
                            notifyAction(AdvertiseAction.COMPLETE_VIEW);
                            scrollTimer.cancel();
                            scrollTimer.purge();
                            scrollTimer = null;
                            viewCompleted = true;
                            timerScheduled = false;
                            parentScroll.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
                        }
                    };
                    // Visibility starts a 10000 ms countdown; exactly 1 percent neither starts nor
                    // cancels it.
                    if (visiblePercent > 1 && !timerScheduled) {
                        scrollTimer = new Timer();
                        scrollTimer.schedule(timerTask, 10000);
                        timerScheduled = true;

                        if (debug)
                            Log.e("NativeBanner", "scheduled for emmit");
                    } else if (timerScheduled && visiblePercent < 1) {
                        if (debug)
                            Log.e("NativeBanner", "view disappeared before timeout!");

                        // Dropping below 1 percent before the timeout cancels the countdown,
                        // including the -1 returned when off screen. The next visible scroll event
                        // then starts a full 10 seconds again.
                        timerScheduled = false;
                        scrollTimer.cancel();
                        scrollTimer.purge();
                        scrollTimer = null;
                    }
                }
            }
        }
    };

    /**
     * Both constructors install the same click listener reporting CLICK, so replacing the click
     * listener drops click reports.
     */
    public NativeBannerView(Context context) {
        super(context);
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyAction(AdvertiseAction.CLICK);
            }
        });
    }

    public NativeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyAction(AdvertiseAction.CLICK);
            }
        });
    }

    /**
     * Returns the truncated percentage of the view's area inside its global visible rect, or -1
     * when it is not shown or has no visible part. For example, a 200 by 100 view with a 200 by 50
     * visible rect gives 10000 / 20000 * 100 = 50.
     */
    private int getVisiblePercent() {
        if (isShown()) {
            Rect currentViewport = new Rect();
            boolean visible = getGlobalVisibleRect(currentViewport);

            if (visible) {
                double visibleWidth = currentViewport.width();
                double visibleHeight = currentViewport.height();

                double viewArea = getWidth() * getHeight();
                double visibleArea = (visibleWidth * visibleHeight);
                double percent = 100 * visibleArea / viewArea;

                return (int) percent;
            } else {
                return -1;
            }
        }

        return -1;
    }

    /**
     * Must be called for VIEW and COMPLETE_VIEW tracking to start.
     */
    public void setParent(ScrollView parent) {
        this.parentScroll = parent;
        parentScroll.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    private void notifyAction(AdvertiseAction action) {
        if (debug)
            Log.e("NativeBanner", "user action performed : " + action.getValue());

        // The tag is cast to int as the ad position, so it must hold an Integer, and a listener
        // must already be set.
        actionListener.onAction((int) getTag(), action);
    }

    public void setOnAdvertiseActionListener(AdvertiseActionListener listener) {
        actionListener = listener;
    }

    public interface AdvertiseActionListener {
        void onAction(int advertisePosition, AdvertiseAction action);
    }
}
