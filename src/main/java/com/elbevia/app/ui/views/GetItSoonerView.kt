/*
 * Shows a scheduled ship date line and an optional link that runs a caller callback when tapped,
 * inside a full-width, wrap-height frame with 20 dp side padding and 26.5 dp top and bottom
 * padding. All four constructors inflate the same layout and apply the same size and padding, so a
 * change to one must be repeated in the others. setup must be called after construction to fill in
 * the date and wire the link.
 */
package com.elbevia.app.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import com.elbevia.app.R
import com.elbevia.app.utils.setVisible

import org.jetbrains.anko.dip

class GetItSoonerView : FrameLayout {

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.view_get_it_sooner, this)
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        // dip converts density-independent pixels to whole pixels for the current screen, for
        // example 20 dp becomes 40 px at density 2.0, and 26.5 dp becomes 53 px.
        val sidePadding = context.dip(20)
        val verticalPadding = context.dip(26.5f)

        setPadding(sidePadding,
                verticalPadding,
                sidePadding,
                verticalPadding)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.view_get_it_sooner, this)
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT)
        val sidePadding = context.dip(20)
        val verticalPadding = context.dip(26.5f)

        setPadding(sidePadding,
                verticalPadding,
                sidePadding,
                verticalPadding)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.view_get_it_sooner, this)
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT)
        val sidePadding = context.dip(20)
        val verticalPadding = context.dip(26.5f)

        setPadding(sidePadding,
                verticalPadding,
                sidePadding,
                verticalPadding)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        inflate(context, R.layout.view_get_it_sooner, this)
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        val sidePadding = context.dip(20)
        val verticalPadding = context.dip(26.5f)

        setPadding(sidePadding,
                verticalPadding,
                sidePadding,
                verticalPadding)
    }

    /**
     * showGetSoonerLink defaults to true; when false the link is hidden, but its click listener is
     * still set.
     */
    fun setup(shipDate: String?, getSoonerListener: () -> Unit, showGetSoonerLink: Boolean = true) {
        findViewById<TextView>(R.id.scheduled_box_ship_date).text = context.getString(R.string.ships_on, shipDate)
        findViewById<TextView>(R.id.get_sooner).apply {
            setVisible(showGetSoonerLink)
            // Each call to setup replaces the earlier click listener, so only the most recent
            // callback runs.
            setOnClickListener {
                getSoonerListener()
            }
        }
    }
}
