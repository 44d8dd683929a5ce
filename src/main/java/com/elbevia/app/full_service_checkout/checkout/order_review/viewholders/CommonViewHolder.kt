/*
 * Base holder that inflates the given layout into the parent without attaching it, leaving
 * RecyclerView to attach the view later.
 */
package com.elbevia.app.full_service_checkout.checkout.order_review.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

abstract class CommonViewHolder(layoutId: Int, parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
)
