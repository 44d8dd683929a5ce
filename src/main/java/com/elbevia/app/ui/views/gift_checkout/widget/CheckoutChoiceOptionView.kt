/*
 * Shows one selectable checkout option as a title, an optional subtitle and a checkmark, styled by
 * whether it is selected. Assigning option redraws the text through initFromOption, and assigning
 * isOptionSelected restyles the view through toggleSelection, so callers only need to set
 * properties. The init block calls the open init, letting subclasses swap the layout and styling
 * during construction. Subclasses may also override toggleSelection, initFromOption and reset.
 * Option holds the displayed data and compares without its image.
 */
package com.elbevia.app.ui.views.gift_checkout.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.elbevia.app.R
import com.makeramen.roundedimageview.RoundedImageView

open class CheckoutChoiceOptionView(context: Context) : LinearLayout(context) {

    /**
     * Assigning null clears the title and hides the subtitle through reset.
     */
    var option: Option? = null
        set(value) {
            field = value
            initFromOption()
        }

    var isOptionSelected: Boolean = false
        set(value) {
            field = value
            toggleSelection()
        }

    init {
        init(null)
    }

    /**
     * Ends by calling initFromOption and toggleSelection directly, so the view is drawn even when
     * no attributes were given and neither setter ran.
     */
    protected open fun init(attrs: AttributeSet?) {
        inflate(context, R.layout.view_checkout_choice_option, this)
        attrs?.let {
            val array = context.obtainStyledAttributes(it, R.styleable.CheckoutChoiceOptionView)
            option = Option(
                array.getString(R.styleable.CheckoutChoiceOptionView_CheckoutChoiceOptionView_title).orEmpty(),
                array.getInt(
                    R.styleable.CheckoutChoiceOptionView_CheckoutChoiceOptionView_image,
                    R.drawable.ic_credit_card
                ),
                array.getString(R.styleable.CheckoutChoiceOptionView_CheckoutChoiceOptionView_subtitle)
            )
            isOptionSelected =
                array.getBoolean(R.styleable.CheckoutChoiceOptionView_CheckoutChoiceOptionView_selected, false)
            array.recycle()
        }
        initFromOption()
        toggleSelection()
    }

    protected open fun toggleSelection() {
        findViewById<RelativeLayout>(R.id.optionContainer).isSelected = isOptionSelected
        findViewById<RoundedImageView>(R.id.optionCheckmark).visibility =
            if (isOptionSelected) View.VISIBLE else View.GONE
        val typefaceFont = if (isOptionSelected) R.font.aktiv_grotesk_ss2_semibold else R.font.aktiv_grotesk_ss2
        // Resources.getFont exists from API 26 (O); older devices go through ResourcesCompat,
        // which resolves the same font resource.
        findViewById<TextView>(R.id.optionTitle).typeface =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                resources.getFont(typefaceFont)
            } else {
                ResourcesCompat.getFont(context, typefaceFont)
            }
        // For example, setting isOptionSelected = true shows the checkmark, marks the container
        // selected and draws a red semibold title; false gives a regular charcoal title.
        val color = if (isOptionSelected) {
            ContextCompat.getColor(context, R.color.red)
        } else {
            ContextCompat.getColor(context, R.color.charcoal)
        }
        findViewById<TextView>(R.id.optionTitle).setTextColor(color)
    }

    protected open fun initFromOption() {
        option?.let { option ->
            findViewById<TextView>(R.id.optionTitle).text = option.title
            // optionSubtitle is looked up with safe calls, so a layout without that view is
            // skipped rather than crashing.
            option.subtitle?.let {
                findViewById<TextView>(R.id.optionSubtitle)?.text = it
                findViewById<TextView>(R.id.optionSubtitle)?.visibility = View.VISIBLE
            } ?: run {
                findViewById<TextView>(R.id.optionSubtitle)?.visibility = View.GONE
            }
        } ?: run {
            reset()
        }
    }

    protected open fun setOptionEnabled(isEnabled: Boolean) {
        //no-op
    }

    protected open fun reset() {
        findViewById<TextView>(R.id.optionTitle).text = ""
        findViewById<TextView>(R.id.optionSubtitle)?.text = ""
        findViewById<TextView>(R.id.optionSubtitle)?.visibility = View.GONE
    }

    /**
     * JvmOverloads generates Java constructors for each trailing default, such as Option(title) or
     * Option(title, imageResource).
     */
    data class Option @JvmOverloads constructor(
        val title: String,
        @DrawableRes val imageResource: Int? = null,
        val subtitle: String? = null,
        var description: String? = null,
        val isOptionEnabled: Boolean = true
    ) {
        // The image resource is not part of equality
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Compares exact runtime classes, so null or any other type is unequal; for example
            // Option("Card", subtitle = "x") equals Option("Card", R.drawable.ic_credit_card,
            // "x").
            if (other?.javaClass != javaClass) return false
            other as Option
            return other.title == title &&
                    other.isOptionEnabled == isOptionEnabled &&
                    other.subtitle == subtitle &&
                    other.description == description
        }
    }
}
