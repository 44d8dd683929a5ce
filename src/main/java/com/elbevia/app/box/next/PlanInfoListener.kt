/*
 * Callbacks for taps on the plan summary's shipping date, frequency and discount areas.
 */
package com.elbevia.app.box.next

interface PlanInfoListener {

    fun onShippingDateClick()

    fun onFrequencyInfoClick()

    fun onDiscountInfoClick()

}
