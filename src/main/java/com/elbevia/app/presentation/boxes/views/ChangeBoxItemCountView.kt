/*
 * A view that can close its open modal, and four target box types.
 */
package com.elbevia.app.presentation.boxes.views

import com.elbevia.app.ui.MVPView

interface ChangeBoxItemCountView : MVPView {

    fun hideCurrentModal()

    enum class BoxType {
        NEXT_RECURRING,
        NEXT,
        NOW,
        GUEST_BOX
    }
}
