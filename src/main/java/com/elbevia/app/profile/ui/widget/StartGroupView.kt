/*
 * Full-screen start-of-group overlay that fades in an image, title and subtitle in sequence and
 * hides itself after 2000 ms. Callers set the content, call show and subscribe to the returned
 * finishObservable, which receives one item each time hide runs.
 */
package com.elbevia.app.profile.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.elbevia.app.R
import com.elbevia.app.utils.setVisible
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.jetbrains.anko.backgroundColor

class StartGroupView : FrameLayout {
    val finishObservable = PublishSubject.create<Any>()

    constructor(context: Context) : super(context) { initView() }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { initView() }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) { initView() }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes) { initView() }

    private fun initView() {
        View.inflate(context, R.layout.view_start_group, this)
        // isInEditMode is true only in the layout editor preview, so the overlay starts hidden
        // when the app runs.
        setVisible(isInEditMode)
        backgroundColor = ContextCompat.getColor(context, R.color.darkNavy90)
    }

    /**
     * Expects a drawable resource id, which is passed straight to setImageResource.
     */
    fun setImage(imageDrawable: Int) {
        findViewById<ImageView>(R.id.image).setImageResource(imageDrawable)
    }

    fun setTitle(text: String) {
        findViewById<TextView>(R.id.title).text = text
    }

    fun setSubTitle(text: String) {
        findViewById<TextView>(R.id.subtitle).text = text
    }

    fun show(): Observable<Any> {
        visibility = View.VISIBLE

        // The fades start at 100, 200 and 300 ms and each lasts 400 ms, so all finish by 700 ms,
        // well before the 2000 ms hide.
        findViewById<ImageView>(R.id.image).animate()
            .setStartDelay(100)
            .setDuration(400)
            .alpha(1f)
            .withEndAction { findViewById<ImageView>(R.id.image).alpha = 1f }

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

        postDelayed({ hide() }, 2000)
        return finishObservable
    }

    fun hide() {
        visibility = View.GONE

        // Zeroing alpha lets the next show fade each view in again.
        listOf(findViewById<ImageView>(R.id.image), findViewById<TextView>(R.id.title), findViewById<TextView>(R.id.subtitle))
            .forEach { it.alpha = 0f }

        // Only current subscribers of the PublishSubject receive this item, so subscribe to the
        // result of show before the delay elapses.
        finishObservable.onNext(Any())
    }
}
