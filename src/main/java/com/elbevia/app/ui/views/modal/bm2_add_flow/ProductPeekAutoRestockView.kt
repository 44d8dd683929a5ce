/*
 * Shows an auto-restock row holding a switch and an info icon, and forwards both interactions to
 * an optional ProductAutoRestockListener. Each constructor inflates the same layout into this view
 * and wires the switch's checked-change and the icon's click to the listener. Events raised before
 * setListener is called are dropped. setUpView writes the switch state and isAutoRestock reads it
 * back.
 */
package com.elbevia.app.ui.views.modal.bm2_add_flow

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.SwitchCompat

import com.elbevia.app.R
import com.elbevia.app.ui.views.modal.bm2_add_flow.listeners.ProductAutoRestockListener
import com.elbevia.app.utils.getAbsoluteLocation

import kotlinx.android.synthetic.main.product_peek_auto_restock.view.*

class ProductPeekAutoRestockView : RelativeLayout {

    // Stays null until setListener is called, so the safe calls in the handlers ignore any
    // interaction before then.
    private var listener: ProductAutoRestockListener? = null

    // All four constructors repeat the same inflate-and-wire steps, so the view works whether it
    // is built in code or from XML; the synthetic references to the switch and the icon can be
    // used only after inflate has attached the layout.
    constructor(context: Context?) : super(context) {
        inflate(getContext(), R.layout.product_peek_auto_restock, this)
        auto_restock_switch.setOnCheckedChangeListener { _, isChecked ->
            listener?.onRestockSwitchUpdated(isChecked)
        }

        auto_restock_info_icon.setOnClickListener {
            // Hands the listener the icon's location from getAbsoluteLocation together with its
            // current width.
            listener?.onInfoIconClick(auto_restock_info_icon.getAbsoluteLocation(), auto_restock_info_icon.width)
        }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflate(getContext(), R.layout.product_peek_auto_restock, this)
        auto_restock_switch.setOnCheckedChangeListener { _, isChecked ->
            listener?.onRestockSwitchUpdated(isChecked)
        }

        auto_restock_info_icon.setOnClickListener {
            listener?.onInfoIconClick(auto_restock_info_icon.getAbsoluteLocation(), auto_restock_info_icon.width)
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(getContext(), R.layout.product_peek_auto_restock, this)
        auto_restock_switch.setOnCheckedChangeListener { _, isChecked ->
            listener?.onRestockSwitchUpdated(isChecked)
        }

        auto_restock_info_icon.setOnClickListener {
            listener?.onInfoIconClick(auto_restock_info_icon.getAbsoluteLocation(), auto_restock_info_icon.width)
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        inflate(getContext(), R.layout.product_peek_auto_restock, this)
        auto_restock_switch.setOnCheckedChangeListener { buttonView, isChecked ->
            listener?.onRestockSwitchUpdated(isChecked)
        }

        auto_restock_info_icon.setOnClickListener {
            listener?.onInfoIconClick(auto_restock_info_icon.getAbsoluteLocation(), auto_restock_info_icon.width)
        }
    }

    // Assigning isChecked fires the checked-change handler whenever the value actually changes, so
    // calling this after setListener reports the new state as if the user had toggled it.
    fun setUpView(isAutoRestock: Boolean) {
        auto_restock_switch.isChecked = isAutoRestock
    }

    // Reads the live switch state, which reflects both user toggles and setUpView.
    fun isAutoRestock(): Boolean {
        return auto_restock_switch.isChecked
    }

    fun setListener(listener: ProductAutoRestockListener) {
        this.listener = listener
    }

}
