/*
 * A vertical LinearLayout that turns a list of value props into rows, each with an image, a
 * headline and a caption. Each row is inflated from value_prop_row_view, filled and appended in
 * list order. Images load through a Fresco controller that starts animated images playing on its
 * own.
 */
package com.elbevia.app.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.elbevia.app.R
import com.elbevia.app.data.entity.products.ValueProp
import com.elbevia.app.utils.ImageUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView

class ValuePropsView : LinearLayout {
    constructor(context: Context?) : super(context) {
        orientation = LinearLayout.VERTICAL
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        orientation = LinearLayout.VERTICAL
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = LinearLayout.VERTICAL
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        orientation = LinearLayout.VERTICAL
    }

    /**
     * Rows are appended without removing earlier ones, so calling this twice with the same list
     * shows every prop twice. An empty list adds nothing.
     */
    fun setValueProps(valueProps: List<ValueProp>) {
        for (valueProp in valueProps) {
            // Passing this as parent with attachToRoot false lets the row's layout params resolve
            // against this view, while addView at the end of the loop does the actual attaching.
            val valuePropView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                    .inflate(R.layout.value_prop_row_view, this, false)

            val imageView = valuePropView.findViewById<SimpleDraweeView>(R.id.benef_imageView)
            val titleView = valuePropView.findViewById<TextView>(R.id.benef_title)
            val descriptionView = valuePropView.findViewById<TextView>(R.id.benef_description)
            // ImageUtil chooses the URI from masterImage and s3ImageUri. Building a fresh
            // controller replaces the drawee's default one, so auto-play takes effect for this
            // image.
            ImageUtil.getValuePropsImageUriWithFallback(valueProp.masterImage, valueProp.s3ImageUri).let {
                val controller = Fresco.newDraweeControllerBuilder().apply {
                    this.setUri(it)
                    setAutoPlayAnimations(true)
                }
                imageView.controller = controller.build()
            }
            titleView.text = valueProp.headline
            descriptionView.text = valueProp.caption
            titleView.text = valueProp.headline
            addView(valuePropView)
        }
    }
}
