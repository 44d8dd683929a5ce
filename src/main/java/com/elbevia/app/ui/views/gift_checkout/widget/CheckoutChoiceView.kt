/*
 * Builds a single-choice list of checkout option rows and reports which option is selected.
 * setOptions rebuilds every child row for the given Mode, which picks the row class and its
 * padding, and then selects the first row. Clicking a row, calling setSelectedOption or assigning
 * listener all go through toggleSelectedOptions or notifyListenerOptionSelected, so the listener
 * hears about each change in selection. The options list and the child views are kept in the same
 * order and are cleared together.
 */
package com.elbevia.app.ui.views.gift_checkout.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.elbevia.app.R
import org.jetbrains.anko.dip

class CheckoutChoiceView : LinearLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    companion object {
        // Value in dp, turned into pixels with dip() when it is applied as the bottom padding
        // between rows.
        private const val OPTION_VIEW_BOTTOM_PADDING = 8
    }

    interface OptionSelectedListener {
        fun onOptionSelected(option: CheckoutChoiceOptionView.Option)
    }

    enum class Mode {
        GENERAL, BILLING, SHIPPING, GENERAL_LIGHTER
    }

    /**
     * Assigning a listener reports the current selection to it straight away, so it starts in sync
     * without waiting for a click.
     */
    var listener: OptionSelectedListener? = null
        set(value) {
            field = value
            notifyListenerOptionSelected()
        }

    private val options: MutableList<CheckoutChoiceOptionView> = mutableListOf()

    /**
     * Only the row whose option equals the last element gets 0 bottom padding; for example, with
     * three options the first two get 8dp. An empty list leaves the view empty and selects
     * nothing.
     */
    fun setOptions(newOptions: List<CheckoutChoiceOptionView.Option>, mode: Mode) {
        removeAllViews()
        options.clear()
        newOptions.forEach { option ->
            addOption(option, mode, if (newOptions.last() == option) 0 else context.dip(OPTION_VIEW_BOTTOM_PADDING))
        }
        if (options.isNotEmpty()) toggleSelectedOptions(options.first())
    }

    /**
     * Adds a [CheckoutChoiceOptionView] or subclass to [CheckoutChoiceView]
     */
    private fun addOption(option: CheckoutChoiceOptionView.Option, mode: Mode, bottomPadding: Int) {
        val optionView = when (mode) {
            Mode.BILLING -> BillingCheckoutChoiceOptionView(context)
            Mode.GENERAL -> CheckoutChoiceOptionView(context)
            // Shipping rows get the hint text before the option is assigned; the row reads it only
            // later, on a click.
            Mode.SHIPPING -> {
                ShippingChoiceOptionView(context).apply {
                    if (!option.isOptionEnabled) {
                        val hintMessage = context.getString(R.string.disabled_item_hint)
                        setUpDisabledHint(hintMessage)
                    }
                }
            }
            Mode.GENERAL_LIGHTER -> CheckoutChoiceOptionViewLighter(context)
        }

        optionView.apply {
            this.option = option

            // Shipping rows keep whatever padding they have and do not get the bottom padding.
            if (mode != Mode.SHIPPING) {
                setPadding(0, 0, 0, bottomPadding)
            }

            setOnClickListener {
                toggleSelectedOptions(optionView)
            }
        }

        addView(optionView)
        options.add(optionView)
    }

    /**
     * Marks only the given row as selected and clears every other row, so at most one row stays
     * selected.
     */
    private fun toggleSelectedOptions(currentlySelected: CheckoutChoiceOptionView) {
        options.forEach { optionView ->
            optionView.isOptionSelected = optionView == currentlySelected
        }

        notifyListenerOptionSelected()
    }

    private fun notifyListenerOptionSelected() {
        selectedOption?.let { currentlySelected ->
            listener?.onOptionSelected(currentlySelected)
        }
    }

    /**
     * If no row holds an equal option, nothing changes and the listener is not called.
     */
    fun setSelectedOption(selectedOption: CheckoutChoiceOptionView.Option) {
        options.filter { it.option == selectedOption }.firstOrNull()?.let {
            toggleSelectedOptions(it)
        }
    }

    /**
     * Computed from the rows each time it is read; it is null when there are no rows.
     */
    val selectedOption: CheckoutChoiceOptionView.Option?
        get() = options.filter { it.isOptionSelected }.map { it.option }.firstOrNull()
}
