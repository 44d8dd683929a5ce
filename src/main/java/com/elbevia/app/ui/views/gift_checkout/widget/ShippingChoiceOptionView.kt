/*
 * Displays one shipping choice inside CheckoutChoiceView, using its own layout with a title,
 * subtitle, description, checkmark and hint text. Selection toggles the container's selected state
 * and shows or hides the checkmark. A disabled option has its text greyed out. If
 * setUpDisabledHint was called, clicking the disabled row hides the title block and shows the hint
 * message in its place.
 */
package com.elbevia.app.ui.views.gift_checkout.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.elbevia.app.R
import com.makeramen.roundedimageview.RoundedImageView
import org.jetbrains.anko.textColor

class ShippingChoiceOptionView : CheckoutChoiceOptionView {

    /**
     * Set by setUpDisabledHint and read only when the row is clicked, so it can be set after the
     * row is built.
     */
    private var allowDisabledHint: Boolean = false
    private var hintMessage: String? = null

    constructor(context: Context) : super(context)

    override fun init(attrs: AttributeSet?) {
        inflate(context, R.layout.view_shipping_choice_option, this)
        initFromOption()
        toggleSelection()
    }

    fun setUpDisabledHint(message: String) {
        allowDisabledHint = true
        hintMessage = message
    }

    /**
     * For a disabled option this sets a new click listener. That listener shows the hint only when
     * a hint was set up, and then sets isEnabled to false.
     */
    override fun toggleSelection() {
        findViewById<RelativeLayout>(R.id.optionContainer).apply {
            isSelected = isOptionSelected
        }
        findViewById<RoundedImageView>(R.id.optionCheckmark).visibility = if (isOptionSelected) View.VISIBLE else View.GONE

        val optionTitleContainer = findViewById<LinearLayout>(R.id.optionTitleContainer)

        option?.run {
            setOptionEnabled(isOptionEnabled)
            if (!isOptionEnabled) {
                setOnClickListener {
                    if (allowDisabledHint) {
                        optionTitleContainer.visibility = View.GONE
                        findViewById<TextView>(R.id.disabledOptionHint).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.disabledOptionHint).text = hintMessage
                        isEnabled = false
                    }
                }
            }
        }
    }

    /**
     * Applies the same colour to all three text fields: text_dark when enabled, text_disabled
     * otherwise.
     */
    override fun setOptionEnabled(enabled: Boolean) {
        @ColorRes val colorRes = if (enabled) R.color.text_dark else R.color.text_disabled
        val colorPrimary = ContextCompat.getColor(context, colorRes)

        findViewById<TextView>(R.id.optionTitle).textColor = colorPrimary
        findViewById<TextView>(R.id.optionSubtitle).textColor = colorPrimary
        findViewById<TextView>(R.id.optionDescription).textColor = colorPrimary
    }

    /**
     * Adds the description text after the base class has filled in the shared fields. It does
     * nothing while option is null.
     */
    override fun initFromOption() {
        super.initFromOption()
        option?.run {
            findViewById<TextView>(R.id.optionDescription).text = description
        }
    }
}
