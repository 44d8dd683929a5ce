/*
 * Shows one cancellation question as a header row followed by one row per option. The option whose
 * slug matches CANCELLATION_OTHER_SLUG gets a free-text reason field. Because of the header, row
 * positions are one higher than option indexes. Tapping a row makes it the only selection, reports
 * the change through onOptionSelectedListener and redraws every row. Text typed into the reason
 * field goes straight into the view model's otherReason.
 */
package com.elbevia.app.account

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText

import androidx.recyclerview.widget.RecyclerView

import com.elbevia.app.R
import com.elbevia.app.ui.holders.BaseViewHolder

private const val QUESTION_HEADER_VIEW_TYPE = 0
private const val QUESTION_OPTION_VIEW_TYPE = 1
private const val QUESTION_OPTION_OTHER_VIEW_TYPE = 2
private const val CANCELLATION_OTHER_SLUG = "bm2-cancel-other"

class CancelPlanReasonsAdapter : RecyclerView.Adapter<BaseViewHolder<*>>() {
  /**
   * Created from the first parent's context and reused for every later inflate.
   */
  private var inflater: LayoutInflater? = null
  private var viewModel: CancelPlanViewModel? = null
  /**
   * Gets the tapped option's new state, which is always true because all options are cleared
   * before the toggle.
   */
  var onOptionSelectedListener: ((isChecked: Boolean) -> Unit)? = null

  fun setViewModel(viewModel: CancelPlanViewModel?) {
    this.viewModel = viewModel
    notifyDataSetChanged()
  }

  /**
   * Position 0 is the header; any other position n is typed by option n - 1, so position 3 checks
   * optionList[2]'s slug.
   */
  override fun getItemViewType(position: Int): Int {
    return when (position) {
      0 -> QUESTION_HEADER_VIEW_TYPE
      else -> if (viewModel?.optionList?.get(position - 1)?.questionOption?.slug
        == CANCELLATION_OTHER_SLUG
      ) {
        QUESTION_OPTION_OTHER_VIEW_TYPE
      } else {
        QUESTION_OPTION_VIEW_TYPE
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
    val layoutId = when (viewType) {
      QUESTION_HEADER_VIEW_TYPE -> R.layout.question_header_view_holder
      QUESTION_OPTION_VIEW_TYPE -> R.layout.question_option_selectable_view_holder
      QUESTION_OPTION_OTHER_VIEW_TYPE -> R.layout.question_option_with_reason_view_holder
      else -> R.layout.question_option_selectable_view_holder
    }

    val itemView = getLayoutInflater(parent.context).inflate(layoutId, parent, false)

    return when (viewType) {
      QUESTION_HEADER_VIEW_TYPE -> CancelPlanHeaderViewHolder(itemView)
      QUESTION_OPTION_VIEW_TYPE -> QuestionOptionViewHolder(itemView)
      QUESTION_OPTION_OTHER_VIEW_TYPE -> QuestionOptionWithReasonViewHolder(itemView)
      else -> QuestionOptionViewHolder(itemView)
    }
  }

  private fun getLayoutInflater(context: Context): LayoutInflater {
    return inflater ?: LayoutInflater.from(context).also { inflater = it }
  }

  /**
   * With no view model there are no rows, not even the header.
   */
  override fun getItemCount(): Int {
    // one extra row for the question header
    return viewModel?.question?.questionOptions?.size?.plus(1) ?: 0
  }

  private fun onItemClicked(holder: BaseViewHolder<*>) {
    viewModel?.let { viewModel ->
      viewModel.optionList.forEach { it.isSelected = false }
      viewModel.optionList[holder.adapterPosition - 1].apply {
        isSelected = !isSelected
        onOptionSelectedListener?.invoke(isSelected)
        // A full refresh is used because the previously selected row, wherever it is, must also
        // redraw as unchecked.
        notifyDataSetChanged()
      }
    }
  }

  override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
    viewModel?.let { viewModel ->
      when (holder) {
        is CancelPlanHeaderViewHolder -> holder.bind(viewModel.question.text)
        is QuestionOptionWithReasonViewHolder -> {
          holder.bind(viewModel.optionList[position - 1])
          // Listeners are set again on every bind and read adapterPosition at click time, so a
          // recycled holder acts on its current row.
          holder.itemView.setOnClickListener {
            onItemClicked(holder)
            val editText = holder.itemView.findViewById<EditText>(
              R.id.question_option_extra_edit_text,
            )
            // Focus moves to the reason field half a second after the tap, so choosing this option
            // leads into typing.
            editText.postDelayed({
              editText.requestFocus()
            }, 500)
          }
          // Each text change overwrites otherReason, which cancelPlan later sends with the stop
          // request.
          holder.reasonTextListener = {
            viewModel.otherReason = it.toString()
          }
        }
        is QuestionOptionViewHolder -> {
          holder.bind(viewModel.optionList[position - 1])
          holder.itemView.setOnClickListener {
            onItemClicked(holder)
          }
        }
      }
    }
  }
}
