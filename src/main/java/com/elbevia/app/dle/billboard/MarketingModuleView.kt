/*
 * A self-contained billboard widget. On construction it injects its dependencies, inflates its
 * layout and binds itself to the presenter as both view and navigator. The presenter delivers a
 * finished model through setViewModel, which fills the text, styles the button and starts the
 * background image load. The image result decides when the spinner goes away and whether the
 * widget stays visible. Module state reaches listeners through loadedEvents. Detaching from the
 * window unbinds the presenter, and the next attach binds it again.
 */
package com.elbevia.app.dle.billboard

import android.content.Context
import android.graphics.drawable.Animatable
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.di.component.dle.DaggerMarketingModuleComponent
import com.elbevia.app.dle.ModuleView
import com.elbevia.app.service.DeepLinkHandler
import com.elbevia.app.utils.setVisible
import com.elbevia.base.ui.DSCButton
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequest
import com.jakewharton.rxbinding4.view.clicks

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class MarketingModuleView(context: Context) : FrameLayout(context), DLEMarketingModelView, MarketingModuleNavigator {

    @Inject
    protected lateinit var presenter: MarketingModulePresenter

    @Inject
    protected lateinit var deepLinkHandler: DeepLinkHandler

    private val loadedEvents: PublishSubject<ModuleView.State> = PublishSubject.create()
    private val ctaClickObservable: Observable<Unit>

    init {
        AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.DLE_BILLBOARD_SHOWED)
        // Must run before the lateinit presenter and deepLinkHandler are used below; touching them
        // earlier throws.
        inject()
        // The layout must be inflated before any findViewById call, because the button is needed
        // to build the click stream.
        inflate(context, R.layout.module_marketing, this)

        val cta = findViewById<DSCButton>(R.id.billboard_cta)
        // Ignore repeated taps within 300 ms
        ctaClickObservable = cta.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
        deepLinkHandler.setContext(context)
        presenter.setNavigator(this)
        // ctaClickObservable has to be assigned first, since bindView subscribes to it immediately
        // and then calls onInit.
        presenter.bindView(this)
    }

    private fun inject() {
        DaggerMarketingModuleComponent.builder()
                .dataLayerComponent((context.applicationContext as App).dataLayerComponent)
                .build()
                .inject(this)
    }

    private fun setLoading(loading: Boolean) {
        // Shows the widget again in case an earlier image failure hid it, then shows either the
        // spinner or the content.
        this.setVisible(true)
        findViewById<ProgressBar>(R.id.progressLayout).setVisible(loading)
        findViewById<LinearLayout>(R.id.contentLayout).setVisible(!loading)
    }

    override fun setViewModel(viewModel: MarketingModuleViewModel) {
        loadImage(viewModel)
        setupHeaderAndBody(viewModel)
        setupCTA(viewModel)
        // LOADED is emitted as soon as the content is set, before the image finishes. A later
        // image failure also emits FAILED, so listeners can see both.
        loadedEvents.onNext(ModuleView.State.LOADED)
    }

    private fun loadImage(viewModel: MarketingModuleViewModel) {
        val controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(getControllerListener())
                .setImageRequest(ImageRequest.fromUri(viewModel.imageUri))
                .build()

        findViewById<SimpleDraweeView>(R.id.backgroundImage).controller = controller
    }

    private fun getControllerListener(): BaseControllerListener<ImageInfo> {
        return object : BaseControllerListener<ImageInfo>() {
            /**
             * Only the final image ends the loading state; intermediate images leave the spinner
             * showing.
             */
            override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                setLoading(false)
            }

            /**
             * On image failure the whole billboard is hidden, even though its text and button were
             * already filled.
             */
            override fun onFailure(id: String?, throwable: Throwable?) {
                setLoading(false)
                this@MarketingModuleView.setVisible(false)
                loadedEvents.onNext(ModuleView.State.FAILED)
            }
        }
    }

    private fun setupHeaderAndBody(viewModel: MarketingModuleViewModel) {
        // A null color means no view was bound at mapping time, so white is used.
        val headerColor = viewModel.headerTextColor ?: whiteColor
        val bodyColor = viewModel.bodyTextColor ?: whiteColor

        findViewById<TextView>(R.id.header).apply {
            text = viewModel.header
            setTextColor(headerColor)
        }

        findViewById<TextView>(R.id.body).apply {
            text = viewModel.body
            setTextColor(bodyColor)
        }
    }

    private fun setupCTA(viewModel: MarketingModuleViewModel) {
        val ctaLabelColor = viewModel.ctaLabelColor ?: whiteColor
        findViewById<DSCButton>(R.id.billboard_cta).apply {
            setTextColor(ctaLabelColor)
            // Without a color, the button keeps the background set by the layout.
            viewModel.ctaBackgroundColor?.let { setBackgroundColor(it) }
            text = viewModel.ctaLabel
        }
    }

    override fun openByDeepLink(link: String) {
        deepLinkHandler.handle(link, false)
    }

    override fun ctaClickObservable(): Observable<Unit> = ctaClickObservable

    override fun getLoadedObservable(): PublishSubject<ModuleView.State> = loadedEvents
    /**
     * Each color is resolved from resources on every read rather than cached.
     */
    override val orangeColor: Int
        get() = ContextCompat.getColor(context, R.color.accent_orange)
    override val whiteColor: Int
        get() = ContextCompat.getColor(context, R.color.white)
    override val darkTextColor: Int
        get() = ContextCompat.getColor(context, R.color.text_dark)
    override val darkestTextColor: Int
        get() = ContextCompat.getColor(context, R.color.text_darkest)
    override fun onLoading() {
        setLoading(true)
    }

    /**
     * Only reports failure to listeners; visibility is left unchanged.
     */
    override fun onFailed() {
        loadedEvents.onNext(ModuleView.State.FAILED)
    }

    /**
     * False at construction because init already binds. Detaching sets it, so the next attach
     * binds once and clears it.
     */
    private var rebindOnAttach = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (rebindOnAttach) {
            rebindOnAttach = false
            presenter.setNavigator(this)
            presenter.bindView(this)
        }
    }

    /**
     * Detaching disposes the CTA subscription and drops the navigator. Reattaching binds them
     * again.
     */
    override fun onDetachedFromWindow() {
        presenter.onViewDestroyed()
        rebindOnAttach = true
        super.onDetachedFromWindow()
    }
}
