/*
 * Adapts a mutable list of favorite product view models to a RecyclerView by giving each holder
 * its own MemberFavouriteItemView and binding one item to it per position. The add-product
 * callback passed to the constructor goes to every item view it creates. The list changes only
 * through setItems, which tells the adapter about the removals and then the insertions.
 */
package com.elbevia.app.ui.views.modal.bm2_add_flow

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.ui.views.modal.bm2_add_flow.viewmodel.FavoriteProductVM

internal class MemberFavoritesListAdapter(
    private val products: MutableList<FavoriteProductVM>,
    private val addProductListener: (product: Product, callback: () -> Unit) -> Unit
) : RecyclerView.Adapter<MemberFavoritesListAdapter.MemberFavoriteViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberFavoriteViewHolder {
        val memberFavoriteItemView = MemberFavouriteItemView(parent.context)
                .apply { setAddProductListener(this@MemberFavoritesListAdapter.addProductListener) }
        return MemberFavoriteViewHolder(memberFavoriteItemView)
    }

    /**
     * Replaces the contents: the held items are reported as removed, then all new items as
     * inserted from position 0.
     */
    fun setItems(items: List<FavoriteProductVM>) {
        with(products) {
            // The count has to be read before clear(), or the removed range would be empty. With 3
            // items held and 5 new ones, this reports positions 0 to 2 as removed, then addItems
            // reports 5 items inserted at 0.
            val sizeBefore = size
            clear()
            notifyItemRangeRemoved(0, sizeBefore)
        }
        addItems(items)
    }

    private fun addItems(list: List<FavoriteProductVM>) {
        val sizeBefore = products.size
        products.addAll(list)
        // The inserted range starts at the old size and spans only the appended items, so existing
        // positions keep their indexes.
        notifyItemRangeInserted(sizeBefore, products.size - sizeBefore)
    }

    override fun getItemCount(): Int = products.size

    override fun onBindViewHolder(holder: MemberFavoriteViewHolder, position: Int) {
        // Negative positions are skipped instead of being used as a list index.
        if (position >= 0) {
            holder.bind(products[position])
        }
    }

    class MemberFavoriteViewHolder(
        private val memberFavoriteItemView: MemberFavouriteItemView
    ) : RecyclerView.ViewHolder(memberFavoriteItemView) {
        fun bind(viewModel: FavoriteProductVM) {
            memberFavoriteItemView.setUpView(viewModel)
        }
    }
}
