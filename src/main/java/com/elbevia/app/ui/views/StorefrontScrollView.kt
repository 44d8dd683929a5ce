/*
 * A ScrollView that hands the new and old vertical offsets of each scroll change to one optional
 * callback, before the superclass handles it; setting a callback replaces the previous one.
 */
package com.elbevia.app.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class StorefrontScrollView : ScrollView {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    private var scrollListener: ((Int, Int) -> Unit)? = null

    fun setScrollListener(scrollListener: (Int, Int) -> Unit) {
        this.scrollListener = scrollListener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        scrollListener?.invoke(t, oldt)
        super.onScrollChanged(l,t,oldl,oldt)
    }

}
