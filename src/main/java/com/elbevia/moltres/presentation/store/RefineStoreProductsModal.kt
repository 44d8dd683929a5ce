/*
 * Shows a bottom sheet of store tags with checkboxes and reports the chosen tags to subscribers of
 * storeTagChanges. setStoreTags must run before setupDialog, because it seeds both the checked
 * list and the rows that setupDialog gives the adapter. Each checkbox toggle goes from the view
 * holder through the adapter's subject and is debounced per tag. It then adds or removes that tag
 * in checkedStoreTagsList under its lock. Apply emits a snapshot of that list, clear emits an
 * empty list, and both dismiss the sheet.
 */
package com.elbevia.moltres.presentation.store

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.elbevia.app.R
import com.elbevia.app.materialdesign.ui.DSCTextView
import com.elbevia.app.ui.views.modal.BaseBottomModal
import com.elbevia.base.ui.DSCButton
import com.elbevia.moltres.data.entity.store.StoreTag
import com.google.android.material.checkbox.MaterialCheckBox

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

class RefineStoreProductsModal : BaseBottomModal() {
    @BindView(R.id.refine_modal_recycler_view)
    lateinit var recyclerView: RecyclerView
    @BindView(R.id.refine_modal_apply_button)
    lateinit var applyButton: DSCButton
    @BindView(R.id.refine_modal_clear_button)
    lateinit var clearButton: DSCButton

    private val adapter = StoreTagAdapter()
    /**
     * The debounced subscriber writes this list from RxJava's computation scheduler rather than
     * the main thread, so the reads and writes in setupDialog are synchronized on it.
     */
    private val checkedStoreTagsList = mutableListOf<StoreTag>()
    private var disposable: Disposable? = null
    /**
     * As a PublishSubject, this delivers the final selection only to subscribers present when
     * apply or clear is pressed.
     */
    private val storeTagChanges = PublishSubject.create<List<StoreTag>>()
    private var list = listOf<StoreTagListItem>()
    override fun getViewLayout(): Int = R.layout.refine_modal_bottom_sheet_layout

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // setup RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        adapter.addAll(list)
        clearButton.setOnClickListener {
            // Clearing reports an empty selection without touching checkedStoreTagsList or the
            // rows' state.
            storeTagChanges.onNext(listOf())
            dismiss()
        }
        applyButton.setOnClickListener {
            // This emits a copy of the modal's list, taken under its lock.
            storeTagChanges.onNext(synchronized(checkedStoreTagsList) { checkedStoreTagsList.toList() })
            dismiss()
        }
        disposable = adapter.checkboxChanges().subscribe({
            // The contains checks make each update idempotent: a selected event for a tag already
            // listed, or a deselect for one not listed, changes nothing.
            synchronized(checkedStoreTagsList) {
                if (it.selected && !checkedStoreTagsList.contains(it.tag)) {
                    checkedStoreTagsList.add(it.tag)
                } else if (!it.selected && checkedStoreTagsList.contains(it.tag)) {
                    checkedStoreTagsList.remove(it.tag)
                }
            }
        }, {
            Timber.w(it, "Unable to (un)check store tag")
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the checkbox subscription made in setupDialog, so it stops updating the checked
        // list once the view is gone.
        disposable?.dispose()
    }

    /**
     * Seeds the checked list from items already marked selected; for example, three items with two
     * selected adds two tags.
     */
    fun setStoreTags(list: List<StoreTagListItem>) {
        list.forEach {
            if (it.selected) checkedStoreTagsList.add(it.tag)
        }
        this.list = list
    }

    fun storeTagChanges(): Observable<List<StoreTag>> {
        return storeTagChanges
    }

    class StoreTagAdapter : RecyclerView.Adapter<StoreTagViewHolder>() {
        private val tagList = mutableListOf<StoreTagListItem>()
        private val publishSubject = PublishSubject.create<StoreTagListItem>()
        fun addAll(list: List<StoreTagListItem>) {
            tagList.addAll(list)
            notifyDataSetChanged()
        }

        /**
         * Debounced by 300 ms per tag: an item is passed on only after 300 ms with no further
         * toggle of the same tag, so within one window only the last toggle of each tag is delivered.
         */
        fun checkboxChanges(): Observable<StoreTagListItem> {
            return publishSubject.groupBy { it.tag }.flatMap { it.debounce(300, TimeUnit.MILLISECONDS) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreTagViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.store_tag_row_item, parent, false)
            return StoreTagViewHolder(view)
        }

        override fun getItemCount(): Int {
            return tagList.size
        }

        override fun onBindViewHolder(holder: StoreTagViewHolder, position: Int) {
            val item = tagList[position]
            // Every row shares the adapter's single subject, so checkboxChanges sees toggles from
            // all rows.
            holder.bind(item, publishSubject)
        }

    }

    class StoreTagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: StoreTagListItem, publishSubject: PublishSubject<StoreTagListItem>) {
            val titleView = itemView.findViewById<DSCTextView>(R.id.store_tag_name)
            titleView.text = item.tag.title
            // Tapping anywhere on the row flips the checkbox, which in turn fires the
            // checked-change listener below.
            itemView.setOnClickListener {
                itemView!!.findViewById<MaterialCheckBox>(R.id.store_tag_checkbox).isChecked =
                        !itemView!!.findViewById<MaterialCheckBox>(R.id.store_tag_checkbox).isChecked
            }
            itemView.findViewById<MaterialCheckBox>(R.id.store_tag_checkbox).setOnCheckedChangeListener { _, isChecked ->
                item.selected = isChecked
                if (isChecked) {
                    itemView.background = ContextCompat.getDrawable(itemView.context, R.drawable.secondary_border)
                } else {
                    itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.white))
                }
                publishSubject.onNext(item)
            }
            // This runs after the listener is attached, so restoring a recycled checkbox to this
            // item's state can fire the listener; that only re-sends the item's current state,
            // which the modal's contains checks absorb.
            itemView.findViewById<MaterialCheckBox>(R.id.store_tag_checkbox).isChecked = item.selected
        }
    }

    data class StoreTagListItem(val tag: StoreTag, var selected: Boolean)
}
