/*
 * A +/- quantity stepper bound to a mutable ProductCountViewModel. Assigning product draws the
 * count and button states through setUpView. Each button click first checks the model's bounds,
 * then changes count on the model itself, redraws, and passes the new count to the listener. Plan
 * users may go above maxValue, and every user is held at minValue or above. setCountListener must
 * be called before the first click that changes the count.
 */
package com.elbevia.app.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.elbevia.app.R
import com.elbevia.app.ui.viewmodel.ProductCountViewModel

class ProductCounterView : FrameLayout {
    /**
     * This is lateinit, so a click that changes the count before setCountListener has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: (Int) -> Unit
    var product: ProductCountViewModel? = null
        set(value) {
            // Assigning null stores null and leaves the last drawn numbers and button states on
            // screen.
            field = value
            value?.let { setUpView(it) }
        }

    /**
     * All four constructors inflate the same layout and attach identical click handlers, so any
     * change to the click logic has to be made in each one.
     */
    constructor(context: Context) : super(context) {
        FrameLayout.inflate(context, R.layout.view_product_counter, this)
        findViewById<ImageView>(R.id.view_product_count_plus).setOnClickListener {
            product?.let {
                // For example, with maxValue 5 and count 5, a plan user goes to 6, while for any
                // other user the click does nothing and the listener is not called.
                if (it.isPlanUser || it.count < it.maxValue) {
                    it.count++
                    setUpView(it)
                    listener.invoke(it.count)
                }
            }
        }
        findViewById<ImageView>(R.id.view_product_count_minus).setOnClickListener {
            product?.let {
                // At minValue the click is ignored, so the count never drops below the minimum
                // through this button.
                if (it.count > it.minValue) {
                    it.count--
                    setUpView(it)
                    listener.invoke(it.count)
                }
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        FrameLayout.inflate(context, R.layout.view_product_counter, this)
        findViewById<ImageView>(R.id.view_product_count_plus).setOnClickListener {
            product?.let {
                if (it.isPlanUser || it.count < it.maxValue) {
                    it.count++
                    setUpView(it)
                    listener.invoke(it.count)
                }
            }
        }
        findViewById<ImageView>(R.id.view_product_count_minus).setOnClickListener {
            product?.let {
                if (it.count > it.minValue) {
                    it.count--
                    setUpView(it)
                    listener.invoke(it.count)
                }
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        FrameLayout.inflate(context, R.layout.view_product_counter, this)
        findViewById<ImageView>(R.id.view_product_count_plus).setOnClickListener {
            product?.let {
                if (it.isPlanUser || it.count < it.maxValue) {
                    it.count++
                    setUpView(it)
                    listener.invoke(it.count)
                }
            }
        }
        findViewById<ImageView>(R.id.view_product_count_minus).setOnClickListener {
            product?.let {
                if (it.count > it.minValue) {
                    it.count--
                    setUpView(it)
                    listener.invoke(it.count)
                }
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        FrameLayout.inflate(context, R.layout.view_product_counter, this)
        findViewById<ImageView>(R.id.view_product_count_plus).setOnClickListener {
            product?.let {
                if (it.isPlanUser || it.count < it.maxValue) {
                    it.count++
                    setUpView(it)
                    listener.invoke(it.count)
                }
            }
        }
        findViewById<ImageView>(R.id.view_product_count_minus).setOnClickListener {
            product?.let {
                if (it.count > it.minValue) {
                    it.count--
                    setUpView(it)
                    listener.invoke(it.count)
                }
            }
        }
    }

    /**
     * Throws if no product has been assigned. A count below minValue is reported as minValue (min
     * 1 with count 0 returns 1), but a count above maxValue is returned as it is.
     */
    fun getCount(): Int {
        val currentProduct = product ?: throw IllegalStateException("Product wasn't initialized")
        return if (currentProduct.count < currentProduct.minValue) currentProduct.minValue else currentProduct.count
    }

    fun setCountListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    /**
     * Only the shown number is clamped; model.count is left unchanged. With min 1, max 5 and count
     * 7, a non-plan user sees 5 and a plan user sees 7.
     */
    private fun setUpView(model: ProductCountViewModel) {
        val count = when {
            model.count < model.minValue -> model.minValue
            model.count > model.maxValue && !model.isPlanUser -> model.maxValue
            else -> model.count
        }

        findViewById<TextView>(R.id.item_count).text = count.toString()
        // Uses the clamped value, so a stored count below minValue still disables minus.
        val isMinCount = count == model.minValue
        findViewById<ImageView>(R.id.view_product_count_minus).isEnabled = !isMinCount
        findViewById<ImageView>(R.id.view_product_count_minus).setColorFilter(ContextCompat.getColor(context, if (isMinCount) R.color.button_disabled else R.color.text_dark))
        // For the plan user showing 7 against max 5, this is false, and a non-plan user showing
        // the clamped 5 gets a disabled plus.
        val isMaxCount = count == model.maxValue

        // Plan users can always add; other users are limited to the max count
        findViewById<ImageView>(R.id.view_product_count_plus).isEnabled = model.isPlanUser || !isMaxCount
        findViewById<ImageView>(R.id.view_product_count_plus).setColorFilter(ContextCompat.getColor(context, if (isMaxCount && !model.isPlanUser) R.color.button_disabled else R.color.text_dark))
    }
}
