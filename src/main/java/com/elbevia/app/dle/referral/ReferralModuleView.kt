/*
 * Builds the static referral card module. On construction it logs a shown event, injects its
 * presenter, inflates the layout and wires two debounced click streams, image and text, each
 * tracked with its own label. The presenter is bound on attach and released on detach. While
 * bound, it uses the merged click stream to navigate through the router given to setRouter. There
 * is nothing to fetch, so the module reports LOADED at once and ignores loading and failure
 * callbacks.
 */
package com.elbevia.app.dle.referral

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.analytics.AnalyticsManager.ApplicationEvent
import com.elbevia.app.di.component.dle.DaggerReferralComponent
import com.elbevia.app.dle.ModuleView
import com.elbevia.app.shop.DSCShop
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip

class ReferralModuleView(context: Context) : LinearLayout(context), DLEReferralModuleView {

    /**
     * Debounce window for both clicks: only the last tap in a 300 ms quiet period gets through.
     */
    private val CLICK_THRESHOLD_MILLIS = 300L
    private lateinit var cardClickObservable: Observable<Unit>
    private lateinit var actionTextClickObservable: Observable<Unit>

    @Inject
    lateinit var presenter: ReferralPresenter

    init {
        AnalyticsManager.trackApplicationEvent(ApplicationEvent.DLE_REFERRAL_SHOWED)

        // The application context must be App, or this cast fails during construction.
        DaggerReferralComponent.builder()
                .dataLayerComponent((context.applicationContext as App).dataLayerComponent)
                .build()
                .inject(this)

        // referral module layout
        View.inflate(context, R.layout.module_referral, this)

        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        orientation = LinearLayout.VERTICAL
        backgroundColor = ContextCompat.getColor(context, R.color.referral_background)
        // Padding is 50 dip on the sides and 60 dip at top and bottom, converted to pixels for the
        // screen density.
        setPadding(context.dip(50), context.dip(60), context.dip(50), context.dip(60))

        // Both streams are assigned here in init, so the lateinit fields are always set before
        // getActionClickObservable reads them.
        cardClickObservable = findViewById<View>(R.id.referralCard).clicks()
                .debounce(CLICK_THRESHOLD_MILLIS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    AnalyticsManager.trackApplicationEvent(ApplicationEvent.DLE_REFERRAL_CTA_CLICK, "image")
                }

        actionTextClickObservable = findViewById<View>(R.id.referralGetMoneyText).clicks()
                .debounce(CLICK_THRESHOLD_MILLIS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    AnalyticsManager.trackApplicationEvent(ApplicationEvent.DLE_REFERRAL_CTA_CLICK, "link")
                }

        // The card view is cast to ImageView here, so the layout must declare it as one.
        if (DSCShop.useNewLogos()) {
            (findViewById<ImageView>(R.id.referralCard)).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.referral_card))
        }
    }

    /**
     * Must be called before the first click, because the presenter throws when no router is set.
     */
    fun setRouter(router: ReferralModuleRouter) {
        presenter.setRouter(router)
    }

    fun getActionClickObservable(): Observable<Unit> = Observable.merge(cardClickObservable, actionTextClickObservable)

    override fun getLoadedObservable(): Observable<ModuleView.State> {
        // Nothing loads asynchronously, so a single LOADED value is emitted immediately.
        return Observable.just(ModuleView.State.LOADED)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.bindView(this)
    }

    override fun onDetachedFromWindow() {
        // Unbinding before super ends the click subscription while the view is still attached.
        presenter.onViewDestroyed()
        super.onDetachedFromWindow()
    }

    override fun onLoading() {}

    override fun onFailed() {}
}
