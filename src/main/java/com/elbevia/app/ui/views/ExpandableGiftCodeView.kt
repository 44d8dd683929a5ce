/*
 * Builds a vertical gift-code entry block from a layout resource, where tapping the call-to-action
 * text shows or hides the input row and its divider together. setUpView fills the call-to-action
 * and button labels from a view model. The two listener setters pass the typed code to the caller:
 * one on each validate-button press, the other on every text change.
 */
package com.elbevia.app.ui.views

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.elbevia.app.R
import com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel.OrderReviewGiftCodeItemVM
import com.elbevia.app.utils.setVisible
import com.elbevia.base.ui.DSCButton
import com.google.android.material.textfield.TextInputEditText

import org.jetbrains.anko.sdk15.listeners.textChangedListener

class ExpandableGiftCodeView(context: Context?) : LinearLayout(context) {

    /**
     * Tracks whether the tap handler last showed the input row; starts false, so the first tap
     * shows it.
     */
    private var isExpanded = false

    init {
        inflate(context, R.layout.view_expandable_gift_code, this)

        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        orientation = LinearLayout.VERTICAL

        findViewById<TextView>(R.id.order_review_gift_code_cta).setOnClickListener {
            findViewById<LinearLayout>(R.id.enter_gift_code_layout).setVisible(!isExpanded)
            findViewById<View>(R.id.gift_code_divider).setVisible(!isExpanded)
            // Flipped after the visibility calls, which therefore read the old state and apply its
            // opposite.
            isExpanded = !isExpanded
        }
    }

    fun setUpView(viewModel: OrderReviewGiftCodeItemVM) {
        findViewById<TextView>(R.id.order_review_gift_code_cta).text = viewModel.enterGiftCodeCtaText
        findViewById<DSCButton>(R.id.validate_gift_code_button).text = viewModel.validateGiftCodeCtaText
    }

    fun setGiftCodeValidationListener(listener: (String) -> Unit) {
        findViewById<DSCButton>(R.id.validate_gift_code_button).setOnClickListener {
            // The field is read when the button is pressed, so the callback gets the current text
            // rather than the text from when the listener was set.
            listener(findViewById<TextInputEditText>(R.id.gift_code).text.toString())
        }
    }

    fun setGiftCodeEnteredListener(codeEnteredListener: (String?) -> Unit) {
        findViewById<TextInputEditText>(R.id.gift_code).textChangedListener {
            // Fires on every edit, including deletions, so the callback can see partial or empty
            // codes; a null sequence is passed on as null.
            onTextChanged { charSequence, _, _, _ ->
                codeEnteredListener(charSequence?.toString())
            }
        }
    }
}
