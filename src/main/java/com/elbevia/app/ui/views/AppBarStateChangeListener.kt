/*
 * Maps each AppBarLayout offset to one of three states. onStateChanged is called only when the new
 * state differs from the last one, which currentState remembers.
 */
package com.elbevia.app.ui.views

import com.google.android.material.appbar.AppBarLayout

/**
 * Turns app bar offsets into expanded / collapsed / in-between states and reports each change.
 */
abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {

    enum class State { EXPANDED, COLLAPSED, IDLE }

    /**
     * Starts as IDLE, so a first offset that falls between the two ends reports nothing.
     */
    var currentState = State.IDLE
        private set

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val state = when {
            verticalOffset == 0 -> State.EXPANDED
            // Offsets run from 0 down to minus totalScrollRange. For example, with a range of 200,
            // an offset of -200 counts as collapsed and -120 counts as idle.
            Math.abs(verticalOffset) >= appBarLayout.totalScrollRange -> State.COLLAPSED
            else -> State.IDLE
        }
        if (state != currentState) {
            currentState = state
            onStateChanged(appBarLayout, state)
        }
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: State)
}
