/*
 * Shows a question as one header row followed by one row per answer option, and changes which
 * options are selected when a row is tapped. Because of the header, option rows map adapter
 * position p to options index p - 1. Single-answer questions clear the other options on a tap,
 * while multi-answer questions only flip the tapped option.
 */
package com.elbevia.app.profile.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elbevia.app.R
import com.elbevia.app.profile.ui.viewholder.AnswerViewHolder
import com.elbevia.app.profile.ui.viewholder.HeaderViewHolder
import com.elbevia.app.profile.ui.viewmodel.QuestionViewModel

class AnswersAdapter(
    private val animator: AnswerAnimator
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Setting a new model redraws every row. With null there are no rows, since getItemCount then
     * returns 0.
     */
    var viewModel: QuestionViewModel? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private val VIEW_TYPE_OPTION = 1
    private var VIEW_TYPE_HEADER = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder

        if (viewType == VIEW_TYPE_HEADER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_answer_header, parent, false)
            holder = HeaderViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_answer, parent, false)
            holder = AnswerViewHolder(view)
            // The adapter position is read when the tap happens, so a tap on position 3 toggles
            // options[2].
            holder.itemView.setOnClickListener {
                // A null singleAnswer is treated as single-answer. Every option is cleared before
                // the toggle, so the tapped option always ends up selected, and the full refresh
                // redraws the rows that were cleared.
                if (viewModel?.singleAnswer != false) {
                    viewModel?.options?.forEach { it.selected = false }
                    viewModel?.options?.get(holder.adapterPosition - 1)?.run {
                        this.selected = !this.selected
                    }
                    notifyDataSetChanged()
                } else {
                    viewModel?.options?.get(holder.adapterPosition - 1)?.run {
                        this.selected = !this.selected
                    }
                    // In multi-answer mode only the tapped row changes, so only that row is
                    // refreshed.
                    notifyItemChanged(holder.adapterPosition)
                }
            }
        }

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            holder.bind(viewModel)
        } else if (holder is AnswerViewHolder) {
            //Subtract one because of header
            holder.bind(compact = viewModel?.singleAnswer ?: false,
                        model = viewModel?.options?.get(position - 1))
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return VIEW_TYPE_HEADER
        }
        return VIEW_TYPE_OPTION
    }

    override fun getItemCount(): Int {
        // One extra row is added for the header, so four options give five rows.
        return (viewModel?.options?.size?.plus(1) ?: 0)
    }
}
