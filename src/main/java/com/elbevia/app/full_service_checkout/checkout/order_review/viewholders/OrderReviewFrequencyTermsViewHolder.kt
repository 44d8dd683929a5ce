/*
 * Fills a frequency-terms template with the plan price and billing interval. The two regexes are
 * built once per holder. Pattern.quote wraps the placeholder text so that its braces, brackets and
 * pipe match literally instead of acting as regex syntax.
 */
package com.elbevia.app.full_service_checkout.checkout.order_review.viewholders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elbevia.app.R
import com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel.OrderReviewFrequencyTermsItemVM
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.utils.ProductUtils

import java.util.regex.Pattern

import kotlin.text.Regex

class OrderReviewFrequencyTermsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

    private val frequencyTerms = itemView.findViewById<TextView>(R.id.order_review_frequency)

    private val amountPattern = Pattern.quote("\${amount}").toRegex()
    private val frequencyPattern = Pattern.quote("\${frequency [month|months]}").toRegex()

    fun bind(frequencyTermsVM: OrderReviewFrequencyTermsItemVM) {

        // A frequency above 1 gives, for example, "3 months". A frequency of 1 or less gives
        // "month", because trim drops the trailing space.
        val frequencyFormatted =
            if(frequencyTermsVM.frequency > 1) frequencyTermsVM.frequency.toString() + " months"
            else StringBuilder("month ").trim().toString()

        val priceFormatted = DSCShop.getShopCurrencySymbol() + ProductUtils.formatPriceDroppingZeroCents(frequencyTermsVM.price)

        // The price may contain '$', which must be inserted literally
        frequencyTerms.text = frequencyTermsVM.frequencyTerms
            .replace(amountPattern, Regex.escapeReplacement(priceFormatted))
            .replace(frequencyPattern, frequencyFormatted)
    }
}
