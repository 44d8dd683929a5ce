/*
 * Binds a question option to a row the same way the plain option holder does, and adds a reason
 * field that is shown only for the selected option. Each edit of that field goes to the optional
 * reasonTextListener, which owners set after creating the holder. The text watcher is attached
 * once in init, so binding the holder again never adds a second watcher.
 */
package com.elbevia.app.account

import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.elbevia.app.R
import com.elbevia.app.ui.holders.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import org.jetbrains.anko.sdk15.listeners.textChangedListener

class QuestionOptionWithReasonViewHolder(itemView: View) : BaseViewHolder<QuestionOptionModel>(itemView) {
    private val optionTextView: TextView = itemView.findViewById(R.id.question_option_text_view)
    private val selectionCheckmark: RoundedImageView = itemView.findViewById(R.id.selection_checkmark)

    private val optionExtraLayout : LinearLayout = itemView.findViewById(R.id.question_option_extra_layout)
    private val optionExtraEditText : EditText = itemView.findViewById(R.id.question_option_extra_edit_text)
    var reasonTextListener : ((editable : Editable) -> Unit)? = null

    init {
        optionExtraEditText.textChangedListener {
            afterTextChanged {
                // The listener is read when the text changes, not when the holder is created, so it
                // may be set or replaced at any time.
                reasonTextListener?.invoke(it)
            }
        }
    }

    fun bind(model: QuestionOptionModel) {
        optionTextView.text = model.questionOption.text
        selectionCheckmark.visibility = if (model.isSelected) View.VISIBLE else View.GONE
        itemView.isSelected = model.isSelected

        // The reason area follows the selection, so deselecting an option hides its field along
        // with the checkmark.
        optionExtraLayout.visibility = if (model.isSelected) View.VISIBLE else View.GONE


    }
}
