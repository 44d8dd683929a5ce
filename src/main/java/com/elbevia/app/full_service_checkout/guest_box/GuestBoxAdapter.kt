/*
 * Renders the guest box screen as a RecyclerView list of mixed rows. Each row is a
 * GuestBoxListItemViewModel whose type enum selects a private view-type code. getItemViewType maps
 * the enum to a code, onCreateViewHolder inflates the layout and holder for that code, and
 * onBindViewHolder casts the holder and the item to the pair that code implies. setData swaps in a
 * new list and lets DiffUtil dispatch the changes. Row taps are forwarded to the
 * GuestBoxManagementListener given at construction.
 */
package com.elbevia.app.full_service_checkout.guest_box

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.elbevia.app.R
import com.elbevia.app.full_service_checkout.guest_box.viewholder.GuestBoxAddMoreViewHolder
import com.elbevia.app.full_service_checkout.guest_box.viewholder.GuestBoxChangeSelectionViewHolder
import com.elbevia.app.full_service_checkout.guest_box.viewholder.GuestBoxHeaderViewHolder
import com.elbevia.app.full_service_checkout.guest_box.viewholder.GuestBoxPlanManagementViewHolder
import com.elbevia.app.full_service_checkout.guest_box.viewholder.GuestBoxPriceViewHolder
import com.elbevia.app.full_service_checkout.guest_box.viewholder.GuestBoxProductViewHolder
import com.elbevia.app.full_service_checkout.guest_box.viewholder.GuestBoxPromoViewHolder
import com.elbevia.app.full_service_checkout.guest_box.viewholder.GuestBoxSectionHeaderViewHolder
import com.elbevia.app.full_service_checkout.guest_box.viewholder.GuestBoxStarterSetViewHolder
import com.elbevia.app.full_service_checkout.guest_box.viewholder.GuestBoxSubsectionHeaderViewHolder
import com.elbevia.app.full_service_checkout.guest_box.viewmodel.GuestBoxAddMoreItemViewModel
import com.elbevia.app.full_service_checkout.guest_box.viewmodel.GuestBoxChangeSelectionItemViewModel
import com.elbevia.app.full_service_checkout.guest_box.viewmodel.GuestBoxItemType
import com.elbevia.app.full_service_checkout.guest_box.viewmodel.GuestBoxListItemViewModel
import com.elbevia.app.full_service_checkout.guest_box.viewmodel.GuestBoxPlanManagementItemViewModel
import com.elbevia.app.full_service_checkout.guest_box.viewmodel.GuestBoxPriceItemViewModel
import com.elbevia.app.full_service_checkout.guest_box.viewmodel.GuestBoxProductItemViewModel
import com.elbevia.app.full_service_checkout.guest_box.viewmodel.GuestBoxProductsCollectionNameModel
import com.elbevia.app.full_service_checkout.guest_box.viewmodel.GuestBoxSectionHeaderViewModel
import com.elbevia.app.full_service_checkout.guest_box.viewmodel.GuestBoxStarterSetItemViewModel
import com.elbevia.app.utils.inflate

