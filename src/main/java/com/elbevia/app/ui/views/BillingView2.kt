/*
 * Reuses all of BillingView's wiring with a different layout, which must supply the child view ids
 * that BillingView's code looks up.
 */
package com.elbevia.app.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet

import com.elbevia.app.R

@SuppressLint("ViewConstructor")
class BillingView2 : BillingView {

    /**
     * A getter with no backing field, so the value is ready when the base constructor inflates.
     */
    override val layoutResourceId: Int
        get() = R.layout.partial_billing_view_2

    constructor(ctx: Context) : super(ctx)
    constructor(ctx: Context, attrs: AttributeSet?) : super(ctx, attrs)
    constructor(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr)
    constructor(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(ctx, attrs, defStyleAttr, defStyleRes)
}
