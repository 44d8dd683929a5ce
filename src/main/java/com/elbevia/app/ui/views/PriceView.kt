/*
 * Shows an amount as a currency sign, a whole part and an optional cents part, each in its own
 * TextView. The constructors call initViews, which reads the style attributes into fields, rounds
 * the amount to two decimals, inflates the price layout and loads the typeface. onFinishInflate
 * then binds the three views with ButterKnife and applies sizes, colours, typeface, strike-through
 * and the text. setUpPrice does the split into whole and cents, and subclasses can override it.
 * The public setters use the bound views, so they only work once binding has happened, because the
 * lateinit fields throw if read before that.
 */
package com.elbevia.app.ui.views

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import butterknife.BindView
import butterknife.ButterKnife
import com.elbevia.app.R
import com.elbevia.app.shop.DSCShop
import java.math.BigDecimal

open class PriceView : LinearLayoutCompat {
    companion object {

    }

    @BindView(R.id.currency)
    lateinit var currency: TextView

    @BindView(R.id.cents)
    lateinit var cents: TextView

    @BindView(R.id.currency_sign)
    lateinit var currencySign: TextView
    /**
     * Always held at scale 2, set by both initViews and setPrice, so its plain string always
     * contains a dot.
     */
    protected lateinit var price: BigDecimal
    /**
     * When true, a cents part of exactly "00" is hidden.
     */
    protected var simplify = false
    private var strikeThrough = false
    private var typeface: Typeface? = null
    /**
     * A font resource id, resolved into typeface in initViews.
     */
    protected var font = 0
    private var color = 0
    /**
     * These sizes are used as raw pixels, because getDimension returns pixels and the setters pass
     * COMPLEX_UNIT_PX.
     */
    private var currencySize = 0f
    private var centsSize = 0f
    private var currencySignSize = 0f
    private fun initViews(context: Context, attrs: AttributeSet?) {
        var amount = 0f

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PriceView)
            amount = typedArray.getFloat(R.styleable.PriceView_priceAmount, 0f)
            // Without a colour attribute the price takes the dark text colour.
            color = typedArray.getColor(R.styleable.PriceView_priceTextColor, ContextCompat.getColor(context, R.color.text_dark))
            currencySize = typedArray.getDimension(R.styleable.PriceView_currencySize, 30f)
            centsSize = typedArray.getDimension(R.styleable.PriceView_centsSize, 10f)
            currencySignSize = typedArray.getDimension(R.styleable.PriceView_currencySignSize, 10f)
            font = typedArray.getResourceId(R.styleable.PriceView_priceFont, R.font.elbevia_light)
            strikeThrough = typedArray.getBoolean(R.styleable.PriceView_priceStrikeThrough, false)
            // In XML, simplify defaults to true. In the code path without attributes it stays
            // false, so cents are always shown there.
            simplify = typedArray.getBoolean(R.styleable.PriceView_priceSimplify, true)
            // Negative amounts are rejected with an IllegalArgumentException.
            if (amount < 0) {
                throw IllegalArgumentException("price can't be negative")
            }
            typedArray.recycle()
        } else {
            color = ContextCompat.getColor(context, R.color.text_dark)
            font = R.font.elbevia_light
            currencySize = 30f
            centsSize = 10f
            // Without attributes, the currency sign uses the same size as the cents.
            currencySignSize = centsSize
        }
        // The float is widened to double and rounded HALF_UP to two places. For example, 19.999f
        // becomes 20.00, and 12.5f becomes 12.50.
        price = BigDecimal(amount.toDouble()).setScale(2, BigDecimal.ROUND_HALF_UP)
        LayoutInflater.from(context).inflate(R.layout.view_price, this)
        gravity = Gravity.CENTER
        // Resources.getFont exists only from API 26. Older versions load the font resource through
        // ResourcesCompat.
        typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            resources.getFont(font)
        } else {
            ResourcesCompat.getFont(context, font)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding must come before any of the three TextViews is touched.
        ButterKnife.bind(this)
        currency.setTextSize(TypedValue.COMPLEX_UNIT_PX, currencySize)
        cents.setTextSize(TypedValue.COMPLEX_UNIT_PX, centsSize)
        currencySign.setTextSize(TypedValue.COMPLEX_UNIT_PX, currencySignSize)
        currencySign.setTextColor(color)
        currencySign.text = DSCShop.getShopCurrencySymbol()
        currency.setTextColor(color)
        cents.setTextColor(color)
        setUpPrice()
        currencySign.typeface = typeface
        currency.typeface = typeface
        cents.typeface = typeface
        if (strikeThrough) {
            currencySign.paintFlags = currencySign.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            currency.paintFlags = currency.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            cents.paintFlags = cents.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    protected open fun setUpPrice() {
        // toPlainString avoids exponent notation. For example, 20.00 splits into "20" and "00",
        // and 7.50 splits into "7" and "50".
        val cost = price.toPlainString()
        val dot = cost.indexOf('.')
        currency.text = cost.substring(0, dot)
        val centsText = cost.substring(dot + 1, cost.length)
        // With simplify on, "00" hides the cents view (GONE). Any other value is shown with a
        // leading dot and made visible again.
        if (simplify && centsText == "00") {
            cents.visibility = View.GONE
        } else {
            cents.text = ".$centsText"
            cents.visibility = View.VISIBLE
        }
    }

    /**
     * Re-rounds the amount the same way initViews does and redraws it at once.
     */
    fun setPrice(amount: Float) {
        price = BigDecimal(amount.toDouble()).setScale(2, BigDecimal.ROUND_HALF_UP)
        setUpPrice()
    }

    /**
     * Takes a colour resource id and resolves it. setColorInt below takes an already resolved
     * colour value instead.
     */
    fun setColor(@ColorRes color: Int) {
        currencySign.setTextColor(ContextCompat.getColor(context, color))
        currency.setTextColor(ContextCompat.getColor(context, color))
        cents.setTextColor(ContextCompat.getColor(context, color))
    }
    fun setColorInt(@ColorInt color: Int) {
        currencySign.setTextColor(color)
        currency.setTextColor(color)
        cents.setTextColor(color)
    }

    /**
     * Gives the whole and cents parts the same pixel size and leaves the currency sign as it is.
     */
    fun setPriceSize(size: Float) {
        currency.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        cents.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    fun setDollarSignSize(size: Float) {
        currencySign.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    constructor(context: Context) : super(context) {
        initViews(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttrs: Int) : super(
        context,
        attrs,
        defStyleAttrs
    ) {
        initViews(context, attrs)
    }
}
