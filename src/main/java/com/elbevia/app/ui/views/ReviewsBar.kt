/*
 * Wraps the view_reviews_bar layout in a FrameLayout so the bar can be built from code or from
 * XML. Every constructor inflates that layout into this view, so its children exist as soon as
 * construction ends.
 */
package com.elbevia.app.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.elbevia.app.R

class ReviewsBar : FrameLayout {

    constructor(context: Context) : super(context) {
        FrameLayout.inflate(context, R.layout.view_reviews_bar, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        FrameLayout.inflate(context, R.layout.view_reviews_bar, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        FrameLayout.inflate(context, R.layout.view_reviews_bar, this)
    }

    /**
     * The four-argument FrameLayout constructor exists only from API 21 on, so this path is
     * unavailable on older platforms.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        FrameLayout.inflate(context, R.layout.view_reviews_bar, this)
    }
}
