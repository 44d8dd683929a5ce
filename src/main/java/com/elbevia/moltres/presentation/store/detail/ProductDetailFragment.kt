/*
 * Shows a product's detail screen. On start it reads the SKU from its arguments and asks the
 * injected presenter to load that product, and the presenter answers through show with a
 * ProductDetailModel. show rebuilds the layout from scratch: an overview and an about section
 * first, then ingredient, usage and review sections only when the model has that data. Click
 * streams from the child views live in one CompositeDisposable, which is cleared on each rebuild
 * and disposed in onDestroy. Loader toggles are posted to the activity's UI thread so they can be
 * called from any thread.
 */
package com.elbevia.moltres.presentation.store.detail

import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.di.component.store.DaggerStorefrontComponent
import com.elbevia.app.di.module.store.StorefrontModule
import com.elbevia.app.materialdesign.ui.DSCTextView
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.ui.BaseFragment
import com.elbevia.base.ui.AccordionView
import com.elbevia.base.ui.ImageGalleryActivity
import com.elbevia.base.ui.NumberedListView
import com.elbevia.moltres.presentation.store.detail.view.ProductDetailAboutView
import com.elbevia.moltres.presentation.store.detail.view.ProductDetailOverviewView
import com.elbevia.moltres.presentation.store.detail.view.ProductDetailReviewsView
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_product_detail.*
import org.jetbrains.anko.textAppearance
import timber.log.Timber

class ProductDetailFragment : BaseFragment(), ProductDetailView {

    @Inject
    lateinit var presenter: ProductDetailPresenter

    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerStorefrontComponent
            .builder()
            .dataLayerComponent((requireActivity().application as App).dataLayerComponent)
            .storefrontModule(StorefrontModule())
            .build()
            .inject(this)

