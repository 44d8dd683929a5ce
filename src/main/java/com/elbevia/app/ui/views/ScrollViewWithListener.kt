/*
 * A ScrollView that reports each scroll position change to registered listeners, can have touch
 * scrolling switched off, and animates to a vertical offset over a fixed time. Listeners sit in a
 * list without duplicates and are told of each change before the superclass handles it.
 */
package com.elbevia.app.ui.views

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

open class ScrollViewWithListener : ScrollView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Duration in milliseconds of the animation started by smoothScrollTo.
     */
    val SMOOTH_SCROLL_DURATION = 750L

    private val listeners: MutableList<OnScrollListener> = ArrayList()
    private var isScrollable = true

    fun setScrollable(isScrollable: Boolean) {
        this.isScrollable = isScrollable
    }

    /**
     * Passes the new horizontal and vertical offsets to each listener in order of registration;
     * the old offsets are not passed on.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        if (!listeners.isEmpty()) {
            for (listener in listeners) {
                listener.onScrolled(l, t)
            }
        }

        super.onScrollChanged(l, t, oldl, oldt)
    }

    /**
     * A listener already present, by equals, is not added again, so it is never called twice for
     * one scroll.
     */
    fun addScrollListener(listener: OnScrollListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun clearListeners() {
        listeners.clear()
    }

    /**
     * When scrolling is off, touch events return false and never reach the superclass, so dragging
     * does nothing while programmatic scrolls still work.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean = isScrollable && super.onTouchEvent(ev)

    /**
     * Animates scrollY from its current value to y. Each frame sets scrollY, which goes through
     * onScrollChanged, so listeners see the in-between positions as well.
     */
    fun smoothScrollTo(y: Int) {
        ObjectAnimator.ofInt(this, "scrollY", y).setDuration(SMOOTH_SCROLL_DURATION).start()
    }

    interface OnScrollListener {
        fun onScrolled(x: Int, y: Int)
    }

}
