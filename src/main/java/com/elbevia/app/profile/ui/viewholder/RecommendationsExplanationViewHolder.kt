/*
 * Holds a list row with no data to bind, only the inflated view.
 */
package com.elbevia.app.profile.ui.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RecommendationsExplanationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
