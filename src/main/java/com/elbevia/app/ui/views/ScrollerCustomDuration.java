/*
 * Scroller that scales the duration of every scroll started with an explicit duration by a stored
 * factor, which must be set with setScrollDurationFactor before the scroll begins.
 */
package com.elbevia.app.ui.views;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScrollerCustomDuration extends Scroller {

    /**
     * A factor of 1 leaves durations unchanged.
     */
    private double mScrollFactor = 1;

    public ScrollerCustomDuration(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    /**
     * Set the factor by which the duration will change
     */
    public void setScrollDurationFactor(double scrollFactor) {
        mScrollFactor = scrollFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The product is truncated to an int: 250 ms at factor 2.5 gives 625 ms, and at 0.001 it
        // gives 0 ms.
        super.startScroll(startX, startY, dx, dy, (int) (duration * mScrollFactor));
    }
}
