/*
 * Builds and drives the guest box screen, which is a single list of rows covering the starter set
 * box, the restock box and plan management. Data flows through fetchData: it zips the plan
 * preview, the scheduled cart, the selected starter sets and the mapped standalone cart, turns
 * them into a GuestBoxViewModel with buildGuestBoxViewModel, and pushes the result to the view.
 * User actions such as frequency changes, item additions and starter set removal call the use
 * cases and then fetch again. Navigation goes through a navigator, which setNavigator must supply
 * before any handler that navigates is called.
 */
package com.elbevia.app.full_service_checkout.guest_box

import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.contentful.ContentfulTranslations
import com.elbevia.app.data.entity.products.BundleWrapper
import com.elbevia.app.dle.box_preview.DiscountViewModel
import com.elbevia.app.domain.entity.boxes.Box
import com.elbevia.app.domain.entity.redwood.PlanInfo
import com.elbevia.app.domain.entity.redwood.PricedScheduledCart
import com.elbevia.app.domain.interactors.StarterSetUseCase
import com.elbevia.app.domain.interactors.analytics.TrackStarterSetUseCase
import com.elbevia.app.domain.interactors.boxes.GuestBoxUseCase
import com.elbevia.app.domain.interactors.redwood.Discount
import com.elbevia.app.domain.interactors.redwood.StandaloneCartUseCase
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase
import com.elbevia.app.full_service_checkout.StarterSetViewModel
import com.elbevia.app.full_service_checkout.guest_box.viewmodel.GuestBoxAddMoreItemViewModel
import com.elbevia.app.full_service_checkout.guest_box.viewmodel.GuestBoxChangeSelectionItemViewModel
import com.elbevia.app.full_service_checkout.guest_box.viewmodel.GuestBoxHeaderItemViewModel
import com.elbevia.app.full_service_checkout.guest_box.viewmodel.GuestBoxItemSection
import com.elbevia.app.full_service_checkout.guest_box.viewmodel.GuestBoxItemType
import com.elbevia.app.full_service_checkout.guest_box.viewmodel.GuestBoxListItemViewModel
import com.elbevia.app.full_service_checkout.guest_box.viewmodel.GuestBoxPlanManagementItemViewModel
import com.elbevia.app.full_service_checkout.guest_box.viewmodel.GuestBoxPriceItemViewModel
import com.elbevia.app.full_service_checkout.guest_box.viewmodel.GuestBoxProductItemViewModel
import com.elbevia.app.full_service_checkout.guest_box.viewmodel.GuestBoxProductsCollectionNameModel
import com.elbevia.app.full_service_checkout.guest_box.viewmodel.GuestBoxSectionHeaderViewModel
import com.elbevia.app.full_service_checkout.guest_box.viewmodel.GuestBoxStarterSetItemViewModel
import com.elbevia.app.full_service_checkout.guest_box.viewmodel.GuestBoxViewModel
import com.elbevia.app.network.RetrofitException
import com.elbevia.app.network.response.errors.ErrorResponse
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.ui.presenters.BasePresenter
import com.elbevia.app.ui.views.modal.EditStarterSetListener
import com.elbevia.app.ui.views.modal.add_flow.SuccessModal
import com.elbevia.app.utils.DateUtils
import com.elbevia.app.utils.ImageUtil
import com.elbevia.app.utils.Utils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Maybes
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import org.joda.time.DateTime
import timber.log.Timber

/**
 * Presenter for the guest box view; it also acts as the edit-starter-set modal's listener, so the
 * modal's change and remove callbacks land here.
 */
