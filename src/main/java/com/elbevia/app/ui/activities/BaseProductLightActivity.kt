/*
 * Shows one product's detail screen: onCreate injects dependencies, reads the product id from the
 * intent and hands it to fetchProduct, whose result goes to init. If no product or an error
 * arrives, the screen closes instead. init fills the header, the benefits view and three content
 * panels stacked in one container. The radio group then switches between those panels through
 * onCheckedChanged. The "ratings" feature decides whether the reviews panel, its button and the
 * rating statistics appear, and a scroll listener fades the toolbar in or out. Every subscription
 * goes into one CompositeDisposable that onDestroy disposes.
 */
package com.elbevia.app.ui.activities

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.di.component.store.DaggerProductsComponent
import com.elbevia.app.domain.interactors.StorefrontUseCase
import com.elbevia.app.domain.interactors.products.ProductUseCase
import com.elbevia.app.domain.interactors.redwood.PlanUseCase
import com.elbevia.app.service.ReviewService
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.ui.BaseActivity
import com.elbevia.app.ui.fragments.BenefitsView
import com.elbevia.app.ui.fragments.ProductHowToUseView
import com.elbevia.app.ui.fragments.ProductIngredientsView
import com.elbevia.app.ui.fragments.ProductReviewsView
import com.elbevia.app.ui.views.ScrollViewWithListener
import com.elbevia.app.ui.views.StarsRatingBar
import com.elbevia.app.utils.ImageUtil
import com.elbevia.app.utils.UIUtils
import com.elbevia.app.utils.logD
import com.elbevia.app.utils.setVisible
import com.facebook.drawee.view.SimpleDraweeView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

import timber.log.Timber

import java.util.Locale

import javax.inject.Inject

/**
 * The views looked up by id, starting with the toolbar in onCreate, must already be in the content
 * view, which this class never sets itself.
 */
abstract class BaseProductLightActivity : BaseActivity(), RadioGroup.OnCheckedChangeListener {

    @Inject
    lateinit var productUseCase: ProductUseCase
    @Inject
    protected lateinit var planUseCase: PlanUseCase
    @Inject
    lateinit var reviewService: ReviewService
    @Inject
    protected lateinit var storefrontUseCase: StorefrontUseCase

    /**
     * Stays 0 until onCreate overwrites it from the intent.
     */
    private var productId: Long = 0
    private var product: Product? = null

    // Toolbar transparency
    private val TOOLBAR_VISIBILITY_SCROLL_THRESHOLD = 1000
    /**
     * Starts true and is flipped by the scroll listener each time it starts a fade, so it tracks
     * the fade's target rather than the finished alpha.
     */
    protected var toolbarTransparent = true

    protected lateinit var productHowToUse: ProductHowToUseView
    protected lateinit var reviews: ProductReviewsView
    protected lateinit var whatsInside: ProductIngredientsView