class GuestBoxAdapter(private val guestBoxManagementListener: GuestBoxManagementListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so the first setData diff consists only of insertions. The list is replaced as
     * a whole and never modified in place here.
     */
    private var items: List<GuestBoxListItemViewModel> = emptyList()

    /**
     * The diff is computed against the old list before the field is replaced. For example, old
     * [HEADER, PRODUCT] and new [HEADER, PRODUCT, PRICE] match by type, giving a single insertion
     * at position 2.
     */
    fun setData(items: List<GuestBoxListItemViewModel>) {
        val diffResult = DiffUtil.calculateDiff(GuestBoxDiffUtilCallback(this.items, items))
        // The field must hold the new list before dispatch, because the notify calls from
        // dispatchUpdatesTo lead RecyclerView to read getItemCount and bind rows from items.
        this.items = items
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * viewType is a code from getItemViewType, and each code inflates its own layout into parent.
     * STARTER_SET_HEADER and RESTOCK_BOX_HEADER_ITEM share one layout and
     * GuestBoxSectionHeaderViewHolder, so their holders can be recycled between the two.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER -> GuestBoxHeaderViewHolder(inflate(R.layout.item_guest_box_redesign_header, parent))
            STARTER_SET_HEADER -> GuestBoxSectionHeaderViewHolder(inflate(R.layout.item_guest_box_section_header, parent))
            STARTER_SET_ITEM -> GuestBoxStarterSetViewHolder(inflate(R.layout.item_guest_box_starter_set, parent))
            PRODUCT_ITEM -> GuestBoxProductViewHolder(inflate(R.layout.item_guest_box_product, parent))
            // The click callback is set once at creation and carries no row data, so rebinding
            // leaves it in place.
            ADD_MORE_ITEM -> GuestBoxAddMoreViewHolder(inflate(R.layout.item_guest_box_add_more, parent)) {
                guestBoxManagementListener.onAddMoreClick()
            }
            CHANGE_SELECTION_ITEM -> GuestBoxChangeSelectionViewHolder(inflate(R.layout.item_guest_box_change_selection, parent)) {
                guestBoxManagementListener.onChangeSelectionClick()
            }
            RESTOCK_BOX_HEADER_ITEM -> GuestBoxSectionHeaderViewHolder(inflate(R.layout.item_guest_box_section_header, parent))
            SUBSECTION_HEADER_ITEM -> GuestBoxSubsectionHeaderViewHolder(inflate(R.layout.item_guest_box_subsection_header, parent))
            // This holder receives the listener itself rather than a single callback.
            PLAN_MANAGEMENT_ITEM -> GuestBoxPlanManagementViewHolder(inflate(R.layout.item_guest_box_plan_management, parent), guestBoxManagementListener)
            PRICE_ITEM -> GuestBoxPriceViewHolder(inflate(R.layout.item_order_price_summary, parent))
            FOOTER -> GuestBoxPromoViewHolder(inflate(R.layout.item_guest_box_redesign_promo, parent))
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    /**
     * The when over the enum has no else branch, so a new GuestBoxItemType value will not compile
     * until it is mapped here. RESTOCK_CATEGORY rows reuse the subsection header code.
     */
    override fun getItemViewType(position: Int): Int = when (items[position].type) {
            GuestBoxItemType.HEADER -> HEADER
            GuestBoxItemType.STARTER_SET_HEADER -> STARTER_SET_HEADER
            GuestBoxItemType.STARTER_SET_ITEM -> STARTER_SET_ITEM
            GuestBoxItemType.PRODUCT -> PRODUCT_ITEM
            GuestBoxItemType.ADD_MORE -> ADD_MORE_ITEM
            GuestBoxItemType.CHANGE_SELECTION -> CHANGE_SELECTION_ITEM
            GuestBoxItemType.RESTOCK_BOX_HEADER -> RESTOCK_BOX_HEADER_ITEM
            GuestBoxItemType.RESTOCK_CATEGORY -> SUBSECTION_HEADER_ITEM
            GuestBoxItemType.PLAN_MANAGEMENT -> PLAN_MANAGEMENT_ITEM
            GuestBoxItemType.PRICE ->  PRICE_ITEM
        }

    override fun getItemCount() = items.size

    /**
     * The code is derived again through getItemViewType, so each cast matches the holder created
     * for the same code. An item whose type does not match its view-model class fails here with
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val ignore = when (getItemViewType(position)) {
            // The header row has no per-item data, so nothing is bound.
            HEADER -> {}
            STARTER_SET_HEADER,
            RESTOCK_BOX_HEADER_ITEM -> (holder as GuestBoxSectionHeaderViewHolder).bind(item as GuestBoxSectionHeaderViewModel)
            // Only the starterSet field is bound. The value the holder passes back on tap goes to
            // onEditStarterSetClick.
            STARTER_SET_ITEM -> (holder as GuestBoxStarterSetViewHolder).bind((item as GuestBoxStarterSetItemViewModel).starterSet) {
                guestBoxManagementListener.onEditStarterSetClick(it)
            }
            // The holder reports the tapped BoxItem, and it goes unchanged to onEditBoxItemClick.
            PRODUCT_ITEM -> (holder as GuestBoxProductViewHolder).bind(item as GuestBoxProductItemViewModel) {
                guestBoxManagementListener.onEditBoxItemClick(it)
            }
            ADD_MORE_ITEM -> (holder as GuestBoxAddMoreViewHolder).bind((item as GuestBoxAddMoreItemViewModel))
            CHANGE_SELECTION_ITEM -> (holder as GuestBoxChangeSelectionViewHolder).bind((item as GuestBoxChangeSelectionItemViewModel))
            SUBSECTION_HEADER_ITEM -> (holder as GuestBoxSubsectionHeaderViewHolder).bind(item as GuestBoxProductsCollectionNameModel)
            PLAN_MANAGEMENT_ITEM -> (holder as GuestBoxPlanManagementViewHolder).bindView(item as GuestBoxPlanManagementItemViewModel)
            PRICE_ITEM -> (holder as GuestBoxPriceViewHolder).bind(item as GuestBoxPriceItemViewModel)
            FOOTER -> (holder as GuestBoxPromoViewHolder).bind()
            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    /**
     * RecyclerView pools holders by view-type code, so each code must stay distinct. Codes that
     * share a holder class, like the two section headers, are kept separate anyway.
     */
    private companion object {
        private const val HEADER = 0
        private const val STARTER_SET_HEADER = 1
        private const val STARTER_SET_ITEM = 2
        private const val PRODUCT_ITEM = 3
        private const val ADD_MORE_ITEM = 4
        private const val CHANGE_SELECTION_ITEM = 5
        private const val RESTOCK_BOX_HEADER_ITEM = 6
        private const val SUBSECTION_HEADER_ITEM = 7
        private const val PLAN_MANAGEMENT_ITEM = 8
        private const val PRICE_ITEM = 9
        private const val FOOTER = 10
    }
}
