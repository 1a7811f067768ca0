/*
 * Sliding pane layout whose swipe gesture can be switched off at runtime, since setSwipe gates
 * touch interception.
 */
package com.cylefen.gtav.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.support.v4.widget.SlidingPaneLayout;
import android.view.MotionEvent;

public class SPL extends SlidingPaneLayout {
    /**
     * Starts true, so the layout behaves like a plain SlidingPaneLayout until setSwipe(false).
     */
    private boolean swipeEnabled = true;

    public SPL(Context context) {
        super(context);
    }

    public SPL(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public SPL(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSwipe(boolean enabled) {
        this.swipeEnabled = enabled;
    }

    // With swiping disabled, touch events are never intercepted.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When enabled, the base class decides whether to take over the drag; otherwise events
        // pass to child views.
        return swipeEnabled ? super.onInterceptTouchEvent(event) : false;
    }
}
