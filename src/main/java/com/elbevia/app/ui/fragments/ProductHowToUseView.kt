/*
 * Shows a product's usage tips as a vertical, horizontally padded list, one row per tip, with a
 * divider layout between rows. Assigning usageTips builds a UsageTipView for each tip and appends
 * it to this layout. Each row inflates its own image-and-caption layout when it is built, so its
 * tip setter can fill those views straight away.
 */
package com.elbevia.app.ui.fragments

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.elbevia.app.R
import com.elbevia.app.data.entity.products.HowToUse
import com.elbevia.app.utils.ImageUtil
import com.facebook.drawee.view.SimpleDraweeView
import org.jetbrains.anko.dip

class ProductHowToUseView : LinearLayout {

    var usageTips: List<HowToUse>? = null
        set(value) {
            field = value
            // A null list adds nothing. The rows are appended without removing existing children.
            value?.let {
                // Each tip gets its own view, filled in through its tip property as it is built.
                val howToViews = it.map { UsageTipView(context).apply { tip = it } }
                howToViews.forEach {
                    // The divider goes before every row except when the layout is still empty.
                    // Because inflate attaches the divider to this layout, childCount grows with
                    // it. For example, three tips on an empty view give five children: tip,
                    // divider, tip, divider, tip.
                    if (childCount > 0) {
                        inflate(context, R.layout.view_how_to_use_divider, this)
                    }
                    addView(it)
                }
            }

        }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttrs: Int, defStyleRres: Int) : super(context, attrs, defStyleAttrs, defStyleRres) {
        init()
    }

    private fun init() {
        orientation = LinearLayout.VERTICAL
        // The layout fills its parent in both directions. Any params later set by a parent layout
        // replace these.
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        // dip converts 24 density-independent pixels to pixels for the left and right padding. Top
        // and bottom padding stay at zero.
        setPadding(dip(24), 0, dip(24), 0)
        this.layoutParams = layoutParams
    }

    class UsageTipView(context: Context) : LinearLayout(context) {
        var tip: HowToUse? = null
            set(value) {
                field = value
                value?.let {
                    // ImageUtil chooses one image URI from the tip's masterImage and s3ImageUri.
                    findViewById<SimpleDraweeView>(R.id.image).setImageURI(ImageUtil.getHowToUseImageUriWithFallback(value.masterImage, value.s3ImageUri))
                    // tip has already been assigned from value above, so it reads the same caption
                    // as value.
                    findViewById<TextView>(R.id.description).text = tip?.caption
                }
            }

        init {
            // The layout is inflated at construction, so the views that the tip setter looks up
            // exist before any tip is assigned.
            inflate(context, R.layout.view_how_to_use_tip, this)
            orientation = LinearLayout.HORIZONTAL
        }
    }
}
