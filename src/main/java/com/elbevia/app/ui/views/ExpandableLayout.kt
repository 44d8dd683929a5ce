package com.elbevia.app.ui.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.elbevia.app.utils.invisible
import com.elbevia.app.utils.visible

import org.jetbrains.anko.runOnUiThread

/**
 * LinearLayout that sums up the heights of its children on the first measure pass and then
 * animates between a collapsed (zero height) and an expanded (children height) state.
 *
 * Expand states: -1 not initialised, 0 collapsed, 1 expanded, 2 expanding, 3 collapsing.
 */
class ExpandableLayout : LinearLayout {
    var expandState = 0
    private var onExpandListener: OnExpandListener? = null

    private var isInit = true
    private var expandedViewHeight: Int = 0
    private var expandAnimator: ValueAnimator? = null
    private var previousChildCount: Int = 0
    private var expandDuration: Int = 300

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        isClickable = true
        orientation = LinearLayout.VERTICAL
        clipChildren = false
        clipToPadding = false
        expandState = -1
        invisible()
    }

    // On the first pass (or after recalculateHeight) the expanded height is taken from the children,
    // then the view is collapsed and made visible
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (isInit) {

            var totalHeight = 0
            val childCount = childCount
            val children = arrayOfNulls<View>(childCount)

            for (i in children.indices) {
                children[i] = getChildAt(i)
            }
            // Each child adds its measured height plus vertical margins; for example, children of
            // 100 and 60 px with 8 px margins each give 192.
            for (child in children) {
                // The cast holds because LinearLayout gives its children
                // LinearLayout.LayoutParams, a MarginLayoutParams subclass.
                totalHeight += child!!.measuredHeight +
                        (child.layoutParams as MarginLayoutParams).topMargin +
                        (child.layoutParams as MarginLayoutParams).bottomMargin
            }
            expandedViewHeight = totalHeight

            // The state moves from -1 to 0 here so that the setExpand(false) below passes its
            // guard.
            isInit = false
            expandState = 0

            // Measure again with the children included
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)

            // Collapsing and showing happen after expandedViewHeight is stored, so later expands
            // target the newly measured height.
            context.runOnUiThread {
                setExpand(false)
                this@ExpandableLayout.visible()
            }
        }
    }

    fun recalculateHeight() {
        // Re-measures only when the child count changed since the last call; the requestLayout
        // inside setExpand triggers the new pass.
        if (expandState != -1 && previousChildCount != childCount) {
            isInit = true
            setExpand(true)
        }
        previousChildCount = childCount
    }

    /**
     * Method that sets up an animation with the start and end params
     * `startHeight` and `endHeight`
     *
     * @param startHeight starting height of the view
     * @param endHeight ending height of the view
     */
    private fun animateHeightView(startHeight: Int, endHeight: Int) {
        expandAnimator = ValueAnimator.ofInt(startHeight, endHeight)

        expandAnimator?.addUpdateListener { valueAnimator ->
            layoutParams.height = valueAnimator.animatedValue as Int
            // Setting the height alone does not resize the view; requestLayout applies each
            // animated value.
            requestLayout()
        }

        expandAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The direction comes from the sign of the height change; equal heights count as
                // expanded.
                if (endHeight - startHeight < 0) {
                    expandState = 0
                    if (null != onExpandListener) {
                        onExpandListener!!.onExpand(false)
                    }
                } else {
                    expandState = 1
                    if (null != onExpandListener) {
                        onExpandListener!!.onExpand(true)
                    }
                }
            }
        })
        // Marks the running direction until onAnimationEnd sets 0 or 1.
        expandState = if (expandState == 1) 3 else 2
        expandAnimator?.duration = expandDuration.toLong()
        expandAnimator?.start()
    }

    /**
     * Expands or collapses this view without animation
     *
     * @param expand - boolean indicating whether to expand or contract
     */
    internal fun setExpand(expand: Boolean) {
        // Before the first measure pass there is no measured height to apply, so sizing is
        // skipped.
        if (expandState == -1) {
            return
        }
        layoutParams.height = if (expand) expandedViewHeight else 0
        requestLayout()
        expandState = if (expand) 1 else 0
    }

    fun isExpanded() = expandState == 1

    /**
     * Performs either open or close animation depending on
     * this view state
     */
    fun toggle() {
        // States -1, 2 and 3 are ignored, so a tap mid-animation or before measuring does nothing.
        if (expandState == 1) {
            close()
        } else if (expandState == 0) {
            expand()
        }
    }

    /**
     * Method that triggers the opening animation of this view
     */
    private fun expand() {
        animateHeightView(0, expandedViewHeight)
    }

    /**
     * Method that triggers the closing animation of this view
     */
    private fun close() {
        animateHeightView(expandedViewHeight, 0)
    }

    fun setOnExpandListener(onExpandListener: OnExpandListener?) {
        this.onExpandListener = onExpandListener
    }

    fun setExpandDuration(expandDuration: Int) {
        this.expandDuration = expandDuration
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        expandAnimator?.let {
            if (it.isRunning) {
                // Cancelling also fires onAnimationEnd, so the state and listener still receive
                // the target value.
                it.cancel()
            }
        }
    }

    interface OnExpandListener {
        fun onExpand(expanded: Boolean)
    }

    companion object

}
