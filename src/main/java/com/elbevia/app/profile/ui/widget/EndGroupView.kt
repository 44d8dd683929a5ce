/*
 * Full-screen end-of-group overlay that pops its image with a rebound spring, fades in the title
 * and subtitle, then hides itself. show makes the view visible, starts the animations and
 * schedules hide after 2500 ms. hide resets alphas and scales and pushes a value into
 * finishObservable, which show returns to callers.
 */
package com.elbevia.app.profile.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.elbevia.app.R
import com.facebook.rebound.SimpleSpringListener
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringSystem
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.jetbrains.anko.backgroundResource

class EndGroupView : LinearLayout {
    val finishObservable = PublishSubject.create<Any>()
    val springSystem = SpringSystem.create()
    val spring: Spring = springSystem.createSpring()
    private val imageScaleListener = object : SimpleSpringListener() {
        override fun onSpringUpdate(spring: Spring) {
            val value = spring.getCurrentValue()
            // Maps the spring value to a scale: 0 gives 0.5 and 1 gives 1.1, and overshoot past 1
            // briefly enlarges the image further.
            val scale = 0.5f + 0.6f * value.toFloat()
            findViewById<ImageView>(R.id.image).scaleX = scale
            findViewById<ImageView>(R.id.image).scaleY = scale
        }
    }

    constructor(context: Context?) : super(context) { initView() }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) { initView() }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) { initView() }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes) { initView() }

    private fun initView() {
        View.inflate(context, R.layout.view_end_group, this)
        visibility = View.GONE
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        backgroundResource = R.drawable.end_group_view_bg
    }

    fun setTitle(text: String) {
        findViewById<TextView>(R.id.title).text = text
    }

    fun setSubTitle(text: String) {
        findViewById<TextView>(R.id.subtitle).text = text
    }

    fun show(): Observable<Any> {
        visibility = View.VISIBLE
        spring.springConfig.friction = 6.0
        spring.springConfig.tension = 150.0
        // Removing first keeps repeated show calls from stacking duplicate listeners on the shared
        // spring.
        spring.removeListener(imageScaleListener)
        spring.addListener(imageScaleListener)

        spring.endValue = 1.0

        // The title fades from its current alpha after 200 ms and the subtitle after 300 ms, each
        // over 400 ms.
        findViewById<TextView>(R.id.title).animate()
            .setStartDelay(200)
            .setDuration(400)
            .alpha(1f)
            .withEndAction { findViewById<TextView>(R.id.title).alpha = 1f }

        findViewById<TextView>(R.id.subtitle).animate()
            .setStartDelay(300)
            .setDuration(400)
            .alpha(1f)
            .withEndAction { findViewById<TextView>(R.id.subtitle).alpha = 1f }

        postDelayed({ hide() }, 2500)

        return finishObservable
    }

    fun hide() {
        visibility = View.GONE

        // Resetting alpha and scale to zero means the next show fades and scales the views in
        // again.
        listOf(findViewById<TextView>(R.id.title), findViewById<TextView>(R.id.subtitle)).forEach { it.alpha = 0f }

        findViewById<ImageView>(R.id.image).apply {
            scaleX = 0f
            scaleY = 0f
        }

        spring.endValue = 0.0

        // Each hide emits one item; because this is a PublishSubject, subscribers that attach
        // afterwards miss it.
        finishObservable.onNext(Any())
    }
}
