/*
 * Draws three concentric, faint circles that pulse in a staggered wave while the view is attached
 * to a window. build adds one PulseView per circle, each with a larger radius than the last, and
 * gathers their scale and alpha animators into one AnimatorSet. Attaching starts the set and
 * detaching cancels it. The listener restarts the set each time it ends, and the shared isPulsing
 * flag tells a natural end apart from a cancel.
 */
package com.elbevia.app.ui.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import com.elbevia.app.utils.UIUtils
import java.util.ArrayList

public class PulsingCirclesView : RelativeLayout {
    /**
     * The loop builds one PulseView and one group of animators per circle.
     */
    private val circlesCount: Int = 3
    /**
     * Length in milliseconds of one direction of each animation and the base for the stagger
     * delay.
     */
    private val duration: Long = 300
    /**
     * Set when the set starts and cleared on cancel, so onAnimationEnd restarts the set only after
     * a natural finish.
     */
    private var isPulsing: Boolean = false
    /**
     * One paint, configured in init before build, is shared by every PulseView.
     */
    private val paint = Paint()
    private var animatorSet: AnimatorSet? = null

    constructor(context: Context?) : super(context) { init() }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) { init() }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { init() }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) { init() }

    private fun init() {
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.setColor(0x10FFFFFF)
        build()
    }

    private fun build() {
        // The base circle size is 80 dp converted to pixels.
        val circleSize: Float = UIUtils.pxFromDp(context, 80.0f)
        var delay: Long
        val animators = ArrayList<Animator>()
        for (i in 0..circlesCount - 1) {
            // The radius grows by 45% of the base per circle: with a base of 80 px the radii are
            // 80, 116 and 152.
            val view = PulseView(context, i * 0.45f * circleSize + circleSize)
            addView(view)
            // The start delays are i × 300 × 0.8, giving 0, 240 and 480 ms, so the pulse travels
            // outward.
            delay = (i * duration * 0.8).toLong()

            // Only the inner circles scale; the outermost one only fades.
            if (i < circlesCount - 1) {
                val scaleX = ObjectAnimator.ofFloat(view, "ScaleX", 1f, 1.1f)
                // With one REVERSE repeat, each animator plays forward and then back, taking 600
                // ms after its delay.
                scaleX.repeatCount = 1
                scaleX.repeatMode = ValueAnimator.REVERSE
                scaleX.startDelay = delay
                scaleX.duration = duration
                animators.add(scaleX)
                val scaleY = ObjectAnimator.ofFloat(view, "ScaleY", 1f, 1.1f)
                scaleY.repeatCount = 1
                scaleY.repeatMode = ValueAnimator.REVERSE
                scaleY.startDelay = delay
                scaleY.duration = duration
                animators.add(scaleY)
            }
            val alpha = ObjectAnimator.ofFloat(view, "Alpha", 0.3f, 1.0f)
            alpha.repeatCount = 1
            alpha.repeatMode = ValueAnimator.REVERSE
            alpha.startDelay = delay
            alpha.duration = duration
            animators.add(alpha)
        }

        val animatorSet = AnimatorSet()
        animatorSet.interpolator = LinearInterpolator()
        animatorSet.addListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animator: Animator) {
                isPulsing = true
            }
            override fun onAnimationRepeat(animator: Animator) {
            }
            override fun onAnimationEnd(animator: Animator) {
                // cancel() also ends the set, after onAnimationCancel has cleared isPulsing
                val wasPulsing = isPulsing
                isPulsing = false
                // Restart so the pulse keeps looping, unless it was cancelled
                if (wasPulsing) animator.start()
            }
            override fun onAnimationCancel(animator: Animator) {
                isPulsing = false
            }
        })
        // Because the animators run together, one cycle ends when the outermost circle's fade
        // finishes at 480 + 600 = 1080 ms.
        animatorSet.playTogether(animators)
        this.animatorSet = animatorSet

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The set is created once in init, so each attach restarts the same set.
        animatorSet?.start()
    }

    override fun onDetachedFromWindow() {
        animatorSet?.cancel()
        super.onDetachedFromWindow()
    }

    private inner class PulseView : View {
        /**
         * The radius is fixed at construction and used on every draw.
         */
        private val radius: Float

        constructor(context: Context, radius: Float) : super(context) {
            this.radius = radius
        }

        override fun onDraw(canvas: Canvas) {
            // The circle is centred on the canvas, using integer halves of its size, and is drawn
            // with the outer view's shared paint.
            canvas.drawCircle((canvas.width / 2).toFloat(), (canvas.height / 2).toFloat(), radius, paint)
        }
    }

}
