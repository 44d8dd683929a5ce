/*
 * Binds one filter chip in a horizontal filter list: it loads icon and selection-mark images
 * through Utils.getFilterImageUri, sets the title and its color, and then switches between
 * selected and unselected looks. Because holders are recycled, each bind resets every view it
 * touches rather than relying on earlier state. The selection mark's scale is animated over
 * ANIM_DURATION, and its visibility is set in the same call.
 */
package com.elbevia.app.ui.holders

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.elbevia.app.R
import com.elbevia.app.data.entity.products.Filter
import com.elbevia.app.utils.Utils
import com.facebook.drawee.view.SimpleDraweeView

class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Duration of the selection-mark scale animation, in milliseconds.
     */
    private val ANIM_DURATION = 150L

    fun bind(filter: Filter, selected: Boolean) {
        itemView.findViewById<SimpleDraweeView>(R.id.filterItemIcon).setImageURI(Utils.getFilterImageUri(filter.defaultIcon))
        itemView.findViewById<SimpleDraweeView>(R.id.filterItemSelectionMark).setImageURI(Utils.getFilterImageUri(filter.selectionMark))
        itemView.findViewById<TextView>(R.id.filterItemTitle).text = filter.title
        itemView.findViewById<TextView>(R.id.filterItemTitle).setTextColor(ContextCompat.getColor(itemView.context, R.color.filter_title))
        // Both branches overwrite the icon set above, so the icon shown depends only on selected.
        if (selected) {
            itemView.findViewById<SimpleDraweeView>(R.id.filterItemIcon).setImageURI(Utils.getFilterImageUri(filter.selectedIcon))
            // Scales the mark from its current scale up to full size, so a recycled holder whose
            // mark was shrunk grows back.
            val animator = ObjectAnimator.ofPropertyValuesHolder(itemView.findViewById<SimpleDraweeView>(R.id.filterItemSelectionMark),
                    PropertyValuesHolder.ofFloat("scaleX", 1f),
                    PropertyValuesHolder.ofFloat("scaleY", 1f)
            )
            animator.duration = ANIM_DURATION
            animator.start()
            itemView.findViewById<SimpleDraweeView>(R.id.filterItemSelectionMark).visibility = View.VISIBLE
        } else {
            itemView.findViewById<SimpleDraweeView>(R.id.filterItemIcon).setImageURI(Utils.getFilterImageUri(filter.defaultIcon))
            val animator = ObjectAnimator.ofPropertyValuesHolder(itemView.findViewById<SimpleDraweeView>(R.id.filterItemSelectionMark),
                    PropertyValuesHolder.ofFloat("scaleX", 0f),
                    PropertyValuesHolder.ofFloat("scaleY", 0f)
            )
            animator.duration = ANIM_DURATION
            animator.start()
            // Visibility changes right after the shrink animation starts rather than when it ends.
            itemView.findViewById<SimpleDraweeView>(R.id.filterItemSelectionMark).visibility = View.GONE
        }
    }
}
