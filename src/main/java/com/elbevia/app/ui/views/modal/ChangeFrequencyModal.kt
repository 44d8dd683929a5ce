/*
 * Shows a modal where a subscriber can switch between monthly and every-two-months deliveries, or
 * pause the subscription. Callers set the current frequency and the next box date, then call
 * show(). show() rebuilds two choice options, each with a projected ship date, and preselects the
 * current plan. Picking an option stores it and enables Update only when it differs from the plan.
 * Update and Pause both hide the modal and report to the ChangeFrequencyListener.
 */
package com.elbevia.app.ui.views.modal

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.ui.views.gift_checkout.widget.CheckoutChoiceOptionView
import com.elbevia.app.ui.views.gift_checkout.widget.CheckoutChoiceView
import com.elbevia.app.utils.DateUtils
import com.elbevia.base.ui.DSCButton
import org.joda.time.DateTime

class ChangeFrequencyModal : BaseModalDialog, CheckoutChoiceView.OptionSelectedListener {

    private var frequencyListener: ChangeFrequencyListener? = null

    /**
     * The subscriber's existing plan, null until setCurrentFrequency runs; calculateDates needs it
     * set before show().
     */
    private var subscriptionSelection: Frequency? = null
    private var nextBoxDate: DateTime? = null
    /**
     * Frequency that Update reports; it changes only through onOptionSelected.
     */
    private var currentSelection: Frequency = Frequency.EVERY_MONTH
    /**
     * Maps each displayed Option back to its Frequency so a tap in the choice view can be
     * translated.
     */
    private val options: MutableMap<CheckoutChoiceOptionView.Option, Frequency> = mutableMapOf()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getViewLayout(): Int = R.layout.modal_change_frequency

    override fun init(context: Context) {
        super.init(context)

        findViewById<DSCButton>(R.id.update)
                .setOnClickListener {
                    // Hiding first also detaches the choice listener before control passes to the
                    // caller.
                    hide()
                    frequencyListener?.onChangeFrequencyClick(currentSelection.frequency)
                }

        findViewById<TextView>(R.id.pause_subscription)
                .setOnClickListener {
                    hide()
                    frequencyListener?.onPauseSubscriptionClick()
                }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)

        // isInEditMode is true in the layout editor preview, so the page is tracked only on real
        // devices.
        if (visibility == View.VISIBLE && !isInEditMode) {
            AnalyticsManager.trackPage("plan_frequency")
        }
    }

    fun setNextBoxDate(nextBoxDate: DateTime) {
        this.nextBoxDate = nextBoxDate
    }

    fun setCurrentFrequency(freq: Int) {
        // first() throws NoSuchElementException for any value other than 1 or 2.
        subscriptionSelection = Frequency.values().first { it.frequency == freq }
    }

    fun setFrequencyListener(frequencyListener: ChangeFrequencyListener) {
        this.frequencyListener = frequencyListener
    }

    override fun show() {
        selectCurrentFrequency()
        // The listener is attached after the options are rebuilt, and hide() clears it.
        findViewById<CheckoutChoiceView>(R.id.settings_selection_view).listener = this
        super.show()
    }

    override fun hide() {
        findViewById<CheckoutChoiceView>(R.id.settings_selection_view).listener = null
        super.hide()
    }

    private fun selectCurrentFrequency() {
        // Cleared so the map holds only the two Option objects created on this show.
        options.clear()
        val dateMap = calculateDates()
        val optionOne = CheckoutChoiceOptionView.Option(
                context.getString(Frequency.EVERY_MONTH.text),
                null,
                formatShippingDate(dateMap[Frequency.EVERY_MONTH]!!)
        )

        val optionTwo = CheckoutChoiceOptionView.Option(
                context.getString(Frequency.EVERY_TWO_MONTHS.text),
                null,
                formatShippingDate(dateMap[Frequency.EVERY_TWO_MONTHS]!!)
        )

        options[optionOne] = Frequency.EVERY_MONTH
        options[optionTwo] = Frequency.EVERY_TWO_MONTHS

        findViewById<CheckoutChoiceView>(R.id.settings_selection_view)
                .setOptions(options.keys.toList(), CheckoutChoiceView.Mode.GENERAL_LIGHTER)
        // Any plan other than monthly preselects the two-month option.
        val selectedOption = if (subscriptionSelection == Frequency.EVERY_MONTH) optionOne else optionTwo
        findViewById<CheckoutChoiceView>(R.id.settings_selection_view).setSelectedOption(selectedOption)
    }

    // Next shipping date for each frequency, based on the current plan; the monthly date never falls in the past.
    private fun calculateDates(): Map<Frequency, DateTime> {
        val currentFrequency = subscriptionSelection
        val currentNextBoxDate = nextBoxDate
        // Both values must have been set by their setters, or no dates are produced.
        if (currentFrequency == null || currentNextBoxDate == null) return emptyMap()

        val everyMonthDate: DateTime
        val everyTwoMonthsDate: DateTime

        if (currentFrequency == Frequency.EVERY_MONTH) {
            everyMonthDate = currentNextBoxDate
            everyTwoMonthsDate = currentNextBoxDate.plusMonths(1)
        } else {
            everyTwoMonthsDate = currentNextBoxDate
            // Example: on a two-month plan whose next box is two weeks away, one month earlier is
            // already past, so the monthly option keeps the same date; at six weeks away, the
            // monthly option ships about two weeks from now.
            everyMonthDate = if (currentNextBoxDate.minusMonths(1).isBeforeNow) {
                currentNextBoxDate
            } else {
                currentNextBoxDate.minusMonths(1)
            }
        }

        return mapOf(
                Frequency.EVERY_MONTH to everyMonthDate,
                Frequency.EVERY_TWO_MONTHS to everyTwoMonthsDate
        )
    }

    private fun formatShippingDate(date: DateTime): String {
        val formattedDate = DateUtils.getShortDate(date)
        // The ships_on string is a format pattern that takes the short date as its argument.
        return String.format(context.getString(R.string.ships_on), formattedDate)
    }

    override fun onOptionSelected(selectedOption: CheckoutChoiceOptionView.Option) {
        // An option missing from the map is ignored.
        options[selectedOption]?.let { option ->
            currentSelection = option
            // Update is enabled only when the picked frequency differs from the existing plan.
            findViewById<DSCButton>(R.id.update).isEnabled = option != subscriptionSelection
        }
    }

    interface ChangeFrequencyListener {
        fun onPauseSubscriptionClick()

        fun onChangeFrequencyClick(frequency: Int)
    }

    /**
     * frequency is the month count that is sent to the listener and matched in
     * setCurrentFrequency; text is a string resource id.
     */
    enum class Frequency(val frequency: Int, val text: Int) {
        EVERY_MONTH(1, R.string.every_month),
        EVERY_TWO_MONTHS(2, R.string.every_two_months)
    }
}
