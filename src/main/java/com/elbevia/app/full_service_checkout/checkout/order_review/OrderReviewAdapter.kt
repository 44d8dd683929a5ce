/*
 * Shows the order review screen as a RecyclerView list of mixed rows. setItems replaces the whole
 * backing list, getItemViewType turns each item's OrderReviewItemType into an integer code,
 * onCreateViewHolder builds the holder for that code, and onBindViewHolder casts holder and item
 * to the matching pair before binding. Clicks and gift code input from rows go to the
 * OrderReviewListener given to the constructor, either directly or through handleInfoCTAClick for
 * the info rows. The integer codes in getItemViewType, onCreateViewHolder and onBindViewHolder
 * have to agree with each other.
 */
package com.elbevia.app.full_service_checkout.checkout.order_review

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elbevia.app.R
import com.elbevia.app.full_service_checkout.checkout.order_review.viewholders.OrderReviewBoxHeaderViewHolder
import com.elbevia.app.full_service_checkout.checkout.order_review.viewholders.OrderReviewFrequencyTermsViewHolder
import com.elbevia.app.full_service_checkout.checkout.order_review.viewholders.OrderReviewGiftCodeViewHolder
import com.elbevia.app.full_service_checkout.checkout.order_review.viewholders.OrderReviewHeaderViewHolder
import com.elbevia.app.full_service_checkout.checkout.order_review.viewholders.OrderReviewInformationViewHolder
import com.elbevia.app.full_service_checkout.checkout.order_review.viewholders.OrderReviewProductItemViewHolder
import com.elbevia.app.full_service_checkout.checkout.order_review.viewholders.OrderReviewStarterSetViewHolder
import com.elbevia.app.full_service_checkout.checkout.order_review.viewholders.OrderReviewSummaryViewHolder
import com.elbevia.app.full_service_checkout.checkout.order_review.viewholders.OrderReviewTermsOfUseViewHolder
import com.elbevia.app.full_service_checkout.checkout.order_review.viewholders.OrderReviewWalletViewHolder
import com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel.OrderReviewBoxHeaderItemVM
import com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel.OrderReviewFrequencyTermsItemVM
import com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel.OrderReviewGiftCodeItemVM
import com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel.OrderReviewHeaderVM
import com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel.OrderReviewInformationItemVM
import com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel.OrderReviewItem
import com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel.OrderReviewItemType
import com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel.OrderReviewProductItemVM
import com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel.OrderReviewStarterSetItemVM
import com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel.OrderReviewSummaryItemVM
import com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel.OrderReviewTermsOfUseItemVM
import com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel.OrderReviewWalletItemVM
import com.elbevia.app.ui.views.ExpandableGiftCodeView
import com.elbevia.app.utils.inflate

/**
 * The listener is kept for the adapter's lifetime, and every callback the adapter builds for its
 * holders ends in a call on it.
 */
