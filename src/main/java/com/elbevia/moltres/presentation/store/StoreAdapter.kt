/*
 * Backs the store product list by keeping view models in order and binding each one to a row.
 * Every row gets the same productClicked subject, which carries a String for a clicked row to
 * whoever subscribes.
 */
package com.elbevia.moltres.presentation.store

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elbevia.app.R

import io.reactivex.rxjava3.subjects.PublishSubject

class StoreAdapter : RecyclerView.Adapter<ProductViewHolder>() {
    private val itemList = mutableListOf<StoreProductViewModel>()
    val productClicked = PublishSubject.create<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.store_list_row_item, parent, false)
        return ProductViewHolder(root)
    }

    fun addAll(list: List<StoreProductViewModel>) {
        itemList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Replaces the list instead of appending to it: it clears first, then reuses addAll, which
     * triggers one full refresh.
     */
    fun clearAndAddAll(list: List<StoreProductViewModel>) {
        itemList.clear()
        addAll(list)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val model = itemList[position]
        holder.bind(model, productClicked)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }
}
