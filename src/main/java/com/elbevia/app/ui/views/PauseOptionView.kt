/*
 * A selectable card for one pause length. Every constructor funnels into init, which inflates the
 * card layout and, when XML attributes are present, writes the month count and a matching singular
 * or plural unit label. setShipDate fills in a formatted shipping line afterwards. setSelected
 * ties the checkmark's visibility to the view's selected state.
 */
package com.elbevia.app.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import com.elbevia.app.R
import com.elbevia.app.utils.setVisible
import com.makeramen.roundedimageview.RoundedImageView

class PauseOptionView : RelativeLayout {
    constructor(context: Context?) : super(context) {
        init(null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init(attrs)
    }

    /**
     * The layout must be inflated first, because the findViewById calls below look up its
     * children. With attrs == null (the one-argument constructor), the month texts stay as the
     * layout defines them.
     */
    fun init(attrs: AttributeSet?) {
        inflate(context, R.layout.view_pause_option, this)
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PauseOptionView)
            // number of months shown by this option
            val month = typedArray.getInt(R.styleable.PauseOptionView_pauseMonths, 1)
            val monthTV = findViewById<TextView>(R.id.number_of_month)
            monthTV.text = month.toString()
            findViewById<TextView>(R.id.month).text = context.resources.getQuantityString(R.plurals.month, month)
            // The TypedArray is recycled only after the last read, since reading from it after
            // recycle is not valid.
            typedArray.recycle()
        }
    }

    /**
     * The date string is placed into the ships_date pattern through String.format, using the
     * default locale.
     */
    fun setShipDate(date: String) {
        val descFormatPattern = context.getString(R.string.ships_date)
        val shipDateText = String.format(descFormatPattern, date)
        findViewById<TextView>(R.id.ship_date).text = shipDateText
    }

    /**
     * Calling super first keeps the built-in selected state and its drawables in step, and the
     * checkmark shows only while the view is selected.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        val roundedImageView: RoundedImageView = findViewById(R.id.optionCheckmark)
        roundedImageView.setVisible(selected)
    }
}
