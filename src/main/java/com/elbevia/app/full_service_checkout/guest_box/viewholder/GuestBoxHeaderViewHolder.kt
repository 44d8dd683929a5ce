/*
 * Recycler row for a header, with no binding or click handling.
 */
package com.elbevia.app.full_service_checkout.guest_box.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GuestBoxHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
