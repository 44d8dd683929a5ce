/*
 * Extension helpers for Android views, activities, animations, lists and strings. The visibility
 * helpers write only when the state differs. The keyboard helpers use the InputMethodManager from
 * the view's context, and the parameterless hideKeyboard finds the focused view in the hosting
 * activity and passes it to the one-argument version.
 */
package com.elbevia.app.utils

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber
import java.util.Random

/**
 * Below API 23 (M) nothing changes; the flags let content draw under the transparent status bar
 * with stable insets and ask for dark status-bar icons.
 */
fun Activity.setTransparentStatusBar() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
    }
}

/**
 * Hides the keyboard for the given view's window and clears its focus; with no argument a new
 * detached View takes its place.
 */
fun View.hideKeyboard(view: View? = null) {
    val viewObj = view ?: View(context)
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(viewObj.windowToken, 0)
    viewObj.clearFocus()
}

/**
 * The focused view is looked up both through a ContextWrapper's base context and through the
 * context as an Activity, so both branches may call the one-argument version.
 */
fun View.hideKeyboard() {
    (context as? ContextWrapper)?.baseContext?.run {
        (this as? Activity)?.currentFocus?.run { this@hideKeyboard.hideKeyboard(this) }
    }

    (context as? Activity)?.currentFocus?.run {
        this@hideKeyboard.hideKeyboard(this)
    }
}

/**
 * The receiver only supplies the context; the given view takes focus before the keyboard is
 * toggled with a forced show.
 */
fun View.showKeyboard(view: View) {
    view.requestFocus()
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.SHOW_IMPLICIT)
}

fun View.isVisible() = visibility == View.VISIBLE

fun View.setVisible(isVisible : Boolean) {
    if (isVisible) { this.visible() } else { this.gone() }
}

fun View.visible() {
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
}

fun View.gone() {
    if (visibility != View.GONE) {
        visibility = View.GONE
    }
}

fun View.invisible() {
    if (visibility != View.INVISIBLE) {
        visibility = View.INVISIBLE
    }
}

/**
 * Only onAnimationEnd runs the action; because an Animator also ends after a cancel, a cancelled
 * animator still calls it.
 */
fun ValueAnimator.addFinishListener(action: () -> Unit) {
    addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            action()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    })
}

fun Animation.addFinishListener(action: () -> Unit) {
    setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
            action()
        }

        override fun onAnimationStart(animation: Animation?) {
        }
    })
}

/**
 * Logs once through Timber and once directly to Logcat, tagged with the receiver's canonical class
 * name.
 */
fun Any.logD(s: String) {
    Timber.d(s)
    Log.d(javaClass.canonicalName, s)
}

fun View.getAbsoluteLocation() : Pair<Int, Int> {
    val locationOnScreen = IntArray(2)
    this.getLocationOnScreen(locationOnScreen)
    return Pair(locationOnScreen[0], locationOnScreen[1])
}

/**
 * Expects a non-empty string, because this[0] throws on an empty one.
 */
fun String.capFirst(): String
        = this[0].toUpperCase() + this.substring(1)

/**
 * Fisher–Yates shuffle on a copy, so the receiver is left unchanged; at step i the element swaps
 * with a random index in 0..i, so i=0 always swaps with itself. An empty list is returned as the
 * same instance.
 */
fun <T> List<T>.shuffle(): List<T> {
    if (this.isEmpty()) return this
    val rand = Random()
    val result = mutableListOf<T>()
    result.addAll(this)
    for (i in 0..size - 1) {
        val randomIndex = rand.nextInt(i + 1)
        val temp = result[i]
        result[i] = result[randomIndex]
        result[randomIndex] = temp
    }
    return result
}

fun <T : RecyclerView.ViewHolder> RecyclerView.Adapter<T>.inflate(@LayoutRes res: Int, parent: ViewGroup): View {
    return LayoutInflater.from(parent.context).inflate(res, parent, false)
}

fun ImageView.setTint(@ColorRes colorRes: Int) {
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)))
}

inline fun <A, B, C> Any.notNull(a: A?, b: B?, c: C?): Boolean {
    return a != null && b != null && c != null
}
