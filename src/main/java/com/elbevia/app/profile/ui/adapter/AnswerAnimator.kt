package com.elbevia.app.profile.ui.adapter

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * Item animator of the answers list: rows move and fade, and a row whose selection toggles is
 * redrawn in place rather than cross-faded.
 */
class AnswerAnimator(recyclerView: RecyclerView) {
    init {
        recyclerView.itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }
    }
}
