/*
 * RecyclerView adapter that shows starter sets as image-and-name rows and tracks the user's picks
 * with a MultiSelector. setStarterSets replaces the list and rebinds every row. bind pushes each
 * model's isSelected flag into the selector once, then draws whatever the selector holds. A tap
 * toggles a row, except that the last selected row cannot be deselected. getSelectedItems maps the
 * selector's positions back onto the current list, so it relies on those positions still matching
 * that list.
 */
package com.elbevia.app.full_service_checkout

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bignerdranch.android.multiselector.MultiSelector
import com.bignerdranch.android.multiselector.SelectableHolder
import com.elbevia.app.R
import com.elbevia.app.utils.inflate
import com.elbevia.app.utils.setVisible
import com.facebook.drawee.view.SimpleDraweeView
import com.makeramen.roundedimageview.RoundedImageView

class StarterSetAdapter(private val context: Context) : RecyclerView.Adapter<StarterSetAdapter.StarterSetViewHolder>() {
    private var starterSets: List<StarterSetViewModel> = listOf()
    internal val multiSelector: MultiSelector = MultiSelector()
    /**
     * Models whose preselection has already been pushed into the selector. Because a set compares
     * models by equality, a model that is bound again after scrolling is not reselected, so a
     * deselection made by the user is kept.
     */
    private val appliedPreselections = mutableSetOf<StarterSetViewModel>()

    init {
        multiSelector.isSelectable = true
    }

    fun setStarterSets(starterSets: List<StarterSetViewModel>) {
        this.starterSets = starterSets
        notifyDataSetChanged()
    }

    fun getSelectedItems() : List<StarterSetViewModel> {
        // Positions outside the current list are dropped. For example, selected positions {0, 2}
        // over three sets return the first and third sets.
        val selectedPositions = multiSelector.selectedPositions
        return starterSets.filterIndexed { index, _ ->
            selectedPositions.contains(index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StarterSetViewHolder {
        return StarterSetViewHolder(
                inflate(R.layout.view_starter_set_item, parent))
    }

    override fun getItemCount(): Int {
        return starterSets.size
    }

    override fun onBindViewHolder(holder: StarterSetViewHolder, pos: Int) {
        if (pos != RecyclerView.NO_POSITION) {
            holder.bind(starterSets[pos])
        }
    }

    inner class StarterSetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), SelectableHolder {
        private val starterSetImage: SimpleDraweeView = itemView.findViewById(R.id.starterSetItemImage)
        private val starterSetName: TextView = itemView.findViewById(R.id.starterSetTitle)

        internal val starterSetSelectedIcon: RoundedImageView = itemView.findViewById(R.id.starterSetSelectedIcon)

        private var isSelectableHolder = false
        private val context = itemView.context

        init {
            itemView.setOnClickListener {
                val selected = multiSelector.isSelected(adapterPosition, itemId)
                // Selecting is always allowed, but deselecting only happens while another row
                // stays selected. With one row selected, a tap on it does nothing; with two rows
                // selected, the tap clears the tapped row.
                if(!selected || multiSelector.selectedPositions.size > 1) {
                    multiSelector.setSelected(this, !selected)
                    itemView.isSelected = !selected
                    starterSetSelectedIcon.setVisible(!selected)
                }
            }
        }

        fun bind(starterSet: StarterSetViewModel) {
            // Preselected models are registered with the selector once, here; bind never clears a
            // selection.
            if (starterSet.isSelected && appliedPreselections.add(starterSet)) {
                multiSelector.setSelected(layoutPosition, itemId, true)
            }
            // The state is read back from the selector rather than from the model, so the user's
            // taps take precedence over the model's isSelected flag.
            val selected = multiSelector.isSelected(layoutPosition, itemId)
            itemView.isSelected = selected
            starterSetSelectedIcon.setVisible(selected)
            starterSetImage.setImageURI(starterSet.image)
            starterSetName.text = starterSet.name
        }

        override fun setActivated(activated: Boolean) {
            itemView.isActivated = activated
        }

        override fun setSelectable(isSelectableHolder: Boolean) {
            this.isSelectableHolder = isSelectableHolder
        }

        override fun isSelectable(): Boolean = isSelectableHolder

        override fun isActivated(): Boolean = itemView.isActivated
    }

}
