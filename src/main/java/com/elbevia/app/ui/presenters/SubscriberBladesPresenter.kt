package com.elbevia.app.ui.presenters

import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.domain.interactors.StarterSetUseCase
import com.elbevia.app.domain.interactors.boxes.CurrentBoxUseCase
import com.elbevia.app.domain.interactors.boxes.GetSelectedBladeUseCase
import com.elbevia.app.domain.interactors.products.BladeExtrasUseCase
import com.elbevia.app.domain.interactors.products.BrandsUseCase
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase
import com.elbevia.app.domain.interactors.redwood.StandaloneCartUseCase
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase
import com.elbevia.app.presentation.boxes.presenters.CurrentBoxCountChangedPresenter
import com.elbevia.app.ui.viewmodel.SubscriberBladeViewModel
import com.elbevia.app.ui.views.SubscriberBladesView
import com.elbevia.app.utils.ImageUtil
import com.elbevia.app.utils.Utils
import com.elbevia.app.utils.logD
import com.elbevia.app.utils.toOptional
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.kotlin.Maybes
import io.reactivex.rxjava3.kotlin.addTo

/**
 * Presenter for the subscriber's blade page. Everything shown here is derived from the currently
 * selected blade: its handle and blade-pack extras, images, prices and copy. Because getView() is
 * nullable, results arriving with no view attached are dropped.
 */
