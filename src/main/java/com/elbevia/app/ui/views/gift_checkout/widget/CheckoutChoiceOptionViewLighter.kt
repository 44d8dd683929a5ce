/*
 * Presents a checkout option identical to CheckoutChoiceOptionView except that a selected title
 * turns tahoe green instead of red. Its init repeats the base init with the same layout and
 * attributes. Its toggleSelection repeats the base styling with only the selected color changed,
 * so changes to the base versions must be copied here to keep the two in step.
 */
package com.elbevia.app.ui.views.gift_checkout.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.elbevia.app.R
import com.makeramen.roundedimageview.RoundedImageView

open class CheckoutChoiceOptionViewLighter(context: Context) : CheckoutChoiceOptionView(context) {

    /**
     * Invoked from the base init block during construction, so it cannot rely on properties
     * declared in this class or its subclasses.
     */
    override fun init(attrs: AttributeSet?) {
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

    override fun toggleSelection() {
        findViewById<RelativeLayout>(R.id.optionContainer).isSelected = isOptionSelected
        findViewById<RoundedImageView>(R.id.optionCheckmark).visibility = if (isOptionSelected) View.VISIBLE else View.GONE
        val typefaceFont = if (isOptionSelected) R.font.aktiv_grotesk_ss2_semibold else R.font.aktiv_grotesk_ss2
        findViewById<TextView>(R.id.optionTitle).typeface =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                resources.getFont(typefaceFont)
            } else {
                ResourcesCompat.getFont(context, typefaceFont)
            }
        // For example, selecting the option shows the checkmark, switches the title to semibold
        // and colors it tahoe green; deselecting restores regular charcoal text.
        val color = if (isOptionSelected) {
            ContextCompat.getColor(context, R.color.tahoe_green)
        } else {
            ContextCompat.getColor(context, R.color.charcoal)
        }
        findViewById<TextView>(R.id.optionTitle).setTextColor(color)
    }
}