    /**
     * Holds the product, storefront and review-statistics subscriptions so that onDestroy can
     * cancel them together.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to come before fetchProduct, which uses productUseCase.
        DaggerProductsComponent.builder()
            .dataLayerComponent((application as App).dataLayerComponent)
            .build().inject(this)


        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        // A missing extra gives -1, which is passed to getProduct unchanged.
        productId = intent.getLongExtra(PRODUCT_ID, -1)

        fetchProduct {
            init(it)
        }
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    companion object {

        val PRODUCT_ID = "product_id"
    }

    /**
     * The loader shows on subscribe and hides after either success or error, and results arrive on
     * the main thread. A null product or any error finishes the activity, so action only ever
     * receives a real product.
     */
    protected fun fetchProduct(action: (Product) -> Unit) {

        productUseCase.getProduct(productId)
            .doOnSubscribe { showLoader() }
            .doAfterTerminate { hideLoader() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it != null) {
                    action(it)
                } else {
                    finish()
                }
            }, {
                logD("${it.message}")
                finish()
            }).addTo(compositeDisposable)
    }

    /**
     * The three panels are created here, before the radio listener is registered further down, so
     * the lateinit fields are set by the time onCheckedChanged reads them.
     */
    protected open fun init(product: Product) {
        this.product = product
        productHowToUse = ProductHowToUseView(this)
        reviews = ProductReviewsView(this)
        whatsInside = ProductIngredientsView(this)

        findViewById<BenefitsView>(R.id.benefitsView).setSpecs(product.specs)

        findViewById<BenefitsView>(R.id.benefitsView).valueProps = product.valueProps

        // Benefits
        storefrontUseCase.getStorefrontPage()
            .subscribe({
                // The benefits view receives the storefront section whose key matches the
                // product's brand slug.
                val section = it.getSection(product.brandSlug)
                findViewById<BenefitsView>(R.id.benefitsView).setProduct(product, section!!)
            }, { Timber.e(it, "error getting storefront page") })
            .addTo(compositeDisposable)

        productHowToUse.usageTips = product.howToUse
        whatsInside.product = product

        if (DSCShop.hasFeature("ratings")) {
            reviews.reviewService = reviewService
            reviews.product = product
        }

        findViewById<TextView>(R.id.toolbarTitle).text = product.basename
        findViewById<TextView>(R.id.productName).text = product.completeTitle
        findViewById<TextView>(R.id.productBrand).text = product.brandName
        findViewById<TextView>(R.id.productSize).text = product.prettySizeString

        val imageUri = ImageUtil.getCellImageWithFallback(product)
        findViewById<SimpleDraweeView>(R.id.productImage).setImageURI(imageUri)


        AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.PRODUCT_BENEFITS, product.sku)

        // All panels share one FrameLayout, and only visibility set in onCheckedChanged decides
        // which one shows. The reviews panel is added only with ratings on.
        findViewById<FrameLayout>(R.id.fragmentContainer).addView(whatsInside)
        if (DSCShop.hasFeature("ratings"))
            findViewById<FrameLayout>(R.id.fragmentContainer).addView(reviews)
        findViewById<FrameLayout>(R.id.fragmentContainer).addView(productHowToUse)

        // The listener is registered before the initial check below, so that check already sets
        // panel visibility through onCheckedChanged.
        findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener(this)
        if (DSCShop.hasFeature("ratings")) {
            findViewById<RadioGroup>(R.id.radioGroup).check(R.id.reviewsBtn)

            setReviews(product)

        } else {
            findViewById<StarsRatingBar>(R.id.starsRating).visibility = View.GONE
            findViewById<TextView>(R.id.totalReviewsCount).visibility = View.GONE
            // Drops the radio group's child at index 1 when ratings are off, leaving the other
            // buttons.
            findViewById<RadioGroup>(R.id.radioGroup).removeViewAt(1)
            findViewById<RadioGroup>(R.id.radioGroup).check(R.id.whatsInsideBtn)

        }

        // Transparent toolbar
        findViewById<ScrollViewWithListener>(R.id.scrollView).addScrollListener(object : ScrollViewWithListener.OnScrollListener {
            // Only a crossing of the 1000 threshold animates. Example: at y=1200 while transparent
            // it fades to 1 and clears the flag. Further scrolls above 1000 return early, and a
            // scroll back to y=800 fades to 0 and sets the flag again.
            override fun onScrolled(x: Int, y: Int) {
                val pastThreshold = y > TOOLBAR_VISIBILITY_SCROLL_THRESHOLD
                if (pastThreshold && !toolbarTransparent) {
                    return
                }

                if (!pastThreshold && toolbarTransparent) {
                    return
                }

                animateToolbar(if (pastThreshold) 1f else 0f)
                toolbarTransparent = !toolbarTransparent
            }
        })

        findViewById<ImageView>(R.id.close).setOnClickListener { finish() }
    }

    private fun setReviews(product: Product?) {
        // On success the stars and a grouped count are shown; with a comma-grouping default
        // locale, 12345 becomes "(12,345)". On error the rating falls back to 0 and "(0)".
        reviewService.getProductStatistics(product?.sku)
            .subscribe(
                {
                    findViewById<StarsRatingBar>(R.id.starsRating).setRating(it.avarageRating!!)
                    findViewById<TextView>(R.id.totalReviewsCount).text = String.format(Locale.getDefault(), "(%,d)", it.totalReviewsCount)
                },
                {
                    findViewById<StarsRatingBar>(R.id.starsRating).setRating(0f)
                    findViewById<TextView>(R.id.totalReviewsCount).text = "(0)"
                }
            ).addTo(compositeDisposable)

        // Tapping the stars selects the reviews tab, then scrolls to the radio group's bottom plus
        // half the screen height.
        findViewById<StarsRatingBar>(R.id.starsRating).setOnClickListener {
            findViewById<RadioButton>(R.id.reviewsBtn).performClick()
            findViewById<ScrollViewWithListener>(R.id.scrollView).smoothScrollTo(findViewById<RadioGroup>(R.id.radioGroup).bottom + UIUtils.getScreenHeight(findViewById<LinearLayout>(R.id.contentContainer).context) / 2)
        }
    }

    /**
     * Shows only the panel matching checkedId and hides the other two. The what's-inside and
     * how-to-use choices send analytics events with the SKU, or an empty string before a product
     * is set; the reviews choice sends none.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        findViewById<RadioGroup>(R.id.radioGroup).check(checkedId)
        if (checkedId == R.id.whatsInsideBtn) {
            whatsInside.setVisible(true)
            reviews.setVisible(false)
            productHowToUse.setVisible(false)
            AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.PRODUCT_WHATS_INSIDE, product?.sku.orEmpty())
        } else if (checkedId == R.id.reviewsBtn) {
            whatsInside.setVisible(false)
            reviews.setVisible(true)
            productHowToUse.setVisible(false)
        } else if (checkedId == R.id.howToUseBtn) {
            whatsInside.setVisible(false)
            reviews.setVisible(false)
            productHowToUse.setVisible(true)
            AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.PRODUCT_HOW_2_USE, product?.sku.orEmpty())
        }
    }

    /**
     * Each fade starts from the views' current alpha, so a reversal mid-fade continues from where
     * it is. The toolbar and its shadow animate together over 200 ms, and subclasses may override
     * this.
     */
    open fun animateToolbar(finalAlpha: Float) {

        val toolbarAlphaAnim = ValueAnimator.ofFloat(findViewById<Toolbar>(R.id.toolbar)?.alpha ?: 0f, finalAlpha)
        toolbarAlphaAnim.addUpdateListener { anim ->
            findViewById<Toolbar>(R.id.toolbar)?.let {
                it.alpha = anim.animatedValue as Float
            }
        }
        val shadowAlphaAnim = ValueAnimator.ofFloat(findViewById<View>(R.id.toolbarShadow).alpha, finalAlpha)
        shadowAlphaAnim.addUpdateListener { anim ->
            findViewById<View>(R.id.toolbarShadow)?.let {
                it.alpha = anim.animatedValue as Float
            }
        }
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(listOf(toolbarAlphaAnim, shadowAlphaAnim))
        animatorSet.duration = 200
        animatorSet.start()
    }
}
