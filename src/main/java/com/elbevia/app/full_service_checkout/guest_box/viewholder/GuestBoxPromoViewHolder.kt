/*
 * Shows a fixed freebies message in the promo row, chosen by shop. Shop code "ca" gets the
 * canadian_additional_freebies string and any other code gets additional_freebies. The row reads
 * no model data, so bind takes no arguments.
 */
package com.elbevia.app.full_service_checkout.guest_box.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elbevia.app.R
import com.elbevia.app.shop.DSCShop

class GuestBoxPromoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val textDelivery: TextView = itemView.findViewById(R.id.text_delivery)

    fun bind() {

        val additionalFreebies = if (DSCShop.getShopCode() == "ca") {
            itemView.resources.getString(R.string.canadian_additional_freebies)
        } else {
            itemView.resources.getString(R.string.additional_freebies)
        }

        textDelivery.text = additionalFreebies
    }
}
