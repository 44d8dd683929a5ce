/*
 * Empty holder for the history list's header row; it binds no data.
 */
package com.elbevia.app.box.history

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class BoxHistoryHeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
