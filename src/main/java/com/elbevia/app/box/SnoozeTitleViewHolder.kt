/*
 * Binds the heading over the snoozed items, formatting the view model's snoozed bill date into the
 * next-box-ships string for the row's single text view.
 */
package com.elbevia.app.box

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elbevia.app.R
import com.elbevia.app.box.viewmodel.BoxSnoozedTitleViewModel

class SnoozeTitleViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    private val nextBoxShipsDate: TextView = itemView.findViewById(R.id.next_box_ships_date)

    fun bind(titleViewModel: BoxSnoozedTitleViewModel) {
        nextBoxShipsDate.text = itemView.context
                .getString(R.string.box_next_box_ships, titleViewModel.snoozedBillDate)
    }
}
