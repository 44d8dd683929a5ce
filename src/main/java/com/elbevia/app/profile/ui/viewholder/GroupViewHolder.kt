/*
 * Fills a question group row with its name, icon and completion state, then either enables it so
 * that clicks report the group's slug to the adapter's listener, or dims it and disables clicking.
 */
package com.elbevia.app.profile.ui.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elbevia.app.R
import com.elbevia.app.profile.ui.adapter.QuestionGroupAdapter
import com.elbevia.app.profile.ui.viewmodel.GroupViewModel
import com.facebook.drawee.view.SimpleDraweeView

class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun init(listener: QuestionGroupAdapter.GroupClickedListener?, group: GroupViewModel, enabled: Boolean) {
        (itemView.findViewById<TextView>(R.id.group_name)).text = group.name

        // A URI takes precedence over a resource id; if both are null, the icon view is not
        // changed.
        if(group.imageUri != null) {
            (itemView.findViewById<SimpleDraweeView>(R.id.group_icon)).setImageURI(group.imageUri, null)
        } else if(group.image != null) {
            (itemView.findViewById<SimpleDraweeView>(R.id.group_icon)).setImageResource(group.image!!)
        }

        // Unfinished groups show a count, for example 3 finished of 10 gives "3 / 10".
        if(group.completed) {
            (itemView.findViewById<TextView>(R.id.group_completion_state)).text = itemView.resources.getText(R.string.profile_group_completion_completed)
        } else {
            (itemView.findViewById<TextView>(R.id.group_completion_state)).text = "${group.numOfFinishedQuestions} / ${group.numOfQuestionsInGroup}"
        }

        // Disabled rows drop name and icon to 0.3 alpha and hide the completion text; enabled rows
        // restore full alpha and visibility.
        if(enabled) {
            (itemView.findViewById<TextView>(R.id.group_name)).alpha = 1f
            (itemView.findViewById<SimpleDraweeView>(R.id.group_icon)).alpha = 1f
            (itemView.findViewById<TextView>(R.id.group_completion_state)).visibility = View.VISIBLE

            itemView.setOnClickListener {
                // The listener may be null, in which case the click does nothing.
                listener?.onGroupClicked(group.slug)
            }
        } else {
            (itemView.findViewById<TextView>(R.id.group_name)).alpha = 0.3f
            (itemView.findViewById<SimpleDraweeView>(R.id.group_icon)).alpha = 0.3f
            (itemView.findViewById<TextView>(R.id.group_completion_state)).visibility = View.GONE

            // The empty listener replaces one set by an earlier enabled bind of the same view, so
            // a reused row stops reporting clicks.
            itemView.setOnClickListener { }
        }
    }

}
