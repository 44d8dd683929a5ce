/*
 * Holds the adapter's first row and shows the cancellation question's text; bind sets the text
 * again when the row is recycled.
 */
package com.elbevia.app.account

import android.view.View
import android.widget.TextView

import com.elbevia.app.R
import com.elbevia.app.ui.holders.BaseViewHolder

class CancelPlanHeaderViewHolder(itemView: View) : BaseViewHolder<String>(itemView) {
  private val questionHeaderTextView: TextView = itemView.findViewById(R.id.question_header_text_view)

  fun bind(model: String) {
    questionHeaderTextView.text = model
  }
}
