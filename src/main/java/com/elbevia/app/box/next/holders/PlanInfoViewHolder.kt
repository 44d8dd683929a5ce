/*
 * Binds a plan summary row: the short next ship date, a pluralized frequency in months, and the
 * discount as a whole percent, with an icon tinted green only when a discount exists. Taps on the
 * three info areas go to an optional PlanInfoListener, wired once at construction so rebinding
 * never adds handlers.
 */
package com.elbevia.app.box.next.holders

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elbevia.app.R
import com.elbevia.app.box.next.PlanInfoListener
import com.elbevia.app.box.viewmodel.BoxPlanInfoViewModel
import com.elbevia.app.utils.DateUtils
import com.elbevia.app.utils.setTint

class PlanInfoViewHolder(itemView: View, listener: PlanInfoListener?) : RecyclerView.ViewHolder(itemView) {

    private val shippingDate = itemView.findViewById<TextView>(R.id.plan_shipping_date)
    private val frequency = itemView.findViewById<TextView>(R.id.plan_frequency)
    private val discount = itemView.findViewById<TextView>(R.id.plan_discount)
    private val planDiscountIcon = itemView.findViewById<ImageView>(R.id.plan_discount_icon)

    init {
        itemView.findViewById<LinearLayout>(R.id.plan_shipping_info).setOnClickListener {
            listener?.onShippingDateClick()
        }

        itemView.findViewById<LinearLayout>(R.id.plan_frequency_info).setOnClickListener {
            listener?.onFrequencyInfoClick()
        }

        itemView.findViewById<LinearLayout>(R.id.plan_discount_info).setOnClickListener {
            listener?.onDiscountInfoClick()
        }
    }

    fun bind(boxPlanInfoViewModel: BoxPlanInfoViewModel) {
        shippingDate.text = DateUtils.getShortDate(boxPlanInfoViewModel.nextShipDate)
        // The frequency is passed twice, once to choose the plural form and once as the format
        // argument.
        frequency.text = itemView.resources.getQuantityString(R.plurals.plan_frequency_months, boxPlanInfoViewModel.frequency, boxPlanInfoViewModel.frequency)
        // A null discount counts as zero here, so the icon falls back to the dark text color.
        val discountValue = boxPlanInfoViewModel.currentDiscount ?: 0f
        discount.text = itemView.context.getString(R.string.percent_off, formatDiscount(boxPlanInfoViewModel.currentDiscount))
        val tintColorRes = if (discountValue > 0.0f) R.color.discount_green else R.color.text_dark
        planDiscountIcon.setTint(tintColorRes)
    }

    /**
     * Turns a fraction into a truncated whole percent, e.g. 0.155 gives 15.5 and then 15; null
     * yields 0.
     */
    private fun formatDiscount(discount: Float?) = discount ?.let { (it * 100).toInt() } ?: 0
}
