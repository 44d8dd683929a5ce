/*
 * Receives the past boxes that the presenter loads for display.
 */
package com.elbevia.app.box.history

import com.elbevia.app.domain.entity.boxes.Box

interface HistoryBoxView {
    fun setBoxes(boxes: List<Box>)
}