class SubscriberBladesPresenter(
        currentBoxUseCase: CurrentBoxUseCase,
        private var bladeExtrasUseCase: BladeExtrasUseCase,
        private var selectedBladeUseCase: GetSelectedBladeUseCase,
        private var brandsUseCase: BrandsUseCase, // Gets brands for the page
        private val userInfoUseCase: GetUserInfoUseCase,
        customerUseCase: CustomerUseCase,
        standaloneCartUseCase: StandaloneCartUseCase,
        starterSetUseCase: StarterSetUseCase
) : CurrentBoxCountChangedPresenter<SubscriberBladesView>(currentBoxUseCase, customerUseCase,
                                                          standaloneCartUseCase, starterSetUseCase) {

    /**
     * Starts three independent streams: brands for the spinner, the blade view model, and the
     * suspension check. A failure in one is only logged and does not stop the others. All three
     * are added to compositeDisposable, so they are disposed with it.
     */
    override fun onStart() {
        // Base class setup runs before these subscriptions are added.
        super.onStart()

        // Query page for brands for the spinner.
        brandsUseCase.getStorefrontPage()
                .map { storefrontPage -> storefrontPage.sections.filterNot { it.identifier == "blades" } }
                .subscribe({ brands -> view?.setupSpinner(brands) }, { logD("Error getting brands for spinner") })
                .addTo(compositeDisposable)

        // Create view model and set it (blade image, extra products, etc.)
        getViewModel()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ viewModel -> view?.setViewModel(viewModel) }, { logD("Error creating view model") })
                .addTo(compositeDisposable)

        // Check if user is suspended
        userInfoUseCase.getSubscription()
                .subscribe({ subscription -> if (subscription.isSuspended) view?.showPaymentProblemMessage() },
                        { logD("Error getting subscription") })
                .addTo(compositeDisposable)
    }

    /**
     * Called after the user picks another blade. The analytics event fires even when nothing is
     * selected, because the wrapped value is then absent and the sku passed is null. The view
     * model is then rebuilt by re-reading the selection through getViewModel(), not from the value
     * tracked here.
     */
    fun onBladeSwitched() {
        selectedBladeUseCase.getSelectedBladeMaybe()
                .toOptional()
                // Track blade switched.
                .doOnSuccess { AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.YOUR_BLADE_SWITCH_PLAN, it.value?.sku.orEmpty()) }
                // Then: update the view model.
                .flatMapMaybe { getViewModel() }
                // Subscribe.
                .subscribe({ viewModel -> view?.setViewModel(viewModel) },
                        { logD("Error getting selected blade after switching") })
                .addTo(compositeDisposable)
    }

    /**
     * Add button on handle
     */
    fun onHandleAddClick() {
        // Get selected blade
        selectedBladeUseCase.getSelectedBladeMaybe()
                // Get handle product for selected blade
                .flatMap { bladeExtrasUseCase.getHandleProduct(it).toMaybe() }
                // Subscribe
                .subscribe({ handleProduct ->
                    // Track add
                    AnalyticsManager.trackAddButtonEvent(AnalyticsManager.AddButtonClick.YOUR_BLADE, handleProduct)
                    // Add product to the view
                    view?.addExtraProduct(handleProduct)
                }, { logD("Error in \"onHandleAdded\"") })
                .addTo(compositeDisposable)
    }

    /**
     * Add button on razors
     */
    fun onRazorsAddClick() {
        // Get selected blade
        selectedBladeUseCase.getSelectedBladeMaybe()
                // Get blade pack product for selected blade
                .flatMap { bladeExtrasUseCase.getBladePackProduct(it).toMaybe() }
                // Subscribe
                .subscribe({ bladePack ->
                    // Track add
                    AnalyticsManager.trackAddButtonEvent(AnalyticsManager.AddButtonClick.YOUR_BLADE, bladePack)
                    // Add product to the view
                    view?.addExtraProduct(bladePack)
                }, { logD("Error in \"onRazorsAdded\"") })
                .addTo(compositeDisposable)
    }

    /**
     * Creates view model to update the following view components:
     *
     *   1.) Blade image gallery
     *   2.) Razors add to cart button
     *   3.) Handle add to cart button
     */
    private fun getViewModel(): Maybe<SubscriberBladeViewModel> {

        // Selected blade (products below are derived from this product)
        val selectedBlade = selectedBladeUseCase.getSelectedBladeMaybe()

        // Default handle for selected blade
        val defaultHandle = selectedBladeUseCase.getSelectedBladeMaybe()
                // For the current blade, find the default handle
                .flatMap { bladeExtrasUseCase.getHandleProduct(it).toMaybe() }

        // Razors (pack) for blade
        val defaultRazors = selectedBladeUseCase.getSelectedBladeMaybe()
                // For the current blade, find the blade pack
                .flatMap { bladeExtrasUseCase.getBladePackProduct(it).toMaybe() }

        // The view model is built only when all three sources succeed. If no blade is selected,
        // any of the three completes empty, and zip completes without a value, so setViewModel is
        // not called and the screen keeps its previous state. An error from any source goes to the
        // subscriber's error handler, where it is only logged. The selected blade is requested
        // three separate times, once per source.
        return Maybes.zip(selectedBlade, defaultHandle, defaultRazors) { blade: Product, handle: Product, razors: Product ->
            // Map products to view model.

            // -------------------------------------------------------------------
            // Blade image gallery
            // -------------------------------------------------------------------

            // Get blade shadow for gallery based on blade
            val shadowUrl = when {
                // The first matching branch wins: a blade flagged as both twin and 4X gets
                // shadow_1. Any blade matching neither flag falls back to shadow_3.
                blade.isDorcoHumbleTwinBlade -> Utils.getFrescoResourceUri(R.drawable.shadow_1)
                blade.isDorco4XBlade         -> Utils.getFrescoResourceUri(R.drawable.shadow_2)
                else                         -> Utils.getFrescoResourceUri(R.drawable.shadow_3)
            }

            // Get blade image for gallery
            val bladeImageUrl = ImageUtil.getDetailImageWithFallback(blade)

            // -------------------------------------------------------------------
            // Add buttons
            // -------------------------------------------------------------------

            // Get handle product image for add button
            val handleImageUrl = ImageUtil.getCellImageWithFallback(handle)

            // Get razor product image for add button
            val razorImageUrl = ImageUtil.getCellImageWithFallback(razors)

            // Product id of the selected blade
            val productId = blade.productId

            // -------------------------------------------------------------------
            // Header (product title)
            // -------------------------------------------------------------------

            // The name to display above the blade image
            val productName = "Your ${blade.basename}"

            // -------------------------------------------------------------------
            // Prices
            // -------------------------------------------------------------------

            // Price of the current handle being displayed
            val handlePrice = handle.price

            // Price of the current blade/razor pack being displayed
            val razorPrice = razors.price

            // -------------------------------------------------------------------
            // Product copy
            // -------------------------------------------------------------------

            val handleCopy = handle.sentence

            // SubscriberBladeViewModel below takes its arguments by position. Handle and razor
            // values have matching types, so swapping a pair would still compile.
            val razorCopy = razors.sentence

            // Map to view model, to be displayed in layout
            SubscriberBladeViewModel(
                    productId,
                    productName,
                    bladeImageUrl,
                    shadowUrl,
                    handleImageUrl,
                    razorImageUrl,
                    handlePrice,
                    razorPrice,
                    handleCopy,
                    razorCopy
            )
        }
    }

}
