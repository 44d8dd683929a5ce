/*
 * Lists question groups and, once any question has been answered, puts a progress row above them.
 * setGroups stores the groups, totals the answered and overall question counts, and sets the
 * started flag that changes the item count, the view types and the binding. Before any answer,
 * only the first group is enabled and clickable. After that, every group other than "general"
 * stays locked until the "general" group is completed.
 */
package com.elbevia.app.profile.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elbevia.app.R
import com.elbevia.app.profile.ui.viewholder.GroupViewHolder
import com.elbevia.app.profile.ui.viewholder.ProgressViewHolder
import com.elbevia.app.profile.ui.viewmodel.GroupViewModel

class QuestionGroupAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val groups = mutableListOf<GroupViewModel>()

    var groupClickListener: GroupClickedListener? = null

    private var totalNumOfQuestions = 0
    private var numOfQuestionsAnswered = 0
    private var started = false

    fun setGroups(newGroups: List<GroupViewModel>) {
        groups.clear()
        groups.addAll(newGroups)
        numOfQuestionsAnswered = newGroups.sumBy { it.numOfFinishedQuestions }
        totalNumOfQuestions = newGroups.sumBy { it.numOfQuestionsInGroup }
        // Started becomes true once at least one question in any group is finished. For example, 0
        // of 12 answered keeps the progress row hidden, and 1 of 12 shows it.
        started = numOfQuestionsAnswered > 0
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (started) {
            if (holder is GroupViewHolder) {
                when {
                    // Groups other than "general" are enabled only if the "general" group is
                    // completed, and they default to enabled when there is no such group. The
                    // "general" group itself is always enabled.
                    groups[position - 1].slug != "general" ->
                        groups.firstOrNull { it.slug == "general" }?.completed ?: true
                    else -> true
                }.run {
                    // Position 0 is the progress row, so group rows read groups[position - 1].
                    holder.init(groupClickListener, groups[position - 1], this)
                }
            } else if (holder is ProgressViewHolder) {
                if (started) {
                    holder.init(numOfQuestionsAnswered, totalNumOfQuestions)
                }
            }
        } else {
            if (holder is GroupViewHolder) {
                if (position == 0) {
                    holder.init(groupClickListener, groups[position], true)
                } else {
                    // Later groups get no listener and are shown disabled until the first answer
                    // exists.
                    holder.init(listener = null, group = groups[position], enabled = false)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        val groupSize = groups.size
        return if (started) {
            groupSize + 1
        } else {
            groupSize
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // While not started, every row is a group row, whatever the view type.
        return if (viewType == ViewType.GROUP.value || !started) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.row_product_group, parent, false)
            GroupViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.row_progress, parent, false)
            ProgressViewHolder(view)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && started) {
            ViewType.PROGRESS.value
        } else {
            ViewType.GROUP.value
        }
    }

    interface GroupClickedListener {
        fun onGroupClicked(slug: String)
    }

    enum class ViewType(val value: Int) {
        GROUP(0),
        PROGRESS(1)
    }

}
