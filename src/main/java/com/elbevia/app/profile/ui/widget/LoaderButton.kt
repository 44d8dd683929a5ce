/*
 * Stacks a DSCButton and a centred ProgressBar in a FrameLayout; showLoader and hideLoader switch
 * between them, and clicks are exposed as an Observable.
 */
package com.elbevia.app.profile.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.elbevia.base.ui.DSCButton
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable

/**
 * A button (text from android:text) that is replaced by a spinner while its action is loading.
 */
class LoaderButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val button = DSCButton(context)
    private val progress = ProgressBar(context)

    init {
        // Only android:text is requested, so it sits at index 0 of the typed array, which is
        // recycled right after reading.
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        button.text = a.getText(0)
        a.recycle()
        addView(button, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // Starts in the idle state, with the spinner gone.
        hideLoader()
    }

    fun buttonClickObservable(): Observable<Unit> = button.clicks()

    fun showLoader() {
        button.isEnabled = false
        // Alpha 0 rather than GONE keeps the button's size, so the frame and the spinner over it
        // don't shrink while loading.
        button.alpha = 0f
        progress.visibility = VISIBLE
    }

    fun hideLoader() {
        button.isEnabled = true
        button.alpha = 1f
        progress.visibility = GONE
    }
}
