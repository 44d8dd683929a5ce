/*
 * Binds one image URI and a selection indicator into an item view, and exposes a spring that
 * animates the view's horizontal translation.
 */
package com.elbevia.base.ui.adapters

import android.net.Uri
import android.view.View
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.recyclerview.widget.RecyclerView
import com.elbevia.app.R
import com.elbevia.app.utils.invisible
import com.elbevia.app.utils.visible
import com.facebook.drawee.view.SimpleDraweeView

class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val imageView = itemView.findViewById<SimpleDraweeView>(R.id.image_view)
    private val indicator = itemView.findViewById<View>(R.id.indicator)
    /**
     * Low stiffness and low-bouncy damping make the view move back to translation 0 slowly, with a
     * slight overshoot, once the animation is started.
     */
    val translationX = SpringAnimation(itemView, SpringAnimation.TRANSLATION_X)
            .setSpring(SpringForce().apply {
                finalPosition = 0f
                dampingRatio = SpringForce.DAMPING_RATIO_LOW_BOUNCY
                stiffness = SpringForce.STIFFNESS_LOW
            })

    fun bind(image: Uri, isSelected: Boolean) {
        imageView.setImageURI(image, null)

        if (isSelected) {
            // The safe calls let layouts that have no indicator view still bind.
            indicator?.visible()
        } else {
            indicator?.invisible()
        }
    }
}
