/*
 * Shows the gifting landing screen inside the navigation drawer and sets up its sections from shop
 * configuration. onCreate makes sure the gifting Dagger component exists on the App and injects
 * this activity from it. It then starts the gift description load, which fills two header labels,
 * and shows or hides the header, gift card and gift set sections based on DSCShop checks. Next it
 * inflates the value prop cards from VALUE_PROPS and attaches a scroll listener that drives
 * animateToolbar. The toolbarTransparent flag is the state shared between that listener and the
 * animation, and the description subscription is kept so onDestroy can dispose it.
 */
package com.elbevia.app.ui.gifting

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.config.ApplicationPreferences
import com.elbevia.app.di.component.DaggerGiftingComponent
import com.elbevia.app.domain.interactors.gifting.GetGiftDescriptionUseCase
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.ui.activities.BaseDrawerActivity
import com.elbevia.app.ui.activities.webview.SimpleWebViewActivity
import com.elbevia.app.ui.views.ScrollViewWithListener
import com.elbevia.app.utils.GiftUtils
import com.elbevia.app.utils.SpannableUtils
import com.elbevia.app.utils.Utils
import com.elbevia.app.utils.gone
import com.elbevia.app.utils.visible
import com.elbevia.base.ui.DSCButton
import com.facebook.drawee.view.SimpleDraweeView
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import timber.log.Timber

class GiftingBrandActivity : BaseDrawerActivity() {
    // <editor-fold desc="View visibility">
    private var toolbarTransparent = true
    // </editor-fold>

    private var giftDescriptionDisposable: Disposable? = null

    /**
     * Filled by giftingComponent.inject in onCreate; reading either field before that call throws,
     * as lateinit does.
     */
    @Inject protected lateinit var getGiftDescriptionUseCase: GetGiftDescriptionUseCase
    @Inject protected lateinit var applicationPreferences: ApplicationPreferences

    // <editor-fold desc="Activity Overrides">
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the component is read on the next line, because it creates the component
        // on the App when none exists yet.
        initGiftingComponent()
        val giftingComponent = (application as App).giftingComponent
        giftingComponent?.inject(this)

        // The success lambda writes modifier and subtitle into the two header labels; an error is
        // only logged, so those labels keep whatever the layout gives them.
        giftDescriptionDisposable = getGiftDescriptionUseCase.getGiftDescription().subscribe({ giftDescription ->
            findViewById<TextView>(R.id.giftDescriptionConjunction).text = giftDescription.modifier
            findViewById<TextView>(R.id.giftDescriptionSubtitle).text = giftDescription.subtitle
        }, { throwable ->
            Timber.e(throwable, "Error getting Gift Description")
        })

        val confetti = findViewById<SimpleDraweeView>(R.id.confetti)
        // The confetti background comes from a remote image URI that Utils builds for the
        // CONFETTI_BACKGROUND key.
        confetti.setImageURI(Utils.getRemoteGiftingImageUri(GiftUtils.CONFETTI_BACKGROUND))

        // Shop code www shows the header image and uses the brands wording for step 3; any other
        // shop hides the header and uses the sets wording, and both branches set the same gift set
        // image.
        if (DSCShop.getShopCode() == "www") {
            findViewById<ImageView>(R.id.giftHeaderImage).visible()

            findViewById<ImageView>(R.id.gift_set_image).setImageResource(R.drawable.gift_set)
            findViewById<TextView>(R.id.gift_sets_step_3).text = getString(R.string.gift_sets_step_3_brands)

        } else {
            findViewById<ImageView>(R.id.giftHeaderImage).gone()
            findViewById<ImageView>(R.id.gift_set_image).setImageResource(R.drawable.gift_set)
            findViewById<TextView>(R.id.gift_sets_step_3).text = getString(R.string.gift_sets_step_3_sets)

        }

        navDrawerFrag.updateSelection("gifts")

