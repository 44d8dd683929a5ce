/*
 * Base activity that sets the subclass's layout and supplies shared UI behaviour: one reusable
 * loading dialog, error dialogs whose message depends on the exception, and status-bar helpers. An
 * HTTP error receiver is registered with the local broadcast manager for the action
 * "RxErrorHandler" in onResume and unregistered in onPause, so it receives broadcasts only while
 * the activity is resumed. A single dim overlay view is attached to the content frame.
 * tintBackground and unTintBackground must be called in pairs, because a stack of requested bottom
 * margins decides the overlay's current margin and when it is removed.
 */
package com.elbevia.base.ui

import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.elbevia.app.R
import com.elbevia.app.network.HttpErrorReceiver
import com.elbevia.app.network.RetrofitException
import com.elbevia.app.network.response.errors.ErrorResponse
import com.elbevia.app.ui.DialogFactory
import com.elbevia.app.ui.MVPView
import com.elbevia.base.utils.AndroidVersionUtils
import java.net.SocketTimeoutException
import java.util.Stack

abstract class BaseActivity : AppCompatActivity(), MVPView {
    private var progressDialog: AlertDialog? = null
    private var pauseAnalyticsOnLifecycleEvents: Boolean = true
    /**
     * True between onStart and onStop.
     */
    private var isStarted: Boolean = false
    private var httpErrorReceiver: HttpErrorReceiver? = null

    //Tint background support
    private var tint: View? = null
    /**
     * Bottom margins requested by tintBackground, newest on top; its size is the number of
     * outstanding tints.
     */
    private val tintMargins = Stack<Int>()

    /**
     * Layout resource that onCreate passes to setContentView.
     */
    abstract val contentViewId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        setContentView(contentViewId)