class GuestBoxPresenter(
    private val guestBoxUseCase: GuestBoxUseCase,
    private val starterSetUseCase: StarterSetUseCase,
    private val cartUseCase: StandaloneCartUseCase,
    private val userInfoUseCase: GetUserInfoUseCase,
    private val trackStarterSetUseCase: TrackStarterSetUseCase
) : BasePresenter<GuestBoxView>(), EditStarterSetListener {

    /**
     * lateinit, so touching it before setNavigator throws; every navigating handler below depends
     * on it.
     */
    private lateinit var guestBoxNavigator: GuestBoxNavigator
    /**
     * Holds the last model successfully built and shown by fetchData; it stays null until the
     * first fetch succeeds.
     */
    private var guestBoxViewModel: GuestBoxViewModel? = null

    /**
     * Action tags passed to fetchData; only FREQUENCY makes showSuccessfulNotification show a
     * success modal.
     */
    private val NONE = "none"
    private val FREQUENCY = "frequency"
    private val nameRegex = "\\[NAME]".toRegex()

    /**
     * The first fetch is the only one flagged as first launch, so only this one shows the loader
     * on subscribe and sends the impression analytics.
     */
    override fun onStart() {
        super.onStart()
        fetchData(NONE, true)
    }

    /**
     * Refreshes silently: the default NONE action shows no success modal, and no loader is shown
     * on subscribe.
     */
    fun updateBox() {
        fetchData()
    }

    fun setNavigator(guestBoxNavigator: GuestBoxNavigator) {
        this.guestBoxNavigator = guestBoxNavigator
    }

    /**
     * The current modal is dismissed before navigating so it does not stay on top of the starter
     * set screen.
     */
    override fun onChangeSelectionClick() {
        view?.dismissCurrentModal()
        guestBoxNavigator.openStarterSetScreen()
    }

    /**
     * Asks Discount for the list of discounts marked relative to the current percentage, and shows
     * them in the info modal.
     */
    fun onDiscountClick(currentDiscount: DiscountViewModel) {
        val markedDiscounts: List<DiscountViewModel> =
            Discount.getMarkedDiscounts(currentDiscount.discountPercentage)
        guestBoxNavigator.showHandsomeDiscountInfoModal(markedDiscounts)
    }

    /**
     * Once the frequency update completes, the box is fetched again with FREQUENCY, so the success
     * modal appears together with the refreshed data. On error the failure is only logged.
     */
    fun updateFrequency(frequency: Int) {
        guestBoxUseCase.updatePreviewPlanFrequency(frequency)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view?.hideLoader()
                fetchData(FREQUENCY)
            }, {
                Timber.e(it, "Error while updating preview plan frequency")
            })
            .addTo(compositeDisposable)
    }

    fun onAddMoreClick() {
        view?.showQuickAddDialog()
    }

    /**
     * Reads the preview plan so the frequency modal opens with the current frequency and the
     * plan's short date preselected.
     */
    fun onEditFrequencyClick() {
        guestBoxUseCase.getPlanPreview()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ planInfo: PlanInfo ->
                guestBoxNavigator.showChangePlanFrequencyModal(
                    planInfo.frequency,
                    planInfo.shortDate()
                )
            }, {
                Timber.e(it, "error while showing change frequency modal for preview plan")
            }
            ).addTo(compositeDisposable)
    }

    /**
     * Starts a refresh and shows the success modal straight away, without waiting for the refresh
     * to finish.
     */
    fun onBoxItemUpdated() {
        updateBox()
        view?.showSuccessModal(SuccessModal.ActionType.DEFAULT, R.string.success_product_added)
    }

    /**
     * The add event is tracked before the login check, whichever way the branch goes. Logged-in
     * users go to full checkout, everyone else to express checkout.
     */
    fun onProceedToCheckoutClick() {
        trackAddStarterSet()
        userInfoUseCase.loggedIn()
            .subscribe({

                loggedIn ->
                if (loggedIn) guestBoxNavigator.openCheckoutScreen()
                else guestBoxNavigator.openExpressCheckout()

            }, {
                Timber.e(it, "Error while checking login status")
            })
            .addTo(compositeDisposable)

    }

    /**
     * Passes this presenter as the listener, so the modal's change-selection and remove actions
     * come back to onChangeSelectionClick and onRemoveClick.
     */
    fun onEditStarterSetClick(starterSet: StarterSetViewModel) {
        view?.showEditStarterSetModal(starterSet, this)
    }

    /**
     * Replaces the edit modal with the remove modal for the same starter set.
     */
    override fun onRemoveClick(starterSetViewModel: StarterSetViewModel) {
        view?.dismissCurrentModal()
        view?.showRemoveModal(starterSetViewModel)
    }

    /**
     * Works out the destination from the cart as it is before removal, then removes the SKU from
     * the cart and from the saved selections, and finally emits the destination code.
     */
    fun onRemoveStarterSet(model: StarterSetViewModel) {
        cartUseCase.getMappedStandaloneCart()
            .flatMap { cart ->
                val startSets = cart.items.filter { it.product.isStartSet }
                // The starter sets that will be left once this SKU is gone, for example sets A and
                // B minus A gives [B].
                val remainingSets =
                    startSets.filter { it.product.sku != model.starterSetSku }
                val remainingItems = cart.items.filterNot { it.product.isStartSet }

                // Code 1 means another starter set remains, 2 means no set remains but other cart
                // items do, and 3 means the cart ends up empty. For example, a cart with sets A
                // and B and product P, when A is removed, gives 1.
                var showEmptyScreenState = 1
                if (remainingSets.isEmpty() && !remainingItems.isEmpty())
                    showEmptyScreenState = 2
                else if (remainingSets.isEmpty() && remainingItems.isEmpty())
                    showEmptyScreenState = 3
                else if (remainingSets.isNotEmpty().not())
                    showEmptyScreenState = -1

                // The selections are saved only after the cart removal succeeds, so a failed cart
                // call leaves the stored selection unchanged.
                cartUseCase.removeCartItemBySku(listOf(model.starterSetSku))
                    .flatMap {
                        starterSetUseCase.getSelectedStarterSetsSku()
                            .flatMap { selections ->
                                val updatedSelection =
                                    selections.filter { it != model.starterSetSku }
                                starterSetUseCase.saveSelectedStarterSets(updatedSelection)
                                    .andThen(Single.just(showEmptyScreenState))
                            }
                    }
            }
            .doOnSubscribe { view?.showLoader() }
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate { view?.hideLoader() }
            .subscribe(
                {
                    // Maps the destination code to navigation; a value outside 1 to 3 shows the
                    // generic error instead.
                    when (it) {
                        1 -> guestBoxNavigator.redirectToGuestBox()
                        2 -> guestBoxNavigator.redirectToGuestNowBox()
                        3 -> guestBoxNavigator.redirectToStorefront()
                        else -> view?.showError(R.string.error)
                    }

                    // The box is refreshed after any redirect, but not in the -1 case.
                    if (it != -1)
                        updateBox()
                },
                { throwable ->
                    Timber.e(throwable, "Error while removing starter set")
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Every source must produce a value. If any Maybe completes empty, zip completes without
     * success, so no data is shown, no success modal appears, and only the loader is hidden.
     */
    private fun fetchData(actionType: String = NONE, isFirstLaunch: Boolean = false) {
        val planPreview = guestBoxUseCase.getPlanPreview()
        val standaloneCart = guestBoxUseCase.getScheduledCart()
        // Both of these sources are Singles, converted to Maybe so they can be zipped with the
        // plan preview and the scheduled cart.
        val selectedStarterSet = starterSetUseCase.getSelectedStarterSets().toMaybe()
        val starterBoxWallet = cartUseCase.getMappedStandaloneCart().toMaybe()
        Maybes.zip(
            planPreview,
            standaloneCart,
            selectedStarterSet,
            starterBoxWallet,
            { planInfo, cart, list, box ->
                if (isFirstLaunch) {
                    AnalyticsManager.trackSubscriptionSetImpression(planInfo, cart.items, "product_plan_detail")
                    val starterSets = list.map { it.starterSetProduct }
                    AnalyticsManager.trackProductSetImpression(starterSets)
                }
                // SKUs are kept in the order of the selection list, and that order decides the
                // header image key built by getGuestBoxHeader.
                val selectedSkus = list.map { it.starterSetProduct.sku }
                buildGuestBoxViewModel(selectedSkus, box, list, cart, planInfo)
            }
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // The loader is shown only on first launch, but doAfterTerminate hides it after
                // every fetch, whether it succeeds or fails.
                if (isFirstLaunch)
                    view?.showLoader()
            }
            .doAfterTerminate { view?.hideLoader() }
            .doOnSuccess { showSuccessfulNotification(actionType) }
            .subscribe(
                {
                    guestBoxViewModel = it
                    view?.showData(it)
                },
                { throwable ->
                    if (throwable is RetrofitException) {
                        when (throwable.kind) {
                            RetrofitException.Kind.NETWORK -> {
                                view?.showError(R.string.error_no_connection)
                                Timber.e(throwable, "Error while building guest box content")
                                return@subscribe
                            }
                            else -> {
                            }
                        }
                        view?.showError(
                            ErrorResponse.getErrorDescription(throwable).toString()
                        )
                    }
                    Timber.e(throwable, "Error while building guest box content")
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Row order sets the screen layout: starter set header, starter set rows, extra box products,
     * add more, change selection, box price, then the restock header and its items, and finally
     * plan management.
     */
    private fun buildGuestBoxViewModel(
        skuList: List<String>,
        starterBoxWallet: Box,
        starterSetBundles: List<BundleWrapper>,
        standaloneCart: PricedScheduledCart,
        planInfo: PlanInfo
    ): GuestBoxViewModel {
        val content = mutableListOf<GuestBoxListItemViewModel>()

        // Starter set box items
        content.add(getGuestBoxHeader(skuList))
        content.addAll(getStarterSetItems(starterSetBundles))
        content.addAll(
            getAdditionalStarterBoxProducts(
                starterBoxWallet,
                starterSetBundles
            )
        )
        content.add(getAddMoreItem())
        content.add(getChangeSelectionItem())
        content.add(getPriceItem(starterBoxWallet))

        // Restock box items
        content.add(getRestockBoxHeader(standaloneCart))
        content.addAll(getRestockBoxItems(standaloneCart))

        // Plan management and discount
        content.add(getPlanManagementItem(planInfo, standaloneCart))

        return GuestBoxViewModel(content)
    }

    private fun getRestockBoxCategoryTitle(categoryTitle: String): GuestBoxListItemViewModel {
        return GuestBoxProductsCollectionNameModel(
            categoryTitle
        )
    }

    /**
     * Joins the SKUs with no separator, so ["A1", "B2"] becomes "A1B2", and uses that string as
     * the key for the header image.
     */
    private fun getGuestBoxHeader(skuList: List<String>): GuestBoxListItemViewModel {
        val starterSetSkusConcatenated = StringBuilder()
        for (s in skuList) starterSetSkusConcatenated.append(s)

        return GuestBoxHeaderItemViewModel(
            GuestBoxItemType.HEADER, GuestBoxItemSection.HEADER,
            Utils.getStarterSetImage(starterSetSkusConcatenated.toString())
        )
    }

    /**
     * One row per selected bundle. Each row wraps the set's SKU, name, cell image with fallback,
     * bundled products and price.
     */
    private fun getStarterSetItems(starterSetBundles: List<BundleWrapper>): List<GuestBoxStarterSetItemViewModel> {
        return starterSetBundles.map {
            return@map GuestBoxStarterSetItemViewModel(
                StarterSetViewModel(
                    it.starterSetProduct.sku,
                    it.starterSetProduct.basename,
                    ImageUtil.getCellImageWithFallback(it.starterSetProduct),
                    it.bundleProductList,
                    it.starterSetProduct.price
                )
            )
        }
    }

    /**
     * Shows only the box items that are not starter sets themselves. For example, box items S1, P1
     * and P2 with selected set S1 give rows for P1 and P2.
     */
    private fun getAdditionalStarterBoxProducts(
        starterSetBoxWallet: Box,
        starterSetBundles: List<BundleWrapper>
    ): List<GuestBoxProductItemViewModel> {
        val starterSetSkus = starterSetBundles.map { it.starterSetProduct.sku }
        val allowedSkuList = starterSetBoxWallet.items
            .filter { !starterSetSkus.contains(it.product.sku) }

        return allowedSkuList.map {
            GuestBoxProductItemViewModel(
                GuestBoxItemType.PRODUCT,
                GuestBoxItemSection.STARTER_SET_BOX,
                it
            )
        }
    }

    /**
     * The button label comes from the mobile FSC translations.
     */
    private fun getChangeSelectionItem(): GuestBoxChangeSelectionItemViewModel {
        return GuestBoxChangeSelectionItemViewModel(
            GuestBoxItemType.CHANGE_SELECTION,
            GuestBoxItemSection.STARTER_SET_BOX,
            ContentfulTranslations.getMobileFscTranslation(
                CONTENTFUL_KEY_GUEST_BOX_CHANGE_SELECTIONS
            )
        )
    }

    /**
     * The [DATE] placeholder in the translated title is replaced with the next shipping date,
     * worked out from now and the shop's frequency gap. Both prices come from the cart's price
     * info.
     */
    private fun getRestockBoxHeader(standaloneCart: PricedScheduledCart): GuestBoxSectionHeaderViewModel {
        val startDate = DateUtils.getNextShippingDate(DateTime.now(), DSCShop.frequencyGap)
        val restockHeaderTitle = ContentfulTranslations.getMobileFscTranslation(
            CONTENTFUL_KEY_GUEST_BOX_RESTOCK_HEADER
        ).replace(
            "\\[DATE]".toRegex(),
            DateUtils.getDayMonthDate(startDate, false, true)
        )
        val restockHeaderText =
            ContentfulTranslations.getMobileFscTranslation(
                CONTENTFUL_KEY_GUEST_BOX_RESTOCK_TEXT
            )

        val pricedCart = standaloneCart.cartPriceInfo

        return GuestBoxSectionHeaderViewModel(
            GuestBoxItemType.RESTOCK_BOX_HEADER,
            GuestBoxItemSection.RESTOCK_BOX_HEADER,
            restockHeaderTitle,
            restockHeaderText,
            pricedCart.displayEffectiveSubtotal,
            pricedCart.displayRetailSubtotal
        )
    }

    /**
     * Items are sorted by starter set name, and a category title row is added each time a new
     * non-null name starts. Null names sort first and get no title, so starter set names [B, null,
     * A, A] produce: product, title A, product, product, title B, product.
     */
    private fun getRestockBoxItems(standaloneCart: PricedScheduledCart): MutableList<GuestBoxListItemViewModel> {
        val restockProducts = mutableListOf<GuestBoxListItemViewModel>()
        var currentCategory: String? = null
        for (cartItem in standaloneCart.items.sortedBy { it.starterSetName }) {
            if (currentCategory != cartItem.starterSetName &&
                cartItem.starterSetName != null
            ) {
                currentCategory = cartItem.starterSetName
                // Non-null: checked in the condition above
                restockProducts.add(getRestockBoxCategoryTitle(currentCategory!!))
            }
            restockProducts.add(
                GuestBoxProductItemViewModel(
                    GuestBoxItemType.PRODUCT,
                    GuestBoxItemSection.RESTOCK_BOX,
                    cartItem
                )
            )
        }
        return restockProducts
    }

    /**
     * The displayed price is the wallet subtotal minus its discount; for example, a subtotal of 50
     * with a discount of 10 shows 40.
     */
    private fun getPriceItem(starterSetBoxWallet: Box): GuestBoxPriceItemViewModel {
        return GuestBoxPriceItemViewModel(
            GuestBoxItemType.PRICE,
            GuestBoxItemSection.PRICE, starterSetBoxWallet.wallet.subtotal - starterSetBoxWallet.wallet.discount
        )
    }

    private fun getAddMoreItem(): GuestBoxListItemViewModel {
        return GuestBoxAddMoreItemViewModel(
            GuestBoxItemType.ADD_MORE,
            GuestBoxItemSection.STARTER_SET_BOX,
            ContentfulTranslations.getMobileFscTranslation(CONTENTFUL_KEY_GUEST_BOX_ADD_MORE)
        )
    }

    /**
     * Subscribed with no handlers, so this code does not act on whether the tracking succeeds. It
     * is called both when proceeding to checkout and when leaving the screen.
     */
    private fun trackAddStarterSet() {
        trackStarterSetUseCase.trackAddStarterSet("product_plan_detail")
            .subscribeBy()
    }

    private fun showSuccessfulNotification(actionType: String) {
        if (actionType == FREQUENCY) {
            view?.showSuccessModal(
                SuccessModal.ActionType.DEFAULT,
                R.string.successfully_updated
            )
        }
    }

    /**
     * The discount is looked up from the cart's current percentage. When no discount matches, the
     * row gets null instead of a current discount.
     */
    private fun getPlanManagementItem(
        planInfo: PlanInfo,
        standaloneCart: PricedScheduledCart
    ): GuestBoxPlanManagementItemViewModel {

        val currentDiscount: DiscountViewModel? =
            Discount.getDiscountByPercentage(standaloneCart.getCurrentDiscountPercentage())
                ?.let { Discount.mapDiscount(it, DiscountViewModel.DiscountStatus.CURRENT) }

        return GuestBoxPlanManagementItemViewModel(
            GuestBoxItemType.PLAN_MANAGEMENT,
            GuestBoxItemSection.PLAN_INFO,
            planInfo.frequency,
            currentDiscount
        )
    }

    /**
     * Tracks the add event again when the user leaves the screen.
     */
    fun onLeaveScreen() {
        trackAddStarterSet()
    }

    /**
     * Translation keys for the static labels and the restock header texts.
     */
    companion object {
        private const val CONTENTFUL_KEY_GUEST_BOX_CHANGE_SELECTIONS = "guest_box_change_selections"
        private const val CONTENTFUL_KEY_GUEST_BOX_RESTOCK_HEADER = "guest_box_restock_header"
        private const val CONTENTFUL_KEY_GUEST_BOX_RESTOCK_TEXT = "guest_box_restock_text"
        private const val CONTENTFUL_KEY_GUEST_BOX_ADD_MORE = "guest_box_add_more"
    }
}
