/*
 * Vertical, centred tile showing one discount tier: an icon, a percentage and a description of the
 * item range. Construction inflates the tile's layout into itself. setUpView then picks the icon,
 * its size, margins and the text colours by the tier's status, and fills in both texts. Achieved
 * and locked tiers share the regular icon sizing through setupRegularImage. The current tier sets
 * its own icon dimension and margins inline.
 */
package com.elbevia.app.ui.views.modal.boxinfo

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.elbevia.app.R
import com.elbevia.app.dle.box_preview.DiscountViewModel

class DiscountInfoView(context: Context?) : LinearLayout(context) {

    init {
        // Passing this as the root attaches the inflated children directly to this LinearLayout,
        // which is why findViewById on the tile finds them later.
        View.inflate(getContext(), R.layout.view_discount_info, this)

        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    /**
     * Each call overwrites the icon, its layout params, both colours and both texts, so calling it
     * again rebinds the tile to another tier.
     */
    fun setUpView(discount: DiscountViewModel) {

        when(discount.status) {
            // Achieved and locked tiers use the same white percentage and pampas description
            // colours; only their icons differ.
            DiscountViewModel.DiscountStatus.ACHIEVED -> {
                setupRegularImage(R.drawable.ic_discounts_achieved)

                findViewById<TextView>(R.id.discount_item_percentage).apply {
                    setTextColor(ContextCompat.getColor(context, R.color.ds_white))
                }

                findViewById<TextView>(R.id.discount_item_description).apply {
                    setTextColor(ContextCompat.getColor(context, R.color.ds_pampas))
                }

            }
            // Skips setupRegularImage and builds square params from the current-icon dimension,
            // with its own top and bottom margin resources.
            DiscountViewModel.DiscountStatus.CURRENT -> {
                findViewById<ImageView>(R.id.discount_item_icon).apply {
                    setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_discounts_next))
                    val p = LinearLayout.LayoutParams(
                            resources.getDimensionPixelSize(R.dimen.dle_discounts_item_current_icon_dimens),
                            resources.getDimensionPixelSize(R.dimen.dle_discounts_item_current_icon_dimens)
                    )
                    p.setMargins(0, resources.getDimensionPixelSize(R.dimen.dle_discount_view_margin_top), 0,
                            resources.getDimensionPixelSize(R.dimen.dle_discount_view_adapter_margins))
                    layoutParams = p
                }

                findViewById<TextView>(R.id.discount_item_percentage).apply {
                    setTextColor(ContextCompat.getColor(context, R.color.ds_green))
                }

                findViewById<TextView>(R.id.discount_item_description).apply {
                    setTextColor(ContextCompat.getColor(context, R.color.ds_charcoal_light))
                }
            }
            DiscountViewModel.DiscountStatus.LOCKED -> {
                setupRegularImage(R.drawable.ic_discounts_locked)

                findViewById<TextView>(R.id.discount_item_percentage).apply {
                    setTextColor(ContextCompat.getColor(context, R.color.ds_white))
                }

                findViewById<TextView>(R.id.discount_item_description).apply {
                    setTextColor(ContextCompat.getColor(context, R.color.ds_pampas))
                }
            }
        }

        // Set for every status after the colour choice; the format resource gets
        // discountPercentage as its only argument.
        findViewById<TextView>(R.id.discount_item_percentage).apply {
            text = context.getString(R.string.format_dle_discount_percentage, discount.discountPercentage)
        }

        findViewById<TextView>(R.id.discount_item_description).apply {
            // Int.MAX_VALUE marks a tier with no upper bound. With requiredItems 3 and maxItems 5,
            // the range string gets both numbers; with maxItems Int.MAX_VALUE, the no-max string
            // gets only 3.
            text = if(discount.maxItems < Int.MAX_VALUE) // If it has max
                context.getString(R.string.dle_discount_description, discount.requiredItems, discount.maxItems)
            else
                context.resources.getString(R.string.dle_discount_no_max_description, discount.requiredItems)
        }

    }

    /**
     * Sets the drawable and then resets the layout params to the regular size, so a tile first
     * shown as current loses the current sizing.
     */
    private fun setupRegularImage(@DrawableRes idRes: Int) {
        findViewById<ImageView>(R.id.discount_item_icon).apply {
            setImageDrawable(ContextCompat.getDrawable(context, idRes))
            setRegularImageParams(this)
        }
    }

    /**
     * Square params from one dimension resource, with zero side margins and separate top and
     * bottom margins.
     */
    private fun setRegularImageParams(imageView: ImageView) {
        val p = LinearLayout.LayoutParams(
                resources.getDimensionPixelSize(R.dimen.dle_discounts_item_icon_dimens),
                resources.getDimensionPixelSize(R.dimen.dle_discounts_item_icon_dimens))
        p.setMargins(0, resources.getDimensionPixelSize(R.dimen.dle_discounts_item_margin_top), 0,
                resources.getDimensionPixelSize(R.dimen.dle_discounts_item_bottom_margin))
        imageView.layoutParams = p
    }
}
