/*
 * Wires the complete-profile button to an optional callback, run on each click.
 */
package com.elbevia.app.profile.ui.viewholder

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.elbevia.app.R

class ReadyForMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun init(function: (() -> Unit)?) {
        (itemView.findViewById<Button>(R.id.completeProfile)).setOnClickListener {
            // With a null callback, clicks do nothing.
            function?.invoke()
        }
    }

}
