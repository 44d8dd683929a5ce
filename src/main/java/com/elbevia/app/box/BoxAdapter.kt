/*
 * Shows a subscription box as a RecyclerView list built from `BoxItemViewModel` rows. Assigning
 * `items` redraws the whole list. `getItemViewType` turns each row's `type` into a private
 * integer, `onCreateViewHolder` builds a view and holder for that integer, and `onBindViewHolder`
 * casts the row to its own view model class and binds it. The listener properties are read at two
 * different times. Some are handed to a holder once when it is created, and the rest are read at
 * bind time or at click time. So the creation-time ones must be set before the list first shows
 * rows.
 */
package com.elbevia.app.box

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elbevia.app.R
import com.elbevia.app.box.next.PlanInfoListener
import com.elbevia.app.box.next.holders.BillingInfoViewHolder
import com.elbevia.app.box.next.holders.PlanInfoViewHolder
import com.elbevia.app.box.next.holders.QuantityAndSavingsViewHolder
import com.elbevia.app.box.next.holders.ShipDateViewHolder
import com.elbevia.app.box.next.holders.ShippingInfoViewHolder
import com.elbevia.app.box.viewmodel.BoxAddMoreViewModel
import com.elbevia.app.box.viewmodel.BoxBillingViewModel
import com.elbevia.app.box.viewmodel.BoxEmptyWithSnoozedViewModel
import com.elbevia.app.box.viewmodel.BoxItemCountViewModel
import com.elbevia.app.box.viewmodel.BoxItemType.*
import com.elbevia.app.box.viewmodel.BoxItemViewModel
import com.elbevia.app.box.viewmodel.BoxPlanInfoViewModel
import com.elbevia.app.box.viewmodel.BoxProductItemViewModel
import com.elbevia.app.box.viewmodel.BoxShippingDateViewModel
import com.elbevia.app.box.viewmodel.BoxShippingInfoViewModel
import com.elbevia.app.box.viewmodel.BoxSnoozedItemViewModel
import com.elbevia.app.box.viewmodel.BoxSnoozedTitleViewModel
import com.elbevia.app.box.viewmodel.BoxStarterSetItemViewModel
import com.elbevia.app.box.viewmodel.BoxStatusViewModel
import com.elbevia.app.box.viewmodel.BoxWalletViewModel
import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.full_service_checkout.StarterSetViewModel
import com.elbevia.app.full_service_checkout.guest_box.viewholder.GuestBoxStarterSetViewHolder
import com.elbevia.app.ui.views.AddMoreView
import com.elbevia.app.utils.inflate

class BoxAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Passed to the product holder on every bind, so a new value reaches each product row the next
     * time it binds.
     */
    var changeQuantityClickListener: ((BoxItem) -> Unit)? = null
    var manageClickListener: (() -> Unit)? = null
    var addMoreClickListener: (() -> Unit)? = null
    var checkoutListener: (() -> Unit)? = null
    /**
     * This listener and the three edit listeners below are handed to holders in
     * `onCreateViewHolder`. Holders that already exist keep whatever value was set when they were
     * created.
     */
    var planInfoListener: PlanInfoListener? = null
    var editFrequencyClickListener: (() -> Unit)? = null
    var editShippingClickListener: (() -> Unit)? = null
    var editBillingClickListener: (() -> Unit)? = null
    var starterSetEditListener: ((StarterSetViewModel) -> Unit)? = null
    var unsnoozeClickListener: ((BoxItem) -> Unit)? = null
    /**
     * Receives the adapter index of the snoozed-title row, not the index of the row that was
     * tapped.
     */
    var countSnoozedClickListener: ((position: Int) -> Unit)? = null

    /**
     * The list is replaced wholesale with no diffing, and `notifyDataSetChanged` rebinds every
     * visible row. This happens even when the same list is assigned again.
     */
    var items: List<BoxItemViewModel> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Because this `when` is a returned expression, it must cover every row type. A new row type
     * therefore will not compile until it is mapped to a view-type constant here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position].type) {
            ITEM_PRODUCT -> TYPE_PRODUCT
            ITEM_STARTER_SET -> TYPE_STARTER_SET
            ITEM_QUANTITY_AND_SAVINGS -> TYPE_QUANTITY_AND_SAVINGS
            ITEM_BOX_STATUS -> TYPE_BOX_STATUS
            ITEM_SHIPPING_INFO -> TYPE_SHIPPING_INFO
            ITEM_BILLING_INFO -> TYPE_BILLING_INFO
            ITEM_WALLET -> TYPE_WALLET
            ITEM_SHIP_DATE -> TYPE_SHIP_DATE
            ITEM_PLAN_INFO -> TYPE_PLAN_INFO
            ITEM_ADD_MORE -> TYPE_ADD_MORE
            ITEM_CHECKOUT -> TYPE_CHECKOUT
            ITEM_SNOOZE_TITLE -> TYPE_SNOOZE_TITLE
            ITEM_SNOOZE -> TYPE_SNOOZE
            ITEM_COUNT_IN_BOX -> TYPE_COUNT_IN_BOX
            ITEM_EMPTY_BOX -> TYPE_EMPTY_BOX
        }
    }

    /**
     * Both casts in each branch rely on two conditions: `item.type` must match the row's view
     * model class, and the holder must have been created for the same type by
     * `onCreateViewHolder`. If either fails, a `ClassCastException` is thrown.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The quantity-and-savings and checkout rows have no branch here and fall into the empty
        // `else`. Their holders are never given row data at bind time.
        when (item.type) {
            ITEM_SHIP_DATE -> {
                (holder as ShipDateViewHolder).bind(item as BoxShippingDateViewModel)
            }
            // Reorder eligibility is always false in this list. The quantity and manage listeners
            // are passed on each bind rather than at creation.
            ITEM_PRODUCT -> {
                (item as BoxProductItemViewModel).let {
                    (holder as BoxItemViewHolder).bind(
                        boxItem = it.boxItem,
                        quantityListener = changeQuantityClickListener,
                        manageListener = manageClickListener,
                        eligibleForReorder = false
                    )
                }
            }
            ITEM_STARTER_SET -> {
                (item as BoxStarterSetItemViewModel).let {
                    (holder as GuestBoxStarterSetViewHolder).bind(starterSet = it.starterSet, starterSetClickListener = starterSetEditListener)
                }
            }
            ITEM_WALLET -> {
                (item as BoxWalletViewModel).let {
                    (holder as WalletViewHolder).bind(it.wallet, it.isPlanUser, it.isGuestUserOrNoAddress)
                }
            }
            ITEM_PLAN_INFO -> {
                (holder as PlanInfoViewHolder).bind(item as BoxPlanInfoViewModel)
            }

            ITEM_ADD_MORE -> {
                (holder as AddMoreViewHolder).bind(item as BoxAddMoreViewModel)
            }

            ITEM_SHIPPING_INFO -> {
                (item as BoxShippingInfoViewModel).let {
                    (holder as ShippingInfoViewHolder).bind(it.shippingAddress)
                }
            }

            ITEM_BILLING_INFO -> {
                (item as BoxBillingViewModel).let {
                    (holder as BillingInfoViewHolder).bind(it.paymentMethod)
                }
            }

            ITEM_BOX_STATUS -> {
                (item as BoxStatusViewModel).let {
                    (holder as QuantityViewHolder).bind(it)
                }
            }

            ITEM_SNOOZE_TITLE -> {
                (holder as SnoozeTitleViewHolder).bind(item as BoxSnoozedTitleViewModel)
            }

            ITEM_SNOOZE -> {
                (holder as SnoozeItemViewHolder).bind(item as BoxSnoozedItemViewModel) {
                    unsnoozeClickListener?.invoke(item.snoozedItem)
                }
            }

            ITEM_COUNT_IN_BOX -> {
                (holder as ItemCountViewHolder).bind(item as BoxItemCountViewModel)
            }
            ITEM_EMPTY_BOX  -> {
                (holder as EmptyBoxWithSnoozedViewHolder).bind(item as BoxEmptyWithSnoozedViewModel)
            }
            else -> {
            }
        }
    }

    /**
     * Builds one holder per view-type constant from `getItemViewType`. Any other value throws
     * `IllegalStateException`.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_PRODUCT -> {
                val view = inflate(R.layout.item_box_product, parent)
                BoxItemViewHolder(
                    itemView = view
                )
            }
            TYPE_STARTER_SET -> {
                // The starter-set row reuses another layout and adjusts it here. Its background is
                // cleared and its layout params are replaced.
                val view = inflate(R.layout.guest_item_starter_set, parent)

                val spacing = parent.context.resources.getDimensionPixelSize(R.dimen.spacing_x2)

                // The margins use the spacing value on the left, top and bottom, with zero on the
                // right. For example, a `spacing_x2` of 32 px gives margins of (32, 32, 0, 32).
                val lp = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                ).apply { setMargins(spacing, spacing, 0, spacing) }

                view.apply {
                    background = null
                    layoutParams = lp
                }
                // This branch returns directly, while the others give their value through the
                // `when` expression. The result is the same.
                return GuestBoxStarterSetViewHolder(view)
            }
            TYPE_SHIP_DATE -> {
                // Ship date, shipping info and billing info all inflate `item_base_info`. They
                // keep separate view types so that recycled views are only reused by the same
                // holder class.
                val view = inflate(R.layout.item_base_info, parent)
                ShipDateViewHolder(
                    itemView = view,
                    editClickListener = editFrequencyClickListener
                )
            }
            TYPE_PLAN_INFO -> {
                val view = inflate(R.layout.item_plan_info_with_icon, parent)
                PlanInfoViewHolder(
                    itemView = view,
                    listener = planInfoListener
                )
            }
            TYPE_BOX_STATUS -> {
                val view = inflate(R.layout.item_box_quantity, parent)
                QuantityViewHolder(
                    itemView = view
                )
            }

            TYPE_WALLET -> {
                val view = inflate(R.layout.item_wallet, parent)
                WalletViewHolder(
                    itemView = view
                )
            }

            TYPE_SHIPPING_INFO -> {
                val view = inflate(R.layout.item_base_info, parent)
                ShippingInfoViewHolder(
                    itemView = view,
                    editShippingListener = editShippingClickListener
                )
            }
            TYPE_BILLING_INFO -> {
                val view = inflate(R.layout.item_base_info, parent)
                BillingInfoViewHolder(
                    itemView = view,
                    editBillingClickListener = editBillingClickListener
                )
            }
            TYPE_ADD_MORE -> {
                // Built in code rather than inflated, so no parent-based layout params are set
                // here.
                val view = AddMoreView(parent.context)
                AddMoreViewHolder(
                    addMoreView = view,
                    addMoreListener = addMoreClickListener
                )
            }
            TYPE_QUANTITY_AND_SAVINGS -> {
                val view = inflate(R.layout.item_box_quantity_and_savings, parent)
                QuantityAndSavingsViewHolder(
                    itemView = view
                )
            }
            TYPE_CHECKOUT -> {
                val view = inflate(R.layout.item_box_checkout, parent)
                CheckoutViewHolder(
                    itemView = view,
                    checkoutListener = checkoutListener
                )
            }
            TYPE_SNOOZE_TITLE -> {
                val view = inflate(R.layout.view_snoozed_title, parent)
                SnoozeTitleViewHolder(view)
            }
            TYPE_SNOOZE -> {
                val view = inflate(R.layout.view_snoozed_item, parent)
                SnoozeItemViewHolder(view)
            }
            TYPE_COUNT_IN_BOX -> {
                val view = inflate(R.layout.item_snoozed_count, parent)
                // The click lambda computes the snoozed-title index when clicked, so it matches
                // the current `items`. If there is no title row, the click does nothing.
                ItemCountViewHolder(view) {
                    snoozedItemsPosition?.let {
                        countSnoozedClickListener?.invoke(it)
                    }
                }
            }
            TYPE_EMPTY_BOX -> {
                val view = inflate(R.layout.item_empty_box_with_snoozed, parent)
                // The height is taken from the parent's height at creation time. For example, a
                // 1000 px parent gives a 700 px row. A parent not yet laid out (height 0) gives a
                // 0 px row, and a recycled holder keeps the height it was created with.
                view.layoutParams.apply {
                    height = (parent.height * 0.7).toInt()
                }.let { view.layoutParams = it }

                EmptyBoxWithSnoozedViewHolder(
                    itemView = view,
                    addMoreListener = addMoreClickListener,
                    snoozedClickedListener = {
                        snoozedItemsPosition?.let {
                            countSnoozedClickListener?.invoke(it)
                        }
                    }
                )
            }
            else -> throw IllegalStateException("Unknown item type")
        }
    }

    /**
     * Recomputed on every read with two linear scans over `items`. It returns null when no
     * snoozed-title row exists. For example, `[status, product, snoozeTitle, snooze]` gives 2.
     */
    private val snoozedItemsPosition: Int? get() {
        val value = items.firstOrNull { it.type == ITEM_SNOOZE_TITLE }

        return value?.let {
            items.indexOf(it)
        }
    }

    /**
     * The 15 constants (0 to 14) only need to be distinct within this adapter. `getItemViewType`
     * and `onCreateViewHolder` must use the same constant for each row type.
     */
    companion object {
        // View types returned by getItemViewType
        private const val TYPE_SHIP_DATE = 0
        private const val TYPE_PRODUCT = 1
        private const val TYPE_WALLET = 2
        private const val TYPE_SHIPPING_INFO = 3
        private const val TYPE_BILLING_INFO = 4
        private const val TYPE_QUANTITY_AND_SAVINGS = 5
        private const val TYPE_BOX_STATUS = 6
        private const val TYPE_ADD_MORE = 7
        private const val TYPE_CHECKOUT = 8
        private const val TYPE_PLAN_INFO = 9
        private const val TYPE_STARTER_SET = 10
        private const val TYPE_SNOOZE_TITLE = 11
        private const val TYPE_SNOOZE = 12
        private const val TYPE_COUNT_IN_BOX = 13
        private const val TYPE_EMPTY_BOX = 14
    }
}
