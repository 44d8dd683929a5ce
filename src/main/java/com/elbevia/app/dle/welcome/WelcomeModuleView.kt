/*
 * Renders a welcome card from a WelcomeViewModel. setViewModel fills in the message and the
 * action, and load then shows the stored greeting either at once or typed out one character at a
 * time, along with icon and message fade-in animations. Dependencies are injected in the
 * constructor. The presenter is bound when the view attaches to a window and released when it
 * detaches, which also clears any running typing subscription. Taps on the action button and on
 * the inline action span reach callers through one debounced stream, and load progress is reported
 * as LOADED or FAILED through a subject.
 */
package com.elbevia.app.dle.welcome

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.di.component.dle.DaggerWelcomeComponent
import com.elbevia.app.dle.ModuleView
import com.elbevia.app.domain.interactors.StarterSetUseCase
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.ui.activities.BoxActivity
import com.elbevia.app.ui.activities.modals.account.UpdateBillingModal
import com.elbevia.app.ui.activities.webview.SimpleWebViewActivity
import com.elbevia.app.ui.views.ClickableColoredSpan
import com.elbevia.app.ui.views.CustomTypefaceSpan
import com.elbevia.app.utils.setVisible
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.subjects.PublishSubject
import org.jetbrains.anko.backgroundColor
import timber.log.Timber
import java.util.concurrent.TimeUnit

class WelcomeModuleView(context: Context) : LinearLayout(context), DLEWelcomeModuleView {

    /**
     * Set by setViewModel and read by load; while it is still null, load shows nothing.
     */
    private var greetingText: String? = null
    /**
     * This field and the two use cases are lateinit and filled by component.inject in init, so
     * they are ready before any other method runs.
     */
    protected lateinit var presenter: WelcomePresenter
    protected lateinit var starterSetUseCase: StarterSetUseCase
    protected lateinit var customerUseCase: CustomerUseCase

    /**
     * Clicks of the standalone action button; it is assigned in init after inflation, because the
     * button only exists once the layout is inflated.
     */
    private val actionClickObservable: Observable<Unit>
    /**
     * Fed by the clickable span when the action text sits inside the message.
     */
    internal val actionClickSubject = PublishSubject.create<Unit>()
    
    /**
     * Merges button clicks and span clicks and emits only after 300 ms with no further click, so a
     * quick double tap yields one event; each call builds a new merged stream.
     */
    fun getActionClickObservable(): Observable<Unit> {
        return Observable.merge(actionClickObservable, actionClickSubject).debounce(300, TimeUnit.MILLISECONDS)
    }

    /**
     * As a PublishSubject, it delivers only the LOADED or FAILED states raised after a subscriber
     * joins.
     */
    private val loadedEvents = PublishSubject.create<ModuleView.State>()
    /**
     * Cleared rather than disposed on detach, so it still accepts subscriptions if the view is
     * attached again.
     */
    internal val compositeDisposable = CompositeDisposable()

    /**
     * Read only in setViewModel, so setEligibleForBoxPreview has to be called first to affect the
     * top spacer.
     */
    private var isEligibleForBoxPreview: Boolean = false

