/*
 * Lets a screen receive the current box's new item count.
 */
package com.elbevia.app.presentation.boxes.views

interface CurrentBoxCountChangedView {
    fun updateCurrentBoxSize(count: Int)
}
