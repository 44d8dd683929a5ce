/*
 * Fills the question header with the question's position in the set, its text, and a type line
 * that is either the model's subtext or a single or multiple response label.
 */
package com.elbevia.app.profile.ui.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elbevia.app.R
import com.elbevia.app.profile.ui.viewmodel.QuestionViewModel

class HeaderViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){

    fun bind(model: QuestionViewModel?) {
        // A null model leaves every view as it was. The index is zero-based, so index 0 of 5
        // questions shows "1 / 5".
        model?.apply {
            (itemView.findViewById<TextView>(R.id.questionPosition)).text = String.format("%d / %d", (currentQuestionIndex+1), questionsCount)
            (itemView.findViewById<TextView>(R.id.questionText)).text = text
            // Subtext overrides the label; otherwise singleAnswer chooses between the two response
            // strings.
            if (subtext != null) {
                (itemView.findViewById<TextView>(R.id.questionType)).text = subtext
            } else {
                (itemView.findViewById<TextView>(R.id.questionType)).text = if (singleAnswer) itemView.context.getString(R.string.question_singleResponse) else itemView.context.getString(R.string.question_multipleResponse)
            }
        }
    }
}