        // The view is bound here, after injection, so the presenter already has it when onStart
        // asks for data.
        presenter.bindView(this)
    }

    override fun onStart() {
        super.onStart()
        // A null arguments bundle gives null and a missing key gives the empty default. Either
        // case closes the host activity instead of loading.
        val sku = arguments?.getString(ARG_PRODUCT_SKU, "")
        if (sku.isNullOrEmpty()) {
            activity?.finish()
        } else {
            // This runs on every onStart, so each return to the fragment asks for the product
            // again.
            presenter.loadProductData(sku)
        }
    }

    override fun getToolbarColor(): Int =
        ResourcesCompat.getColor(resources, R.color.white, null)

    override fun show(model: ProductDetailModel) {
        // A detached fragment has no context, so a model that arrives then is dropped.
        context?.let { context ->
            moltres_product_detail_layout.removeAllViews()
            // Clearing disposes the subscriptions tied to the views just removed, so their clicks
            // cannot fire into a replaced layout. Unlike dispose, clear leaves the container
            // usable for the new subscriptions below.
            compositeDisposable.clear()

            val productDetailOverviewView = ProductDetailOverviewView(context)
            productDetailOverviewView.setProductDetailModel(model)
            // Tapping the main image opens the gallery at the tapped index. Errors on this stream
            // are only logged.
            compositeDisposable.add(
                productDetailOverviewView
                    .primaryImageClicks()
                    .subscribe({ (position, imagesList) ->
                        ImageGalleryActivity.start(context, imagesList, position)
                    }, Timber::e)
            )
            val aboutView = AccordionView(context)
            aboutView.title = "About"
            val productDetailAboutView = ProductDetailAboutView(context)
            productDetailAboutView.setProductData(model.product, model.productsInBundle)
            aboutView.content = productDetailAboutView

            moltres_product_detail_layout.addView(productDetailOverviewView)
            moltres_product_detail_layout.addView(aboutView)

            (activity as? ProductDetailActivity)?.setupProductSummaryView(model.product, 0f)

            // Optional sections follow in a fixed order: ingredients, usage tips, then reviews.
            // Each is added only when its data is present.
            if (model.product.inactiveIngredientInfo.isNotEmpty()) {
                val ingredientsView = AccordionView(context)
                ingredientsView.title = "Ingredients"
                val dscTextView = DSCTextView(context)
                dscTextView.textAppearance = R.style.TextAppearance_DSC_Style_BodyText_Small_Regular_Light
                dscTextView.text = model.product.inactiveIngredientInfo
                ingredientsView.content = dscTextView
                moltres_product_detail_layout.addView(ingredientsView)
            }

            if (model.product.howToUse.isNotEmpty()) {
                val usageView = AccordionView(context)
                usageView.title = "Usage tips"
                val numberedListView = NumberedListView(context)
                numberedListView.setItems(model.product.howToUse.map { it.caption })
                usageView.content = numberedListView
                moltres_product_detail_layout.addView(usageView)
            }

            // The reviews section needs both reviews in the model and the shop-level reviews
            // switch turned on.
            if (model.hasReviews() && DSCShop.hasProductReviews()) {
                val reviewsView = AccordionView(context)
                reviewsView.title = "Reviews"
                reviewsView.alwaysExpand()

                val reviewsContainer = ProductDetailReviewsView(context)
                reviewsContainer.setProductDetailModel(model)
                // Each click shows the loader, and success or an error hides it. The pair holds
                // the page number and the sort type for the next page.
                compositeDisposable.add(
                    reviewsContainer.showMoreReviewsButtonClicks()
                        .doOnEach { showLoader() }
                        .doOnError { hideLoader() }
                        .flatMapMaybe { pageAndSortType ->
                            presenter.loadReviews(pageAndSortType.first, pageAndSortType.second)
                                .doOnError {
                                    // onErrorComplete swallows the inner error, so one failed page
                                    // hides the loader and marks the view. The click stream stays
                                    // alive, and the user can tap again.
                                    hideLoader()
                                    reviewsContainer.reviewsNotLoaded()
                                    Timber.e(it, "Error loading more reviews for ${model.product.sku}")
                                }
                                .onErrorComplete()
                        }
                        .subscribe({ reviewsResponse ->
                            reviewsContainer.addReviews(reviewsResponse)
                            hideLoader()
                        }, { Timber.e(it, "Error loading more reviews for ${model.product.sku}") })
                )

                // Picking a sort type always asks for page 0 with that sort. The result goes
                // through the same addReviews path as paging.
                compositeDisposable.add(
                    reviewsContainer.sortTypeDropDownClicks()
                        .doOnEach { showLoader() }
                        .doOnError { hideLoader() }
                        .flatMapMaybe { reviewSortType ->
                            presenter.loadReviews(
                                0,
                                reviewSortType
                            )
                                .doOnError {
                                    hideLoader()
                                    reviewsContainer.reviewsNotLoaded()
                                    Timber.e(it, "Error changing the sort type for ${model.product.sku}")
                                }
                                .onErrorComplete()
                        }
                        .subscribe({ reviewsResponse ->
                            reviewsContainer.addReviews(reviewsResponse)
                            hideLoader()
                        }, { Timber.e(it, "Error changing the sort type for ${model.product.sku}") })
                )

                reviewsView.content = reviewsContainer
                moltres_product_detail_layout.addView(reviewsView)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The fragment will not build views again after this, so dispose is used rather than
        // clear.
        compositeDisposable.dispose()
    }

    /**
     * requireActivity throws if the fragment is no longer attached when a stream callback calls
     * this.
     */
    override fun showLoader() {
        requireActivity().runOnUiThread {
            super.showLoader()
        }
    }

    override fun hideLoader() {
        requireActivity().runOnUiThread {
            super.hideLoader()
        }
    }

    override fun getContentViewId() = R.layout.fragment_product_detail
    final override fun isLightStatusBarIcons() = false

    companion object {

        private const val ARG_PRODUCT_SKU = "product_sku"

        /**
         * The SKU is stored under the same key that onStart reads back.
         */
        fun newInstance(sku: String): ProductDetailFragment =
            ProductDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PRODUCT_SKU, sku)
                }
            }
    }
}
