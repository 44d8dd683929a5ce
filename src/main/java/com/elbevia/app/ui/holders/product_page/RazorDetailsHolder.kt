/*
 * Product-page holder for a razor: it extends ProductDetailsHolder with fixed brand and
 * description texts, underlined specs and a Fresco-loaded product image. It also has two
 * BladeComponentView rows for the cartridges and handle. Those rows are filled by a fetch to
 * productUseCase.getComponentsForBlade that runs on setup and again on every price refresh, since
 * the components depend on the promo flag. Add-to-cart taps from either row go to
 * onAddProductClickListener.
 */
package com.elbevia.app.ui.holders.product_page

import android.view.View

import com.elbevia.app.R
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.data.entity.storefront.StorefrontPageSection
import com.elbevia.app.domain.interactors.products.ProductUseCase
import com.elbevia.app.ui.views.BladeComponentView
import com.elbevia.app.ui.views.SpecsView
import com.elbevia.app.utils.ImageUtil
import com.facebook.drawee.backends.pipeline.Fresco

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

import timber.log.Timber

/**
 * A holder containing all the information about the blade
 */
class RazorDetailsHolder(view: View, fragmentContainerId: Int) : ProductDetailsHolder(view, fragmentContainerId) {

    /**
     * Rows that show the blade's cartridges and handle once the component fetch succeeds.
     */
    private val cartridgesView: BladeComponentView = view.findViewById(R.id.cartridgesView)
    private val handleView: BladeComponentView = view.findViewById(R.id.handleView)

    // An add-to-cart event listener for blade components
    private val addClickListener: (Product?) -> Unit = { product ->
        if (product != null) {
            // Null products from a component row are dropped. Taps do nothing until
            // onAddProductClickListener is set.
            onAddProductClickListener?.invoke(product)
        }
    }
    
    /**
     * Holds the blade component subscription; each fetch replaces the previous one.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Set by the owner to receive add-to-cart requests for blade components.
     */
    var onAddProductClickListener: ((Product) -> Unit)? = null

    /**
     * The brand name and description come from fixed string resources and replace whatever the
     * base setup showed.
     */
    override fun setup(product: Product, productUseCase: ProductUseCase?, promo: Boolean, storefrontPageSection: StorefrontPageSection) {
        super.setup(product, productUseCase, promo, storefrontPageSection)

        brandNameTextView.text = view.context.getText(R.string.razor_brand_name)

        descriptionTextView.text = view.context.getText(R.string.razor_description)

        benefitsView.setSpecs(product.specs, SpecsView.Mode.UNDERLINE)

        // The image request is attached to the shared controllerListener, so the base class's load
        // callbacks still run for the razor image.
        val uri = ImageUtil.getCellImageWithFallback(product)
        val controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(controllerListener)
                .setUri(uri)
                .build()
        productImageView.controller = controller

        fetchBladeComponents(promo)
    }

    /**
     * Both rows share one click lambda, so a tap on either one reaches the same listener.
     */
    fun setBladeComponents(cartridges: Product, handle: Product) {
        cartridgesView.apply {
            setProduct(cartridges)
            this.addClickListener = this@RazorDetailsHolder.addClickListener
        }
        handleView.apply {
            setProduct(handle)
            this.addClickListener = this@RazorDetailsHolder.addClickListener
        }
    }
    
    /**
     * Components are fetched again because their request takes the promo flag.
     */
    override fun setPriceInfo(promo: Boolean) {
        super.setPriceInfo(promo)
        fetchBladeComponents(promo)
    }
    
    /**
     * Clearing first disposes any earlier request that is still pending. Without it, a stale
     * response for the other promo value could arrive after a newer one and overwrite the rows.
     */
    private fun fetchBladeComponents(promo: Boolean) {
        compositeDisposable.clear()
        productUseCase.getComponentsForBlade(product.sku, promo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    setBladeComponents(data.first, data.second)
                }, {
                    // On error the rows keep their previous products. The failure is only logged.
                    Timber.e(it, "Error when fetching components for blade")
                }).addTo(compositeDisposable)
    }
}
