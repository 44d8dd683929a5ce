/*
 * Builds a vertical tooltip container by inflating the auto-restock tooltip layout into itself and
 * setting the rounded green tooltip drawable as its background.
 */
package com.elbevia.app.ui.views.modal.bm2_add_flow

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.elbevia.app.R

internal class AutoRestockTooltipView(context: Context) : LinearLayout(context) {

    init {
        View.inflate(context, R.layout.auto_restock_tooltip_layout, this)
        orientation = VERTICAL
        background = ContextCompat.getDrawable(context, R.drawable.rounded_green_tooltip)
    }
}