class OrderReviewAdapter(private val orderReviewListener: OrderReviewListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter owns this list: setItems copies the caller's elements into it, so later
     * additions or removals in the caller's list show up only after setItems is called again.
     */
    private val orderReviewItems = mutableListOf<OrderReviewItem>()

    init {
        // Stable ids are on, and getItemId returns the position, so a row's id is its index: with
        // three items the ids are 0, 1 and 2, whichever items they are.
        setHasStableIds(true)
    }

    /**
     * Replaces the content completely; an empty list leaves the screen with no rows.
     * notifyDataSetChanged rebinds every visible row instead of working out which rows changed.
     */
    fun setItems(orderReviewItems: List<OrderReviewItem>) {
        this.orderReviewItems.clear()
        this.orderReviewItems.addAll(orderReviewItems)
        notifyDataSetChanged()
    }

    /**
     * viewType is a code produced by getItemViewType; a code with no branch here throws
     * IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            0 -> OrderReviewHeaderViewHolder(
                    inflate(R.layout.item_order_review_header, parent))
            1 -> OrderReviewInformationViewHolder(inflate(R.layout.item_order_review_information, parent))
            2 -> {
                // The gift code row is built in code rather than inflated from a layout, and its
                // holder gets two callbacks: one forwards the text as it is entered, the other
                // forwards the code when validation is requested.
                val view = ExpandableGiftCodeView(parent.context)
                OrderReviewGiftCodeViewHolder(view,
                        { giftCode ->
                            orderReviewListener.onGiftCodeEntered(giftCode)
                        }, { giftCode: String ->
                    orderReviewListener.onValidateGiftCodeClick(giftCode)
                })
            }
            // These three holders receive the parent itself instead of a view inflated here.
            3 -> OrderReviewBoxHeaderViewHolder(parent)
            4 -> OrderReviewStarterSetViewHolder(parent)
            5 -> OrderReviewProductItemViewHolder(parent)
            6 -> OrderReviewWalletViewHolder(inflate(R.layout.item_order_review_wallet, parent))
            7 -> OrderReviewTermsOfUseViewHolder(inflate(R.layout.item_order_review_terms_of_use, parent))
            8 -> OrderReviewFrequencyTermsViewHolder(inflate(R.layout.item_order_review_frequency_terms, parent))
            10 -> OrderReviewSummaryViewHolder(inflate(R.layout.item_order_review_summary, parent))
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    override fun getItemCount() = orderReviewItems.size

    // Shipping, billing and frequency info share one view type
    override fun getItemViewType(position: Int): Int {
        // This when has no else, so a new OrderReviewItemType constant will not compile until it
        // is given a code here, and that code then needs matching branches in onCreateViewHolder
        // and onBindViewHolder.
        return when (orderReviewItems[position].itemType) {
            OrderReviewItemType.HEADER -> 0
            OrderReviewItemType.SHIPPING_INFO,
            OrderReviewItemType.BILLING_INFO,
            OrderReviewItemType.FREQUENCY_INFO -> 1
            OrderReviewItemType.GIFT_CODE -> 2
            OrderReviewItemType.BOX_HEADER -> 3
            OrderReviewItemType.STARTER_SET_ITEM -> 4
            OrderReviewItemType.PRODUCT_ITEM -> 5
            OrderReviewItemType.WALLET -> 6
            OrderReviewItemType.TERMS_OF_USAGE -> 7
            OrderReviewItemType.FREQUENCY_TERMS -> 8
            OrderReviewItemType.PASSWORD -> 9
            OrderReviewItemType.SUMMARY -> 10
        }
    }

    /**
     * Each cast assumes the item at this position is the VM class paired with its item type; if it
     * is not, the cast throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        val orderReviewItem = orderReviewItems[position]

        when (getItemViewType(position)) {
            0 -> (holder as OrderReviewHeaderViewHolder).bind(orderReviewItem as OrderReviewHeaderVM)
            // The info row hands its item type back through the lambda, and handleInfoCTAClick
            // uses that type to decide which change action to call on the listener.
            1 -> (holder as OrderReviewInformationViewHolder).bind(orderReviewItem as OrderReviewInformationItemVM,
                    { orderReviewItemType -> handleInfoCTAClick(orderReviewItemType) }
            )
            2 -> (holder as OrderReviewGiftCodeViewHolder).bind(orderReviewItem as OrderReviewGiftCodeItemVM)
            3 -> (holder as OrderReviewBoxHeaderViewHolder).bind(orderReviewItem as OrderReviewBoxHeaderItemVM)
            // The starter set item is converted with toStarterSetViewModel before it reaches the
            // listener, because onEditStarterSetClicked takes a StarterSetViewModel.
            4 -> (holder as OrderReviewStarterSetViewHolder).bind(orderReviewItem as OrderReviewStarterSetItemVM,
                    { orderReviewItemVM ->
                        orderReviewListener.onEditStarterSetClicked(orderReviewItemVM.toStarterSetViewModel())
                    })
            5 -> (holder as OrderReviewProductItemViewHolder).bind(orderReviewItem as OrderReviewProductItemVM,
                    { item ->
                        orderReviewListener.onEditBoxItemClicked(item)
                    })
            6 -> (holder as OrderReviewWalletViewHolder).bind(orderReviewItem as OrderReviewWalletItemVM)
            7 -> (holder as OrderReviewTermsOfUseViewHolder).bind(orderReviewItem as OrderReviewTermsOfUseItemVM)
            8 -> (holder as OrderReviewFrequencyTermsViewHolder).bind(orderReviewItem as OrderReviewFrequencyTermsItemVM)
            // The summary row gets the same two edit callbacks as the starter set and product
            // rows, so edits made from the summary reach the listener through the same methods.
            10 -> (holder as OrderReviewSummaryViewHolder).bind(orderReviewItem as OrderReviewSummaryItemVM,
                    { orderReviewItemVM ->
                        orderReviewListener.onEditStarterSetClicked(orderReviewItemVM.toStarterSetViewModel())
                    },
                    { item ->
                        orderReviewListener.onEditBoxItemClicked(item)
                    })
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }

    }

    /**
     * SHIPPING_INFO, BILLING_INFO and FREQUENCY_INFO each call their own change method on the
     * listener; any other type does nothing.
     */
    private fun handleInfoCTAClick(orderReviewItemType: OrderReviewItemType) {
        when (orderReviewItemType) {

            OrderReviewItemType.SHIPPING_INFO -> orderReviewListener.onChangeShippingInfoClick()

            OrderReviewItemType.BILLING_INFO -> orderReviewListener.onChangeBillingInfoClick()

            OrderReviewItemType.FREQUENCY_INFO -> orderReviewListener.onChangeBoxFrequencyClick()
            else -> {}
        }
    }

    override fun getItemId(position: Int) = position.toLong()

    companion object {}
}
