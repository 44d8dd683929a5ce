/*
 * A banner view that inflates its own layout at full width and 90dp height, exposes debounced
 * clicks on its follow-topics button, and cycles an icon through four drawables while attached to
 * a window. Every constructor repeats the same setup, so the click stream exists however the view
 * is built. Attaching starts a two-second timer that fades the icon out, swaps its image and fades
 * it back in. Detaching stops the fades, resets the icon and disposes the timer, so the cycle runs
 * only between attach and detach.
 */
package com.elbevia.app.oc.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.annotation.RequiresApi

import com.elbevia.app.R
import com.elbevia.app.utils.UIUtils
import com.elbevia.base.ui.DSCButton
import com.jakewharton.rxbinding4.view.clicks

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

import java.util.concurrent.TimeUnit

import org.jetbrains.anko.dip
import timber.log.Timber

class FollowTopicsBanner : RelativeLayout {

  /**
   * Drawable names resolved at runtime. The tick counter modulo 4 picks one, so the array must
   * hold at least four entries.
   */
  private val icons = arrayOf("deselected_bodymind", "deselected_lifestyle", "deselected_eatingrightish", "deselected_dumbstuff")
  /**
   * Holds the icon timer from attach until detach and is null outside that span.
   */
  private var animationSubscription: Disposable? = null

  /**
   * Emits once per burst of taps: debounce waits for 300 ms of quiet, so two taps 100 ms apart
   * give one emission 300 ms after the second. Emissions arrive on RxJava's computation scheduler,
   * not the main thread.
   */
  val followTopicClickedObservable: Observable<Unit>

  constructor(context: Context): super(context) {
    LayoutInflater.from(context).inflate(R.layout.follow_topics_banner, this)
    this.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
        context.dip(90))
    followTopicClickedObservable = findViewById<DSCButton>(R.id.follow_topics).clicks().debounce(300, TimeUnit.MILLISECONDS)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    LayoutInflater.from(context).inflate(R.layout.follow_topics_banner, this)
    this.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
        context.dip(90))
    followTopicClickedObservable = findViewById<DSCButton>(R.id.follow_topics).clicks().debounce(300, TimeUnit.MILLISECONDS)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
    LayoutInflater.from(context).inflate(R.layout.follow_topics_banner, this)
    this.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
        context.dip(90))
    followTopicClickedObservable = findViewById<DSCButton>(R.id.follow_topics).clicks().debounce(300, TimeUnit.MILLISECONDS)
  }

  @RequiresApi(21)
  constructor(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) : super(context, attrs, defStyle, defStyleRes) {
    LayoutInflater.from(context).inflate(R.layout.follow_topics_banner, this)
    this.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
        context.dip(90))
    followTopicClickedObservable = findViewById<DSCButton>(R.id.follow_topics).clicks().debounce(300, TimeUnit.MILLISECONDS)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // interval emits 0, 1, 2 and so on every 2 seconds. Because interval and delay both run off
    // the main thread, the chain moves back to it before each view change.
    animationSubscription = io.reactivex.rxjava3.core.Observable.interval(2, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext {
          // The fade-out lasts 700 ms, matching the delay below, so the image is swapped only once
          // the icon is fully transparent.
          findViewById<ImageView>(R.id.icon).animate()
              .alpha(0f)
              .setDuration(700)
              .start()

        }
        .delay(700, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext {
          // The tick picks the name: tick 5 gives 5 % 4 = 1, the second name. Tick 0 shows the
          // first name, the same image the detach reset uses.
          findViewById<ImageView>(R.id.icon).setImageResource(UIUtils.getDrawableResByName(context, icons[it.toInt() % 4]))
        }
        .doOnNext {
          // The fade-in also lasts 700 ms and ends 1.4 s into each 2 s tick, leaving the icon
          // fully visible for about 0.6 s.
          findViewById<ImageView>(R.id.icon).animate()
              .alpha(1f)
              .setDuration(700)
              .start()
        }
        .subscribe({  }, { e -> Timber.e(e, "Error from Rx Subscription") })

  }

  override fun onDetachedFromWindow() {
    // Cancels any running fade so it cannot keep changing the icon after detach.
    findViewById<ImageView>(R.id.icon).animate().cancel()
    // Resets to the first drawable so the next attach starts from the image tick 0 shows.
    findViewById<ImageView>(R.id.icon).setImageResource(UIUtils.getDrawableResByName(context, icons[0]))
    if (animationSubscription != null)
      // Disposing stops the timer along with any delayed swap still queued.
      animationSubscription?.dispose()
    animationSubscription = null
    super.onDetachedFromWindow()
  }
}
