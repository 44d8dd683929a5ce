/*
 * Renders one discount tier as a vertically stacked, centered layout. The circle background, lock
 * icon, icon tint and size depend on the tier's status. The constructor inflates the tier layout
 * into this view. setUpView must then be called to apply the status styling, install FrameLayout
 * layout params and write the percentage text from the tier model. A private helper applies the
 * icon tints.
 */
package com.elbevia.app.ui.views.discountcelebration

import android.content.Context
import android.content.res.ColorStateList
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import com.elbevia.app.R
import com.elbevia.app.dle.box_preview.DiscountViewModel

class DiscountTierView(context: Context) :
    LinearLayout(context) {

    init {
        inflate(context, R.layout.layout_discount_tier, this)

        orientation = VERTICAL
        gravity = Gravity.CENTER
    }

    /**
     * ACHIEVED and LOCKED share the large size with equal top and bottom margins, while CURRENT
     * uses the plain icon size with no margins. Only CURRENT recolors the description and only
     * ACHIEVED and CURRENT tint the icon, so calling this again with another status keeps those
     * earlier values.
     */
    fun setUpView(tier: DiscountViewModel, status: DiscountViewModel.DiscountStatus) {

        // Left unassigned here; every branch of the when assigns it, which the code after the when
        // relies on.
        val lp: FrameLayout.LayoutParams
        when (status) {
            DiscountViewModel.DiscountStatus.ACHIEVED -> {
                lp = FrameLayout.LayoutParams(
                    resources.getDimensionPixelSize(R.dimen.discount_icon_width_large),
                    resources.getDimensionPixelSize(R.dimen.discount_icon_width_large)
                )
                background = ContextCompat.getDrawable(context, R.drawable.circle_dark)

                findViewById<ImageView>(R.id.discount_state_icon).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_lock_active))

                setImageViewTint(findViewById(R.id.discount_state_icon), R.color.bright_green)

                val margin = resources.getDimensionPixelSize(R.dimen.discount_icon_margin)
                lp.setMargins(0, margin, 0, margin)
            }
            DiscountViewModel.DiscountStatus.CURRENT -> {
                val width = resources.getDimensionPixelSize(R.dimen.icon_size)

                lp = FrameLayout.LayoutParams(width, width)
                background = ContextCompat.getDrawable(context, R.drawable.circle_colorize)

                findViewById<ImageView>(R.id.discount_state_icon).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_lock_active))

                findViewById<TextView>(R.id.discount_description).setTextColor(ContextCompat.getColor(context, R.color.white))
                setImageViewTint(findViewById(R.id.discount_state_icon), R.color.discount_active)
            }
            DiscountViewModel.DiscountStatus.LOCKED -> {

                lp = FrameLayout.LayoutParams(
                    resources.getDimensionPixelSize(R.dimen.discount_icon_width_large),
                    resources.getDimensionPixelSize(R.dimen.discount_icon_width_large)
                )
                background = ContextCompat.getDrawable(context, R.drawable.circle)

                findViewById<ImageView>(R.id.discount_state_icon).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_lock_inactive))

                val margin = resources.getDimensionPixelSize(R.dimen.discount_icon_margin)
                lp.setMargins(0, margin, 0, margin)
            }
        }
        // Centers the view inside a FrameLayout parent; the params are replaced wholesale, so any
        // params set before setUpView are lost.
        lp.gravity = Gravity.CENTER
        layoutParams = lp

        // The percentage is passed as a format argument, so the string resource's placeholder must
        // accept the type of discountPercentage.
        findViewById<TextView>(R.id.discount_description).text =
            context.getString(R.string.fragment_discount_celebratory_tier_percentage, tier.discountPercentage)
    }

    /**
     * Wraps one color resource in a single-state ColorStateList so the tint is the same in every
     * view state.
     */
    private fun setImageViewTint(image: ImageView, @ColorRes colorId: Int) {
        ImageViewCompat.setImageTintList(
            image,
            ColorStateList.valueOf(ContextCompat.getColor(context, colorId))
        )
    }
}
