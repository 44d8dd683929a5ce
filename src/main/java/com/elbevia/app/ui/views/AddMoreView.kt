/*
 * Shows a clickable add-more discount block whose message depends on box type, plan membership,
 * discount tiers and wallet shipping. Each constructor inflates the same layout and sets
 * match-parent width, so the view works whether built in code or from XML. Callers set the message
 * directly with setText or derive it with setUpView, and attach a click callback with setListener.
 * All the id lookups rely on the inflated layout.
 */
package com.elbevia.app.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.elbevia.app.R
import com.elbevia.app.box.viewmodel.BoxAddMoreViewModel
import com.elbevia.app.box.viewmodel.BoxType
import com.elbevia.app.data.redwood.entity.cart.BulkDiscountTier

class AddMoreView : FrameLayout {

    /**
     * Every constructor repeats the inflate and layout params; a constructor that skipped the
     * inflate would leave the id lookups below with no views to find.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.discount_block_item, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.discount_block_item, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.discount_block_item, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }


    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        inflate(context, R.layout.discount_block_item, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun setText(addMoreText: String) {
        val textView = findViewById<TextView>(R.id.add_more_text)

        textView.text = addMoreText
    }

    /**
     * Each call replaces the earlier click handler on the container, since a view holds only one
     * OnClickListener.
     */
    fun setListener(listener: () -> Unit) {
        val linearLayout = findViewById<LinearLayout>(R.id.add_more_container)

        linearLayout.setOnClickListener {
            listener()
        }
    }

    /**
     * NEXT_BOX shows the tier text for plan users and the plan pitch otherwise; NOW_BOX checks
     * tiers first, then whether the wallet's shipping is positive.
     */
    fun setUpView(viewModel: BoxAddMoreViewModel) {
        val textView = findViewById<TextView>(R.id.add_more_text)

        val addMoreText = when (viewModel.boxType) {
            BoxType.NEXT_BOX -> {
                if (viewModel.isPlanUser) {
                    getDiscountText(viewModel.discounts, viewModel.currentDiscountPercentage)
                } else {
                    context.getString(R.string.discount_text_delta_plan)
                }
            }
            BoxType.NOW_BOX -> {
                // Unlike NEXT_BOX, an empty tier list here falls through to the shipping messages
                // instead of reaching the current-discount text.
                if (viewModel.isPlanUser && viewModel.discounts.isNotEmpty()) {
                    getDiscountText(viewModel.discounts, viewModel.currentDiscountPercentage)
                }
                else if (viewModel.wallet.shipping > 0){
                    context.getString(R.string.discount_text_shipping_date)
                }else{
                    context.getString(R.string.discount_text_no_shipping_date)
                }
            }
        }

        textView.text = addMoreText
    }

    /**
     * Picks the tier needing the fewest extra items; with remaining quantities 3 and 1 it picks
     * the one at 1, builds the item text for 1, and shows discountPercentage times 100 truncated,
     * so 0.15 shows 15.
     */
    private fun getDiscountText(discounts: List<BulkDiscountTier>, currentDiscountPercentage: Float?): String {
        val discount = discounts
                .sortedBy {
                    it.remainingQuantity
                }
                .firstOrNull()

        return if(discount != null) {
            val itemsText = context.resources.getQuantityString(R.plurals.quantity_item, discount.remainingQuantity, discount.remainingQuantity)
            context.getString(R.string.discount_text_for_plan_user, itemsText, (discount.discountPercentage * 100).toInt())
        } else {
            // With no tiers, the current discount is shown as a whole percentage, 0.1 giving 10,
            // or 0 when it is null.
            context.getString(R.string.blade_plan_discount, (currentDiscountPercentage?.let{ it * 100}?.toInt() ?: 0))
        }
    }
}
