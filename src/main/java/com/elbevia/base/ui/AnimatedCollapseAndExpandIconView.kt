/*
 * Image view that animates between an expanded icon and a collapsed icon with two animated vector
 * drawables, and tracks the current state in isExpanded. collapse and expand only call morph when
 * the state differs from the one requested, so repeated calls do nothing. morph plays the drawable
 * for the current transition and then flips the state.
 */
package com.elbevia.base.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.elbevia.app.R

class AnimatedCollapseAndExpandIconView @JvmOverloads constructor(context: Context,
                                              attrs: AttributeSet? = null,
                                              defStyle: Int = 0) : AppCompatImageView(context, attrs, defStyle) {

    /**
     * Starts true, which matches the expand-to-collapse drawable set in init.
     */
    private var isExpanded = true
    private var collapseToExpand: AnimatedVectorDrawableCompat? = AnimatedVectorDrawableCompat.create(context, R.drawable.vector_collapsetoexpand)
    private var expandToCollapse: AnimatedVectorDrawableCompat? = AnimatedVectorDrawableCompat.create(context, R.drawable.vector_expandtocollapse)

    init {
        setImageDrawable(expandToCollapse)
    }

    fun collapse() {
        if (isExpanded) {
            morph()
        }
    }

    fun expand() {
        if (!isExpanded) {
            morph()
        }
    }

    fun morph() {
        val selectedDrawable =
                if (isExpanded) this.expandToCollapse
                else collapseToExpand
        setImageDrawable(selectedDrawable)
        // The drawable can be null if create failed; in that case nothing plays, but the state
        // still flips.
        selectedDrawable?.start()
        isExpanded = !isExpanded
    }
}
