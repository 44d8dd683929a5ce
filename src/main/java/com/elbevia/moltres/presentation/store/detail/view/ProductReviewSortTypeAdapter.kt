/*
 * Presents a list of ProductReviewSortType values as text rows in an ArrayAdapter of String. The
 * adapter reads the list directly rather than the superclass's own storage. getItem turns each
 * entry into its label, and getEnum maps a selected position back to its sort type. Both the
 * closed view and the dropdown rows come from getView.
 */
package com.elbevia.moltres.presentation.store.detail.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.elbevia.app.materialdesign.ui.DSCTextView
import com.elbevia.moltres.data.repository.ProductReviewSortType

class ProductReviewSortTypeAdapter(context: Context, private val layoutResourceId: Int, private val items: List<ProductReviewSortType>)
    : ArrayAdapter<String>(context, layoutResourceId) {

    /**
     * The label is resolved from the entry's string resource on every call.
     */
    override fun getItem(position: Int): String {
        return context.getString(items[position].stringResId)
    }

    override fun getCount(): Int {
        return items.size
    }

    fun getEnum(position: Int): ProductReviewSortType {
        return items[position]
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getView(position, convertView, parent)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater = LayoutInflater.from(context)
        // Inflates a fresh row every time and ignores convertView. The layout's root must be a
        // DSCTextView, or the cast fails.
        val dscTextView = inflater.inflate(layoutResourceId, parent, false) as DSCTextView

        // The row's tag keeps the sort type itself alongside its displayed label.
        dscTextView.tag = items[position]

        getItem(position)?.let {
            dscTextView.text = it
        }

        return dscTextView
    }

}