        tint = View(this).apply {
            // Black at alpha 0xAA, so the content behind stays partly visible.
            setBackgroundColor(0xAA_00_00_00.toInt())
            // Clickable, so touches do not reach the views underneath; a tap on the overlay acts
            // as a back press.
            isClickable = true
            layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            setOnClickListener {
                onBackPressed()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        isStarted = true
    }

    fun setStatusBarColorInt(colorInt: Int) {
        AndroidVersionUtils.lollipopAndNewer {
            findViewById<View?>(R.id.status_bar_bg)?.run {
                // Reassigning the same layout params requests a new layout pass after the colour
                // change.
                val wrapper = layoutParams
                setBackgroundColor(colorInt)
                layoutParams = wrapper
            }
        }
    }

    fun lightenStatusBarIcons(lighten: Boolean) {
        AndroidVersionUtils.marshmallowAndNewer {
            // Assigns the whole flag set, so any other system UI flags are cleared; true sets only
            // the light-status-bar flag.
            window.decorView.systemUiVisibility = if (lighten) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0
        }
    }

    override fun onResume() {
        super.onResume()
        // The receiver is created once and reused on every later resume.
        if (shouldUseHttpErrorReceiver() && this.httpErrorReceiver == null) {
            this.httpErrorReceiver = HttpErrorReceiver()
        }
        httpErrorReceiver?.let {
            LocalBroadcastManager.getInstance(this)
                    .registerReceiver(it, IntentFilter("RxErrorHandler"))
        }
    }

    override fun onPause() {
        super.onPause()
        this.httpErrorReceiver?.let {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
        }
    }

    override fun onStop() {
        super.onStop()
        isStarted = false
    }

    override fun finish() {
        // Dismisses before calling super.finish, because hideLoader skips its work once
        // isFinishing is true.
        hideLoader()
        super.finish()
    }

    override fun onDestroy() {
        // Dismissed directly because hideLoader would skip its work while the activity is
        // finishing.
        progressDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
        super.onDestroy()
    }

    override fun showLoader() {
        if (!isDestroyed && !isFinishing) {
            // A single dialog instance is created lazily and reused; showing is skipped once the
            // activity is finishing or destroyed.
            progressDialog = progressDialog ?: DialogFactory.getLoadingDialog(this).create()
            progressDialog?.run {
                if (!isShowing) {
                    show()
                }
            }
        }
    }

    override fun hideLoader() {
        if (!isDestroyed && !isFinishing) {
            progressDialog?.run {
                if (isShowing) {
                    dismiss()
                }
            }
        }
    }

    override fun showError(@StringRes errorMessageRes: Int) {
        val errorMessage = getString(errorMessageRes)
        showError(errorMessage)
    }

    override fun showError(errorMessage: String) {
        DialogFactory.showErrorDialog(supportFragmentManager, errorMessage)
    }

    override fun showError(e: Throwable) {
        // Falls back to the generic error string.
        showError(e, getString(R.string.error))
    }

    /**
     * Not open and always true, so every subclass gets the receiver.
     */
    protected fun shouldUseHttpErrorReceiver(): Boolean = true

    fun showError(e: Throwable, defaultError: String) {
        // A socket-timeout cause gives the timeout text, kind NETWORK gives the connection text,
        // and HTTP uses the message read from the response; any other kind, and any non-Retrofit
        // error, uses defaultError.
        val finalMessage = (e as? RetrofitException)?.run {
            if (cause is SocketTimeoutException) getString(R.string.network_timeout)
            else when (kind) {
                RetrofitException.Kind.NETWORK -> getString(R.string.network_connection_error)
                RetrofitException.Kind.HTTP -> ErrorResponse.getMessageFromResponse(this)
                else -> defaultError
            }
        } ?: defaultError
        showError(finalMessage)
    }

    //Allow any Activity to tint its own background by passing the margins they want applied
    //You can call this multiple times to add multiple tints. Use unTintBackground() to pop them
    fun tintBackground(marginBottom: Int) {
        // Before onCreate tint is null, so the call does nothing and pushes no margin.
        tint?.run {
            val layoutParams = layoutParams as FrameLayout.LayoutParams

            when {
                parent != null -> {
                    // While the overlay is attached its margin only grows: pushing 50 and then 100
                    // sets 100, and a later 30 keeps 100; every call still pushes its margin so
                    // that unTintBackground can pop it.
                    if (marginBottom > layoutParams.bottomMargin)
                        layoutParams.apply {
                            bottomMargin = marginBottom

                        }.also {
                            this.layoutParams = it
                        }
                }
                else -> {
                    (this@BaseActivity.findViewById<FrameLayout>(android.R.id.content))?.run {
                        layoutParams.apply {
                            this.bottomMargin = marginBottom
                        }.also {
                            addView(tint, it)
                        }
                    }
                }
            }
            tintMargins.push(marginBottom)
        }
    }

    //This remove whatever tint is on top
    //it will not impact a tint that was added before it
    fun unTintBackground() {
        when {
            // An unmatched call has nothing to undo.
            tintMargins.isEmpty() -> {
                return
            }
            // Last outstanding tint: removes the overlay; the margin left on its params is
            // overwritten when the overlay is next attached.
            tintMargins.size == 1 -> {
                tintMargins.pop()
                this.findViewById<View>(android.R.id.content).run {
                    (this as FrameLayout).removeView(tint)
                }
            }
            else -> {
                val layoutParams = this.tint?.layoutParams as? FrameLayout.LayoutParams

                // Pop the previous evaluate the previous one without changing anything
                //At this point, we know we still have an entry in the tintMargins, since we ruled out tintMargins.size == 1
                // so this max is safe.
                layoutParams?.apply {
                    tintMargins.pop()
                    // Restores the largest remaining margin: after 100, 50 and 30, one pop keeps
                    // 100.
                    bottomMargin = java.util.Collections.max(tintMargins)
                }?.apply {
                    tint?.layoutParams = this
                }
            }
        }
    }
}
