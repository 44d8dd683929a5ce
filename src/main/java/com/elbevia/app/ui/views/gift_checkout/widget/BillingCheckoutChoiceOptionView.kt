/*
 * Shows a payment choice with an image, reusing CheckoutChoiceOptionView's option and selection
 * state. The base init block calls the overridable init, so this class's init runs during base
 * construction and inflates the payment layout instead of the default one. It then applies the
 * option and redraws the selection. initFromOption adds the image on top of the base title and
 * subtitle handling.
 */
package com.elbevia.app.ui.views.gift_checkout.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.elbevia.app.R
import com.makeramen.roundedimageview.RoundedImageView

class BillingCheckoutChoiceOptionView(context: Context) :
    CheckoutChoiceOptionView(context) {

    override fun init(attrs: AttributeSet?) {
        inflate(context, R.layout.view_checkout_choice_option_payment, this)
        attrs?.let {
            val array = context.obtainStyledAttributes(it, R.styleable.CheckoutChoiceOptionView)
            // Omits the subtitle, so options built from attributes here always show none.
            option = CheckoutChoiceOptionView.Option(
                array.getString(R.styleable.CheckoutChoiceOptionView_CheckoutChoiceOptionView_title).orEmpty(),
                array.getInt(
                    R.styleable.CheckoutChoiceOptionView_CheckoutChoiceOptionView_image,
                    R.drawable.ic_credit_card
                )
            )
            isOptionSelected = array.getBoolean(R.styleable.CheckoutChoiceOptionView_CheckoutChoiceOptionView_selected, false)
            array.recycle()
        }
        initFromOption()
        toggleSelection()
    }

    /**
     * Unlike the base class, the title font stays regular whether or not the option is selected.
     * Only the container state, checkmark and title color follow isOptionSelected.
     */
    override fun toggleSelection() {
        findViewById<RelativeLayout>(R.id.optionContainer).isSelected = isOptionSelected
        findViewById<RoundedImageView>(R.id.optionCheckmark).visibility = if (isOptionSelected) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.optionTitle).typeface =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                resources.getFont(R.font.aktiv_grotesk_ss2)
            } else {
                ResourcesCompat.getFont(context, R.font.aktiv_grotesk_ss2)
            }
        val color = if (isOptionSelected) {
            ContextCompat.getColor(context, R.color.red)
        } else {
            ContextCompat.getColor(context, R.color.charcoal)
        }
        if (isSelected) {
            findViewById<TextView>(R.id.optionTitle).alpha = 1f
        } else {
            findViewById<TextView>(R.id.optionTitle).alpha = 0.7f
        }
        findViewById<TextView>(R.id.optionTitle).setTextColor(color)
    }

    override fun initFromOption() {
        super.initFromOption()
        // Skipped when there is no option or no image id, leaving the previous image in place.
        option?.imageResource?.let { findViewById<ImageView>(R.id.optionImage).setImageResource(it) }
    }
}
