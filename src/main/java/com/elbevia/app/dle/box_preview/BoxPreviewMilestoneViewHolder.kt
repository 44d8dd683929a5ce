/*
 * Binds a milestone tile by formatting the given discount percentage through the percent_off
 * string resource into its text view.
 */
package com.elbevia.app.dle.box_preview

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elbevia.app.R

class BoxPreviewMilestoneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val discountText = itemView.findViewById<TextView>(R.id.box_preview_milestone_percentage)

    fun bind(percentage: Int) {
        discountText.text = itemView.context.getString(R.string.percent_off, percentage)
    }
}