        // <editor-fold desc="Gift Card">
        if (DSCShop.isGiftCardsEnabled()) {
            findViewById<ImageView>(R.id.giftCardsImage).visible()
            findViewById<TextView>(R.id.giftCardsHeader).visible()
            findViewById<TextView>(R.id.giftCardsDescription).visible()

            findViewById<DSCButton>(R.id.giftCardButton).apply {
                visible()
                // Tracks the configure page, opens the e-gift card URL in the web view titled
                // E-GIFT CARD, then logs the click event.
                setOnClickListener {
                    AnalyticsManager.trackPage("gift_ecard_configure")
                    SimpleWebViewActivity.startActivity(
                            this@GiftingBrandActivity,
                            DSCShop.eGiftCardUrl(),
                            "E-GIFT CARD",
                            true
                    )
                    AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.GIFTING_EGIFT_CLICKED)
                }
            }

            findViewById<TextView>(R.id.redeemCardText).gone()
        } else {
            findViewById<ImageView>(R.id.giftCardsImage).gone()
            findViewById<TextView>(R.id.giftCardsHeader).gone()
            findViewById<TextView>(R.id.giftCardsDescription).gone()
            findViewById<DSCButton>(R.id.giftCardButton).gone()
            findViewById<TextView>(R.id.redeemCardText).gone()
        }
        // </editor-fold>

        if (DSCShop.hasFeature("gift_sets")) {

            findViewById<LinearLayout>(R.id.gift_sets_layout).visibility = View.VISIBLE

            // The link movement method lets the clickable span in the redeem text respond to taps;
            // the lambda passed to getSpannable tracks the page and opens the redeem URL, titled
            // with the short redeem string.
            findViewById<TextView>(R.id.redeemCardText2).movementMethod = LinkMovementMethod.getInstance()
            findViewById<TextView>(R.id.redeemCardText2).text = SpannableUtils.getSpannable(
                    this,
                    getString(R.string.gift_sets_redeem_full),
                    getString(R.string.gift_sets_redeem_short),
                    ContextCompat.getColor(this, R.color.colorAccent)
            ) {
                AnalyticsManager.trackPage("redeem_gift_card")
                SimpleWebViewActivity.startActivity(this, DSCShop.redeemGiftUrl(), getString(R.string.gift_sets_redeem_short))
            }

            findViewById<DSCButton>(R.id.gift_set_button).apply {
                setOnClickListener {
                    SimpleWebViewActivity.startActivity(
                            this@GiftingBrandActivity,
                            DSCShop.giftSetsUrl(),
                            "GIFT SETS",
                            true
                    )
                    AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.GIFTING_GIFT_SETS_CLICKED)
                }
            }
        }

        /* Inflate and add the cards to the base container from code */

        VALUE_PROPS.forEach {
            // Inflating with the container as parent but attachToRoot false gives the card the
            // container's layout params; addView below attaches it, so the cards appear in
            // VALUE_PROPS order.
            val view = layoutInflater.inflate(R.layout.value_prop_item, findViewById<LinearLayout>(R.id.valuePropsContainer), false)
            view.findViewById<SimpleDraweeView>(R.id.prop_image).setImageURI(Utils.getFrescoResourceUri(it.image))
            view.findViewById<TextView>(R.id.prop_headline).setText(it.title)
            view.findViewById<TextView>(R.id.prop_caption).setText(it.text)

            findViewById<LinearLayout>(R.id.valuePropsContainer).addView(view)

        }

        findViewById<ScrollViewWithListener>(R.id.scrollView).addScrollListener(object : ScrollViewWithListener.OnScrollListener {
            override fun onScrolled(x: Int, y: Int) {
                // Example: from the top, y = 250 makes addToolbarFill true while
                // toolbarTransparent is true, so the toolbar animates to solid and the flag
                // becomes false; y = 300 then returns early, and y = 150 animates back and sets
                // the flag to true again.
                val addToolbarFill = y > 200
                when {
                    addToolbarFill && !toolbarTransparent -> return // Already have solid color
                    !addToolbarFill && toolbarTransparent -> return // Already at top - have 0-fill
                    else -> {
                        animateToolbar(addToolbarFill)
                        toolbarTransparent = !toolbarTransparent
                    }
                }
            }
        })

        // Logged on every onCreate, while the gift_index page view in onStart is logged each time
        // the activity starts.
        AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.GIFTING_BRAND_PAGE_SHOWED)
    }

    override fun getNavDrawerContentViewId() = R.layout.activity_gifting_brand

    override fun onStart() {
        super.onStart()
        AnalyticsManager.trackPage("gift_index")
    }

    override fun onResume() {
        super.onResume()

        // Builds the gifting component if the App has none, without injecting this activity again.
        initGiftingComponent()
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy so the description callback is cut off before teardown
        // continues.
        giftDescriptionDisposable?.dispose()
        super.onDestroy()
    }
    // </editor-fold>

    // <editor-fold desc="Private Functions">
    private fun initGiftingComponent() {
        val app = (application as App)

        // The component lives on the App and is built only when absent, so every caller reuses the
        // same instance while it stays set.
        if (app.giftingComponent == null) {
            app.giftingComponent = DaggerGiftingComponent.builder()
                .dataLayerComponent(app.dataLayerComponent)
                .build()
        }
    }

    /**
     * Runs when scrolling crosses 200px:
     * 1. Animate toolbar background color
     * 2. Update the toolbar title text
     * 3. Animate toolbar shadow line in or out
     */
    private fun animateToolbar(fromTransparent: Boolean) {
        // fromTransparent true fades from transparent to toolbar_color; false runs the same pair
        // of colors in reverse.
        val fromColor = ContextCompat.getColor(this, if (fromTransparent) R.color.transparent else R.color.toolbar_color)
        val toColor = ContextCompat.getColor(this, if (fromTransparent) R.color.toolbar_color else R.color.transparent)
        val backgroundAnimation = ValueAnimator.ofObject(ArgbEvaluator(), fromColor, toColor).apply {
            addUpdateListener { toolbar?.setBackgroundColor(it.animatedValue as Int) }
        }

        // Starts from the shadow's current alpha and ends at 1 when filling or 0 when clearing.
        val viewAlphaAnimator = ValueAnimator.ofFloat(findViewById<View>(R.id.toolbarShadow).alpha, if (fromTransparent) 1f else 0f).apply {
            addUpdateListener { findViewById<View>(R.id.toolbarShadow)?.alpha = it.animatedValue as Float }
        }

        AnimatorSet().apply {
            playTogether(listOf(backgroundAnimation, viewAlphaAnimator))
            // The single 200 ms duration set on the AnimatorSet applies to both animators.
            duration = 200
        }.start()

        // The title changes at once instead of animating: it shows the gifting title when the
        // toolbar is filled and is empty when it is clear.
        findViewById<TextView>(R.id.toolbarTitle)?.apply {
            text = if (fromTransparent) getString(R.string.gifting_title) else ""
        }
    }
    // </editor-fold>

    data class GiftingValueProp(@DrawableRes val image: Int, @StringRes val title: Int, @StringRes val text: Int)

    companion object {
        /**
         * Each entry pairs a drawable with title and description strings; list order is the order
         * in which onCreate adds the cards.
         */
        private val VALUE_PROPS = listOf(
                GiftingValueProp(R.drawable.gifting_value_prop_1, R.string.gifting_value_prop_1_title, R.string.gifting_value_prop_1_description),
                GiftingValueProp(R.drawable.gifting_value_prop_2, R.string.gifting_value_prop_2_title, R.string.gifting_value_prop_2_description),
                GiftingValueProp(R.drawable.gifting_value_prop_3, R.string.gifting_value_prop_3_title, R.string.gifting_value_prop_3_description)
        )
    }
}
