/*
 * Sets up the brand page's horizontal filter strip from a BrandViewModel. It creates a
 * FiltersAdapter around the caller's PublishSubject, gives it the brand's filters and selected
 * filter, and tints the container with the brand's toolbar color.
 */
package com.elbevia.app.ui.holders.brand_page

import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elbevia.app.R
import com.elbevia.app.data.entity.products.Filter
import com.elbevia.app.ui.adapters.FiltersAdapter
import com.elbevia.app.ui.viewmodel.BrandViewModel

import io.reactivex.rxjava3.subjects.PublishSubject

class FiltersHolder(view: View) : BaseHolder(view) {
    private var filterAdapter: FiltersAdapter? = null
    private var brand: BrandViewModel? = null

    /**
     * A new adapter is built on each call, so calling setup again replaces the previous adapter
     * and its state.
     */
    fun setup(brand: BrandViewModel, publishSubject: PublishSubject<Filter>) {
        this.brand = brand
        itemView?.apply {
            findViewById<RecyclerView>(R.id.filtersView).layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
            filterAdapter = FiltersAdapter(publishSubject)
            findViewById<RecyclerView>(R.id.filtersView).adapter = filterAdapter
            findViewById<FrameLayout>(R.id.filtersViewContainer).setBackgroundColor(brand.toolbarColor)
            // Filters are assigned before the selection is applied.
            filterAdapter?.filters = brand.filters
            filterAdapter?.select(brand.selectedFilter)

        }
    }
}