    init {
        val applicationComponent = (context.applicationContext as App).dataLayerComponent
        val component = DaggerWelcomeComponent.builder()
                .dataLayerComponent(applicationComponent)
                .build()
        component.inject(this)

        View.inflate(context, R.layout.module_view_welcome, this)
        orientation = LinearLayout.VERTICAL
        backgroundColor = ContextCompat.getColor(context, R.color.module_background)

        val buttonTextView = findViewById<TextView>(R.id.action)
        actionClickObservable = buttonTextView.clicks()

        if (DSCShop.useNewLogos()) {
            val appIconDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.dls_logo_400x400)
            val logoView: ImageView = findViewById(R.id.appIcon)
            logoView.setImageDrawable(appIconDrawable)
        }
    }

    fun setViewModel(welcomeViewModel: WelcomeViewModel) {
        this.setVisible(true)
        val dummyTopView = findViewById<View>(R.id.dummy_margin_view)
        // The spacer is shown only when the card is not eligible for box preview.
        dummyTopView.setVisible(!isEligibleForBoxPreview)

        greetingText = welcomeViewModel.greeting

        // Inline case: the action text is appended to the message and made a tappable span, and
        // the separate button is hidden.
        if (welcomeViewModel.actionNextToMessage) {
            val builder = StringBuilder()
            builder.append(welcomeViewModel.message)
            builder.append(" ")
            builder.append(welcomeViewModel.actionText)

            val actionView = findViewById<TextView>(R.id.action)
            actionView.setVisible(false)

            val message = SpannableString(builder)

            welcomeViewModel.actionText?.let { actionText ->
                val start = builder.indexOf(actionText)
                actionView.setVisible(false)
                // A start of 0, which happens when the action text is empty or opens the message,
                // adds no span.
                if (start > 0) {
                    val purpleSpan = object : ClickableColoredSpan(ContextCompat.getColor(context, R.color.colorPrimary)) {
                        override fun onClick(widget: View) {
                            actionClickSubject.onNext(Unit)
                        }
                    }
                    message.setSpan(purpleSpan, start, start + actionText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    message.setSpan(CustomTypefaceSpan(ResourcesCompat.getFont(context, R.font.circular_bold)), start, start + actionText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            val messageView = findViewById<TextView>(R.id.message)
            messageView.text = message
            // Without LinkMovementMethod the TextView would not pass taps to the clickable span.
            messageView.movementMethod = LinkMovementMethod.getInstance()
        } else {
            val messageView = findViewById<TextView>(R.id.message)
            messageView.text = welcomeViewModel.message
            val actionView = findViewById<TextView>(R.id.action)
            actionView.setVisible(true)
            // Button case: a null action text hides the button instead of leaving it blank.
            welcomeViewModel.actionText?.let {
                actionView.text = it
            } ?: run {
                actionView.setVisible(false)
            }
        }
    }

    fun load(shouldAnimate: Boolean) {
        val greetingView = findViewById<TextView>(R.id.greeting)
        // Returns early when the view already shows the stored greeting, so repeated calls do not
        // restart the animations.
        if (greetingView.text == greetingText) return

        greetingText?.let {
            if (shouldAnimate) {
                // before the first draw, replace the layout's soft line breaks with explicit newlines
                // so the text keeps its final wrapping while it is typed out character by character
                val viewTreeObserver = greetingView.viewTreeObserver
                // The full greeting is set right after this listener is added, so the layout read
                // in onPreDraw is wrapped for the final text.
                viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        // Removed first so that the rewrite and the typing run once, not on every
                        // later draw.
                        greetingView.viewTreeObserver.removeOnPreDrawListener(this)

                        val builder = StringBuilder(it)

                        val layout = greetingView.layout
                        val lines = layout.lineCount
                        if (lines > 1) {
                            for (i in 0 until lines) {
                                var index = greetingView.layout.getLineEnd(i)
                                if (index <= 0 || index >= builder.length) {
                                    break
                                }
                                index--
                                builder.deleteCharAt(index)
                                // Deleting and then inserting at the same index swaps one
                                // character in place, so with a one-character separator such as \n
                                // the offsets of later lines stay valid.
                                builder.insert(index, System.getProperty("line.separator"))
                            }
                        }
                        greetingView.text = ""

                        val chars = builder.toString().toCharArray()
                        // Emits each character index, and concatMap delays each one by 30 ms in
                        // turn, so a 40-character greeting takes about 1.2 s to type.
                        Observable.range(0, chars.size)
                                .doOnSubscribe { startIconAnimation() }
                                .doOnComplete { startMessageAnimation() }
                                .map { chars[it] }
                                .concatMap { Observable.just(it).delay(30, TimeUnit.MILLISECONDS) }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        {
                                            // observeOn puts this on the main thread, which is
                                            // needed because delay emits on RxJava's computation
                                            // scheduler.
                                            greetingView.text = "${greetingView.text}$it"
                                        },
                                        {
                                            Timber.d(it.message)
                                        })
                                .addTo(compositeDisposable)
                        // Returning false skips this frame's draw, so the full greeting does not
                        // flash before typing starts.
                        return false
                    }
                })
                greetingView.text = it
            } else {
                greetingView.text = it
                startIconAnimation()
                startMessageAnimation()
                // The instant path reports LOADED without waiting for any animation to finish.
                loadedEvents.onNext(ModuleView.State.LOADED)
            }
        }
    }

    internal fun startIconAnimation() {
        val logoView: View = findViewById(R.id.appIcon)
        // Animates to full size and opacity over 350 ms, then settles to 90% scale over another
        // 350 ms.
        val animation = logoView.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(350)
        animation.withEndAction {
            logoView.animate().scaleX(0.9f).scaleY(0.9f).setDuration(350).start()
        }
        animation.start()
    }

    internal fun startMessageAnimation() {
        val messageView: View = findViewById(R.id.message)
        // LOADED is emitted only when this 300 ms message fade ends; the action view fades in
        // alongside it.
        val messageAnimation = messageView.animate().alpha(1f).setDuration(300)
        messageAnimation.withEndAction {
            loadedEvents.onNext(ModuleView.State.LOADED)
        }
        messageAnimation.start()
        findViewById<View>(R.id.action).animate().alpha(1f).setDuration(300).start()
    }

    override fun onLoading() {

    }

    fun showBoxHistory() {
        BoxActivity.start(context, BoxActivity.StartWithBox.HISTORY)
    }

    fun showBillingUpdate() {
        // The cast requires the view to have been created with an Activity context and throws
        // ClassCastException otherwise.
        UpdateBillingModal.expand(context as Activity, UpdateBillingModal::class.java)
    }

    fun showTracking(trackingUrl: String) {
        SimpleWebViewActivity.startActivity(context, trackingUrl, context.getString(R.string.button_track_your_box))
    }

    fun showErrorMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.bindView(this)
    }

    override fun onDetachedFromWindow() {
        presenter.onViewDestroyed()
        // Clearing here stops an in-progress typing animation that would otherwise keep writing to
        // a detached view.
        compositeDisposable.clear()
        super.onDetachedFromWindow()
    }

    override fun onFailed() {
        this.setVisible(false)
        // Subscribers of getLoadedObservable learn that the card was hidden.
        loadedEvents.onNext(ModuleView.State.FAILED)
    }

    fun setRouter(router: WelcomeModuleRouter) {
        presenter.setRouter(router)
    }

    override fun getLoadedObservable(): PublishSubject<ModuleView.State> {
        return loadedEvents
    }

    fun setEligibleForBoxPreview(isEligibleForBoxPreview: Boolean) {
        this.isEligibleForBoxPreview = isEligibleForBoxPreview
    }

    fun invalidateView() {
        presenter.invalidate()
    }

    fun updateModule() {
        presenter.updateWelcome()
    }
}
