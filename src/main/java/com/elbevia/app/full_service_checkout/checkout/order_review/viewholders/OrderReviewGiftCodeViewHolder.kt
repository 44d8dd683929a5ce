/*
 * Adapts an ExpandableGiftCodeView as a list row. The init block runs once per holder: it makes
 * the validate button visible and registers both callbacks on the view. Because of that, bind only
 * pushes the new item into the view through setUpView, and the listeners stay in place across
 * rebinds.
 */
package com.elbevia.app.full_service_checkout.checkout.order_review.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.elbevia.app.R
import com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel.OrderReviewGiftCodeItemVM
import com.elbevia.app.ui.views.ExpandableGiftCodeView
import com.elbevia.base.ui.DSCButton

class OrderReviewGiftCodeViewHolder(
        private val giftCodeView: ExpandableGiftCodeView,
        onGiftCodeEnteredListener: (String?) -> Unit,
        onValidateClickListener: (String) -> Unit
) : RecyclerView.ViewHolder(giftCodeView) {

    init {
        giftCodeView.apply {
            findViewById<DSCButton>(R.id.validate_gift_code_button).apply {
                visibility = View.VISIBLE
            }
            setGiftCodeValidationListener(onValidateClickListener)
            setGiftCodeEnteredListener(onGiftCodeEnteredListener)
        }
    }

    fun bind(item: OrderReviewGiftCodeItemVM) {
        giftCodeView.setUpView(item)
    }

}
