/*
 * Binds a question option to a list row, showing its text and showing the checkmark and selected
 * state only when the model is selected.
 */
package com.elbevia.app.account

import android.view.View
import android.widget.TextView
import com.elbevia.app.R
import com.elbevia.app.ui.holders.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView

open class QuestionOptionViewHolder(itemView: View) :
    BaseViewHolder<QuestionOptionModel>(itemView) {
    private val optionTextView: TextView =
        itemView.findViewById(R.id.question_option_text_view)
    private val selectionCheckmark: RoundedImageView =
        itemView.findViewById(R.id.selection_checkmark)

    /**
     * GONE rather than INVISIBLE, so an unselected row gives up the checkmark's space.
     */
    fun bind(model: QuestionOptionModel) {
        optionTextView.text = model.questionOption.text
        selectionCheckmark.visibility = if (model.isSelected) View.VISIBLE else View.GONE
        itemView.isSelected = model.isSelected
    }
}
