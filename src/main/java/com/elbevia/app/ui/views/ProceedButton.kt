/*
 * A continue button that can also show a price. Every constructor inflates the button layout,
 * hides the divider and the price, and routes clicks on continueBtn to the onProceedClicked
 * callback. The label is changed through setButtonText. The price appears only after
 * setPriceEnabled(true), while setPrice just updates the nested PriceView.
 */
package com.elbevia.app.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.elbevia.app.R
import com.elbevia.app.utils.setVisible

class ProceedButton : FrameLayout {

    /**
     * The callback is read at click time, so it can be assigned after construction. While it is
     * null, clicks do nothing.
     */
    var onProceedClicked: (() -> Unit)? = null

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.view_proceed_button, this)
        setPriceEnabled(false)
        findViewById<RelativeLayout>(R.id.continueBtn).setOnClickListener { onProceedClicked?.invoke() }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.view_proceed_button, this)
        setPriceEnabled(false)
        findViewById<RelativeLayout>(R.id.continueBtn).setOnClickListener { onProceedClicked?.invoke() }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.view_proceed_button, this)
        setPriceEnabled(false)
        findViewById<RelativeLayout>(R.id.continueBtn).setOnClickListener { onProceedClicked?.invoke() }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        inflate(context, R.layout.view_proceed_button, this)
        setPriceEnabled(false)
        findViewById<RelativeLayout>(R.id.continueBtn).setOnClickListener { onProceedClicked?.invoke() }
    }


    fun setButtonText(textString: String) {
        findViewById<TextView>(R.id.continueTv).text = textString
    }

    /**
     * Resolves the string resource and passes the text to the String overload.
     */
    fun setButtonText(@StringRes textRes: Int) {
        setButtonText(context.getString(textRes))
    }

    /**
     * The nested PriceView rounds the value to two decimals. It stays hidden until
     * setPriceEnabled(true) is called.
     */
    fun setPrice(price: Float) {
        findViewById<PriceView>(R.id.priceView).setPrice(price)
    }

    /**
     * The divider and the price are toggled together, so one never shows without the other.
     */
    fun setPriceEnabled(state: Boolean) {
        findViewById<TextView>(R.id.divider).setVisible(state)
        findViewById<PriceView>(R.id.priceView).setVisible(state)
    }
}
