/*
 * Smoothly scrolls a layout manager to a position, using a linear scroller that snaps the target
 * item to the start edge, not just into view.
 */
package com.elbevia.app.ui

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.LayoutManager.smoothScrollToPosition(position: Int, context: Context) {
	val smoothScroller = object : LinearSmoothScroller(context) {
		override fun getVerticalSnapPreference(): Int {
			return LinearSmoothScroller.SNAP_TO_START
		}
	}
	smoothScroller.targetPosition = position
	startSmoothScroll(smoothScroller)
}
