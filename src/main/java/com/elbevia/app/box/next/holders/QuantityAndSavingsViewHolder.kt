/*
 * Holds a RecyclerView row whose title and text views are looked up once when the holder is
 * created.
 */
package com.elbevia.app.box.next.holders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elbevia.app.R

class QuantityAndSavingsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val titleTV: TextView = itemView.findViewById(R.id.title)
    private val savingsText: TextView = itemView.findViewById(R.id.text)
}
