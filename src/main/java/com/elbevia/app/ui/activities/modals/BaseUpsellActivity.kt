package com.elbevia.app.ui.activities.modals

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.ScrollView

import androidx.appcompat.widget.Toolbar

import com.elbevia.app.R
import com.elbevia.app.utils.UIUtils
import com.facebook.drawee.view.SimpleDraweeView

abstract class BaseUpsellActivity : BaseModalActivity() {

    /**
     * View.NO_ID means no toolbar layout, so there is no toolbar to resize.
     */
    override fun getToolbarLayoutId(): Int = View.NO_ID

    override fun getResizedToolbar(): Toolbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Consuming every touch stops the user from scrolling.
        findViewById<ScrollView>(R.id.scrollView)?.setOnTouchListener { _, _ -> true }

        // Push the image down so that it sits at the bottom of the screen
        findViewById<ScrollView>(R.id.scrollView)?.post {
            // post runs after layout, so image.bottom is measured. Example: screen 1920, bottom
            // 1500 gives topMargin 420.
            val screenHeight = UIUtils.getScreenHeight(this)

            val image = findViewById<SimpleDraweeView>(R.id.image)
            val imageBottom = image.bottom

            if (imageBottom < screenHeight) {
                val margin = screenHeight - imageBottom
                // The image's parent must be a RelativeLayout, or this cast throws.
                val layoutParams = image.layoutParams as RelativeLayout.LayoutParams
                layoutParams.topMargin = margin
                image.layoutParams = layoutParams
            }
        }
    }
}
