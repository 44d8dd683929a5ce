/*
 * Wraps a row's checkout button so that tapping it calls the optional listener given to the
 * constructor; a null listener makes taps do nothing.
 */
package com.elbevia.app.box

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elbevia.app.R
import com.elbevia.base.ui.DSCButton

class CheckoutViewHolder(itemView: View, checkoutListener: (() -> Unit)?) : RecyclerView.ViewHolder(itemView) {

    private val checkoutButton: DSCButton = itemView.findViewById(R.id.box_checkout_button)

    init {
        checkoutButton.setOnClickListener { checkoutListener?.invoke() }
    }
}
