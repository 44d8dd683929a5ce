/*
 * An abstract, empty RecyclerView view holder base typed by item type.
 */
package com.elbevia.app.ui.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
}
