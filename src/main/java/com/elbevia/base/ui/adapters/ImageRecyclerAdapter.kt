/*
 * Shows image URIs in a list with one selected item, and reports taps as adapter positions through
 * the clicks subject. Callers add URIs with addAll and can switch tap handling off. A tap moves
 * the selection, then rebinds every item so the indicator follows it, then emits the new index.
 * The subject completes when the adapter is detached from its RecyclerView.
 */
package com.elbevia.base.ui.adapters

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject

class ImageRecyclerAdapter(@LayoutRes private val itemLayoutId: Int) : RecyclerView.Adapter<ImageViewHolder>() {
    private val uris = mutableListOf<Uri>()
    private val disposable = CompositeDisposable()
    /**
     * Position 0 starts selected, so the first image shows its indicator before any tap.
     */
    private var selected = 0
    private var enableItemClicks = true

    val clicks: PublishSubject<Int> = PublishSubject.create()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(itemLayoutId, parent, false)
        return ImageViewHolder(view)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val isSelected = selected == position
        holder.bind(uris[position], isSelected)
        // Binds made after enableItemClicks(false) clear the listener; views not rebound since
        // keep theirs.
        if (!enableItemClicks) {
            holder.itemView.setOnClickListener(null)
        } else {
            holder.itemView.setOnClickListener {
                // A holder that is being removed or not yet laid out reports NO_POSITION, and its
                // taps are ignored.
                if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                selected = holder.adapterPosition
                notifyDataSetChanged()
                clicks.onNext(selected)
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        clicks.onComplete()
    }

    override fun getItemCount(): Int = uris.size

    fun addAll(items: List<Uri>) {
        uris.addAll(items)
        notifyDataSetChanged()
    }

    fun enableItemClicks(enable: Boolean) {
        enableItemClicks = enable
    }
}
