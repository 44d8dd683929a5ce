/*
 * Shows a list of filters with one highlighted entry and reports taps through a shared subject.
 * Replacing the list resets the highlight to the first row and redraws it. A tap stores its row,
 * redraws every row so the old highlight clears, and then emits the tapped filter to
 * filterClickObservable. select lets callers move the highlight to a given filter.
 */
package com.elbevia.app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elbevia.app.R
import com.elbevia.app.data.entity.products.Filter
import com.elbevia.app.ui.holders.FilterViewHolder
import io.reactivex.rxjava3.subjects.PublishSubject

class FiltersAdapter(val filterClickObservable: PublishSubject<Filter>) : RecyclerView.Adapter<FilterViewHolder>() {

    var filters: List<Filter> = listOf()
        set(value) {
            field = value
            selectedPosition = 0
            notifyDataSetChanged()
        }
    var selectedPosition = 0

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.apply {
            bind(filters[position], selectedPosition == position)
            itemView?.setOnClickListener {
                selectedPosition = position
                notifyDataSetChanged()
                filterClickObservable.onNext(filters[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        // Filter item layout resource id
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_filter,
            parent,
            false
        )

        return FilterViewHolder(view)
    }

    override fun getItemCount() = filters.size

    fun select(selectedFilter: Filter?){
        if(selectedFilter == null){
            selectedPosition = 0
        } else {
            // A filter that is missing from the list falls back to the first row, as a null one
            // does.
            var index = filters.indexOf(selectedFilter)
            if(index == -1)
                index = 0;
            selectedPosition = index
        }
    }
}
