/*
 * Drives the checkout order review screen. Each load first picks one of two checkout modes: a
 * starter-set funnel for guest or shell users who have selected a starter set, or the NSRQ
 * standalone-cart flow. It then combines several use-case sources into one flat list of review
 * item view models and sends that list to the view. User actions such as redeeming a gift card,
 * changing frequency or editing boxes rebuild the list through reloadData, which reuses the mode
 * stored by the last load. processOrder refreshes user info, places the order for the stored mode,
 * tracks the purchase and notifies the view. checkoutMode, planInfo and the navigator are
 * lateinit, so a load must have finished and setNavigator must have been called before the actions
 * that read them.
 */
package com.elbevia.app.full_service_checkout.checkout.order_review

import android.graphics.Point
import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.analytics.PurchaseType
import com.elbevia.app.config.ApplicationPreferences
import com.elbevia.app.contentful.ContentfulTranslations
import com.elbevia.app.data.entity.products.BundleWrapper
import com.elbevia.app.data.expresscheckout.ExpressCheckoutDataStoreContract
import com.elbevia.app.data.redwood.entity.adyen.AdyenClientInfo
import com.elbevia.app.data.redwood.entity.order.Order
import com.elbevia.app.domain.entity.Wallet
import com.elbevia.app.domain.entity.boxes.Box
import com.elbevia.app.domain.entity.redwood.PlanInfo
import com.elbevia.app.domain.entity.redwood.PricedScheduledCart
import com.elbevia.app.domain.entity.users.OutPaymentMethod
import com.elbevia.app.domain.entity.users.UserInfo
import com.elbevia.app.domain.interactors.CreateUserAccountUseCase
import com.elbevia.app.domain.interactors.StarterSetUseCase
import com.elbevia.app.domain.interactors.analytics.TrackStarterSetUseCase
import com.elbevia.app.domain.interactors.boxes.BoxHistoryUseCase
import com.elbevia.app.domain.interactors.boxes.GuestBoxUseCase
import com.elbevia.app.domain.interactors.gifting.RedeemGiftCardUseCase
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase
import com.elbevia.app.domain.interactors.redwood.EmptyStandaloneCartException
import com.elbevia.app.domain.interactors.redwood.StandaloneCartUseCase
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase
import com.elbevia.app.domain.interactors.users.user_info.UpdateUserInfoUseCase
import com.elbevia.app.errors.GenericErrorRxBus
import com.elbevia.app.events.FscStepRxBus
import com.elbevia.app.full_service_checkout.StarterSetViewModel
import com.elbevia.app.full_service_checkout.checkout.FullServiceCheckoutActivity
import com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel.OrderReviewBoxHeaderItemVM
import com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel.OrderReviewFrequencyTermsItemVM
import com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel.OrderReviewGiftCodeItemVM
import com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel.OrderReviewHeaderVM
import com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel.OrderReviewInformationItemVM
import com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel.OrderReviewItem
import com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel.OrderReviewItemType
import com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel.OrderReviewProductItemVM
import com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel.OrderReviewStarterSetItemVM
import com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel.OrderReviewSummaryItemVM
import com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel.OrderReviewTermsOfUseItemVM
import com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel.OrderReviewWalletItemVM
import com.elbevia.app.network.RetrofitException
import com.elbevia.app.network.response.errors.ErrorResponse
import com.elbevia.app.network.response.errors.RedwoodErrorResponse
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.ui.presenters.BasePresenter
import com.elbevia.app.ui.views.modal.EditStarterSetListener
import com.elbevia.app.utils.DateUtils
import com.elbevia.app.utils.ImageUtil
import com.elbevia.app.utils.withLoadingStates
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import org.joda.time.DateTime
import timber.log.Timber

/**
 * Also acts as the EditStarterSetListener for the edit modal: onEditStarterSetClick passes this
 * presenter to the view, so onRemoveClick and onChangeSelectionClick are called back here.
 */
class OrderReviewPresenter constructor(
    private val standaloneCartUseCase: StandaloneCartUseCase,
    private val starterSetUseCase: StarterSetUseCase,
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val guestBoxUseCase: GuestBoxUseCase,
    private val customerUseCase: CustomerUseCase,
    private val redeemGiftCardUseCase: RedeemGiftCardUseCase,
    private val boxHistoryUseCase: BoxHistoryUseCase,
    private val applicationPreferences: ApplicationPreferences,
    private val updateUserInfoUseCase: UpdateUserInfoUseCase,
    private val expressCheckoutDataStore: ExpressCheckoutDataStoreContract,
    private val createUserAccountUseCase: CreateUserAccountUseCase,
    private val trackStarterSetUseCase: TrackStarterSetUseCase
) : BasePresenter<OrderReviewView>(), EditStarterSetListener {

    /**
     * Assigned only inside retrieveOrderReviewInfo, so reloadData, completeOrder and
     * onBoxItemUpdated need a load to have started first, or they throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var checkoutMode: CheckoutMode

    /**
     * Holds the latest code typed or submitted by the user; onValidateGiftCardClick overwrites it
     * before redeeming.
     */
    private var giftCode: String? = null
    private var isValidPaymentInfo = false
    private lateinit var orderReviewNavigator: OrderReviewNavigator
    /**
     * Assigned only by the funnel zip in loadFullServiceCheckoutDataObservable;
     * onChangeFrequencyClick reads it, so that click needs a completed funnel load.
     */
    private lateinit var planInfo: PlanInfo

    /**
     * Kept apart from the base compositeDisposable and holds the load, order and purchase-tracking
     * subscriptions.
     */
    private val orderDisposables = CompositeDisposable()
    private var password = ""
    /**
     * Refreshed from user info in processOrder just before the order is completed.
     */
    var isLoggedIn = false


    /**
     * Runs on every start and again after a starter set is removed, so the mode is decided anew
     * and the whole review list is rebuilt each time.
     */
    override fun onStart() {
        super.onStart()
        isValidPaymentInfo = false

        // The loader is shown before subscribing, and doAfterTerminate hides it on both success
        // and error.
        view?.showLoader()

        // The success lambda is empty because the items are already shown in doOnSuccess inside
        // retrieveOrderReviewInfo; the default shouldCompleteOrder is false, so no order is placed
        // here.
        retrieveOrderReviewInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate { view?.hideLoader() }
            .subscribe({
            },
                {
                    Timber.e(it, "Error while loading order review")
                    handleError(it)
                })
            .addTo(orderDisposables)
    }

    /**
     * The funnel mode needs both conditions: for example, a guest user with no starter set
     * selected gets FSC_NSRQ. checkoutMode is set as a side effect before the view is updated, and
     * completeOrder is chained after the items are shown only when shouldCompleteOrder is true.
     */
    private fun retrieveOrderReviewInfo(shouldCompleteOrder: Boolean = false): Completable {
        return customerUseCase.isGuestOrShellUser()
            .flatMapMaybe {
                // In funnel mode the Maybe can complete empty, and then doOnSuccess and
                // flatMapCompletable are skipped and the Completable just completes without
                // showing items.
                when {
                    it && starterSetUseCase.hasSelectedStarterSet() -> {
                        checkoutMode = CheckoutMode.FSC_FUNNEL
                        loadFullServiceCheckoutDataObservable()
                    }
                    else -> {
                        checkoutMode = CheckoutMode.FSC_NSRQ
                        loadNSRQCheckoutData().toMaybe()
                    }
                }
            }
            .doOnSuccess {
                view?.setCTAText(checkoutMode)
                view?.showOrderReviewItems(it)
            }
            .flatMapCompletable {
                if (shouldCompleteOrder) completeOrder()
                else Completable.complete()
            }
    }

    /**
     * Only stores the code; nothing is redeemed until onValidateGiftCardClick.
     */
    fun onGiftCodeEntered(giftCode: String?) {
        this.giftCode = giftCode
    }

    /**
     * After redeeming, the list is rebuilt through reloadData in the current mode. Any failure,
     * including one from the reload, shows the fixed redeem error instead of going through
     * handleError.
     */
    fun onValidateGiftCardClick(code: String) {
        giftCode = code
        redeemGiftCardUseCase.redeemGuestGiftCard(code)
            .withLoadingStates(view)
            .flatMap { reloadData() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view?.showOrderReviewItems(it)
                view?.showSuccessModal(R.string.congratulations_gift_card_accepted)
            },
                {
                    Timber.e(it, "Error while validating gift card")
                    view?.showError(R.string.error_redeem_gift_card)
                })
            .addTo(compositeDisposable)
    }

    /**
     * Reads planInfo, which only a funnel load assigns.
     */
    fun onChangeFrequencyClick() {
        view?.showChangePlanFrequencyModal(
            planInfo.frequency,
            planInfo.shortDate()
        )
    }

    /**
     * The navigator must have been set through setNavigator before this is called.
     */
    fun onChangeBillingInfoClick() {
        orderReviewNavigator.openChangeBillingInfoModal()
    }

    fun onChangeShippingInfoClick() {
        orderReviewNavigator.openChangeShippingInfoModal()
    }

    /**
     * The two steps are nested subscriptions: the preview frequency is updated first, and only on
     * success is the list reloaded and the success modal shown. Each step has its own error
     * handler, and both route to handleError.
     */
    fun onFrequencyChanged(frequency: Int) {
        guestBoxUseCase.updatePreviewPlanFrequency(frequency)
            .withLoadingStates(view)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                reloadData()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view?.showOrderReviewItems(it)
                        view?.showSuccessModal(R.string.congratulations_plan_frequency_updated)
                    },
                        {
                            Timber.e(it, "Error while changing plan frequency")
                            handleError(it)
                        })
                    .addTo(compositeDisposable)
            },
                {
                    Timber.e(it, "Error while changing plan frequency")
                    handleError(it)
                })
            .addTo(compositeDisposable)
    }

    /**
     * The success message depends on the stored mode: the funnel gets the plan-and-starter-set
     * text, NSRQ gets the boxes text.
     */
    fun onBoxItemUpdated() {
        reloadData()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view?.showOrderReviewItems(it)
                val successTranslation =
                    when (checkoutMode) {
                        CheckoutMode.FSC_FUNNEL -> R.string.congratulations_plan_and_starter_set_updated
                        CheckoutMode.FSC_NSRQ -> R.string.congratulations_boxes_updated
                    }
                view?.showSuccessModal(successTranslation)
            },
                {
                    Timber.e(it, "Error while loading order data")
                    handleError(it)
                })
            .addTo(compositeDisposable)
    }

    /**
     * Process order confirm flow from click CTA
     */
    fun processOrder() {
        view?.showLoader()

        // User info is fetched first so that isLoggedIn is current. When the user is not logged
        // in, a generic error is posted to the bus, but the chain still goes on to completeOrder.
        getUserInfoUseCase.getUserInfo()
            .doOnSuccess {
                isLoggedIn = it.isLoggedIn

                if (!isLoggedIn)
                    GenericErrorRxBus.setGenericError()
            }
            .flatMapCompletable {
                completeOrder()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate {
                view?.hideLoader()
            }
            .subscribe({

            },
                {
                    view?.hideLoader()
                    Timber.e(it)
                    handleError(it)
                })
            .addTo(orderDisposables)
    }

    /**
     * Dispatches on the mode stored by the last load; it does not re-check the user or the starter
     * set selection.
     */
    private fun completeOrder(): Completable {
        return when (checkoutMode) {
            CheckoutMode.FSC_FUNNEL -> processFullServiceCheckout()
            CheckoutMode.FSC_NSRQ -> processNSRQCheckout()
        }
    }

    fun setNavigator(navigator: OrderReviewNavigator) {
        this.orderReviewNavigator = navigator
    }

    /**
     * Skips mode detection and trusts the stored checkoutMode, so a change in guest status or
     * starter set selection is only picked up by the next onStart.
     */
    fun reloadData(): Maybe<List<OrderReviewItem>> {
        return when(checkoutMode) {
            CheckoutMode.FSC_NSRQ -> loadNSRQCheckoutData().toMaybe()
            CheckoutMode.FSC_FUNNEL -> loadFullServiceCheckoutDataObservable()
        }
    }

    /**
     * Payment details come from the customer use case when DSCShop.isAdyenEnable() is true, and
     * from user info otherwise. Maybe.zip emits only if all six sources succeed: one empty source
     * makes the result empty, and one error fails it. The zip function also stores planInfo and
     * fires subscription and product impressions tagged "checkout_review".
     */
    private fun loadFullServiceCheckoutDataObservable(): Maybe<List<OrderReviewItem>> {
        val paymentMethodObservable =
            if (DSCShop.isAdyenEnable()) {
                customerUseCase.getPaymentMethod()
            } else {
                getUserInfoUseCase.getPaymentMethod()
            }

        val userInfoMaybe: Maybe<UserInfo> = getUserInfoUseCase.getUserInfo().toMaybe()
        val outPaymentMethodMaybe: Maybe<OutPaymentMethod> = paymentMethodObservable.toMaybe()
        val planPreviewMaybe: Maybe<PlanInfo> = guestBoxUseCase.getPlanPreview()
        val scheduledCartMaybe: Maybe<PricedScheduledCart> = guestBoxUseCase.getScheduledCart()
        val selectedStarterSets: Maybe<List<BundleWrapper>> =
            starterSetUseCase.getSelectedStarterSets().toMaybe()
        val standAloneCartMaybe: Maybe<Box> =
            standaloneCartUseCase.getMappedStandaloneCart().toMaybe()

        return Maybe.zip(
            userInfoMaybe,
            outPaymentMethodMaybe,
            planPreviewMaybe,
            scheduledCartMaybe,
            selectedStarterSets,
            standAloneCartMaybe
        ) { userInfo, paymentMethod, planInfo, scheduledCart, selectedStarterSets, standAloneCart ->
            this.planInfo = planInfo

            AnalyticsManager.trackSubscriptionSetImpression(
                planInfo,
                scheduledCart.items,
                "checkout_review"
            )
            AnalyticsManager.trackProductSetImpressionBox(standAloneCart.items)

            return@zip buildOrderReviewItemsListForExpressCheckout(
                userInfo,
                paymentMethod,
                planInfo,
                standAloneCart,
                scheduledCart,
                selectedStarterSets
            )
        }
    }

    /**
     * All three sources are Singles, so the result either succeeds or fails. Payment always comes
     * from getUserInfoUseCase, whatever the Adyen flag is, and there is no plan or scheduled cart,
     * so this list has no frequency row.
     */
    private fun loadNSRQCheckoutData(): Single<List<OrderReviewItem>> {
        return Single.zip(
            getUserInfoUseCase.getUserInfo(),
            getUserInfoUseCase.getPaymentMethod(),
            standaloneCartUseCase.getMappedStandaloneCart()
        ) { userInfo, outPaymentMethod, standAloneCart ->
            AnalyticsManager.trackProductSetImpressionBox(standAloneCart.items)

            return@zip buildNSRQCheckoutOrderReviewItemsListForExpressCheckout(userInfo, outPaymentMethod, standAloneCart)
        }
    }

    /**
     * Purchases the cart, starts the plan and tracks the resulting order
     */
    private fun processFullServiceCheckout(): Completable {
        // adyenClientInfo() is evaluated right here, so the screen size is read from the view at
        // the moment processFullServiceCheckout is called.
        val maybeCompleteCart = guestBoxUseCase.purchaseCartAndStartPlan(adyenClientInfo())
        val standaloneCart = standaloneCartUseCase.getMappedStandaloneCart().toMaybe()

        // The purchase result is paired with the mapped standalone cart, and the customer is
        // fetched afterwards. The Triple is therefore (purchase result, customer, box), which is
        // the order doOnSuccess indexes into.
        return Maybe.zip(maybeCompleteCart, standaloneCart, BiFunction{ t1, t2 -> Pair(t1, t2) })
            .flatMap { pair ->
                customerUseCase.getCustomer().toMaybe().map { Triple(pair.first, it, pair.second) }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                // order!! requires the purchase result to carry an order; a null order throws
                // inside doOnSuccess, which fails the Completable and reaches handleError through
                // the caller.
                trackPurchase(it.third, it.first.order!!, PurchaseType.PLAN)
                AnalyticsManager.trackFullServiceCheckout(it.first.order!!)
                // false marks this as the funnel rather than NSRQ in the view callback.
                onSuccessfulCheckout(it.second.email, false)
            }.ignoreElement()
    }

    /**
     * The express checkout store is invalidated before the view is told, and a null email reaches
     * the view as an empty string.
     */
    private fun onSuccessfulCheckout(email: String?, isNSRQ: Boolean) {
        expressCheckoutDataStore.invalidate()
        view?.onSuccessfulCheckout(email.orEmpty(), isNSRQ)
    }

    /**
     * Purchases the standalone cart and tracks the resulting order
     */
    private fun processNSRQCheckout(): Completable {
        // The customer's paymentMethodId and shippingAddressId are asserted non-null, so a
        // customer missing either fails before any purchase call. The purchase pair (box, order)
        // is regrouped into Triple(customer, box, order).
        return customerUseCase.getCustomer()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMap { customer ->
                standaloneCartUseCase.purchaseCart(
                    customer.paymentMethodId!!,
                    customer.shippingAddressId!!,
                    adyenClientInfo()
                ).map { Triple(customer, it.first, it.second) }
            }
            .doOnDispose {
                // This runs only when the subscription is disposed while still running; a normal
                // success or error does not invalidate box history.
                boxHistoryUseCase.invalidate()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                // Tracked with the NSRQ purchase type, and true tells the view this was an NSRQ
                // checkout.
                trackPurchase(it.second, it.third, PurchaseType.NSRQ)
                onSuccessfulCheckout(it.first.email, true)
            }.ignoreElement()
    }

    /**
     * Starts its own subscription, so the caller's Completable does not wait for it. User info is
     * refreshed so that the tracked credits reflect the state after the purchase, and tracking
     * errors go to handleError and are added to orderDisposables.
     */
    private fun trackPurchase(box: Box, order: Order, purchaseType: PurchaseType) {
            getUserInfoUseCase.updateAndGetUserInfo()
                .subscribe({ userInfo ->
                    AnalyticsManager.trackPurchaseEvent(
                        box,
                        userInfo.credits,
                        purchaseType,
                        order
                    )
                },
                { throwable ->
                    Timber.e(throwable)
                    handleError(throwable)
                })
                .addTo(orderDisposables)
    }

    /**
     * Without a view, or without a screen size, both dimensions fall back to 0; for example, a
     * detached view gives width 0 and height 0.
     */
    private fun adyenClientInfo(): AdyenClientInfo {
        val deviceScreenSize: Point? = view?.getScreenSize()
        return AdyenClientInfo(
            applicationPreferences.getAdyenShopperDNAFingerprint(),
            screenWidth = deviceScreenSize?.x ?: 0,
            screenHeight = deviceScreenSize?.y ?: 0
        )
    }

    /**
     * Builds order items for the checkout but for the express checkout.
     */
    private fun buildOrderReviewItemsListForExpressCheckout(userInfo: UserInfo, paymentMethod: OutPaymentMethod, planInfo: PlanInfo, box: Box, scheduledCart: PricedScheduledCart, selectedStarterSets: List<BundleWrapper>): List<OrderReviewItem> {
        // Items are added in the order the view receives them: header, shipping, billing,
        // frequency, summary (with starter and restock sections), gift code, wallet, an optional
        // frequency terms row, and terms of use.
        return mutableListOf<OrderReviewItem>().apply {
            add(getOrderReviewHeader())
            add(getShippingInfoItem(userInfo))
            add(getBillingInfoItem(paymentMethod))
            add(getFrequencyInfoItem(planInfo))
            add(getOrderSummary(
                    box.wallet,
                    getStarterBoxHeader(),
                    getStarterBoxItems(selectedStarterSets, box),
                    getRestockBoxHeader(),
                    getRestockBoxItems(scheduledCart))
            )
            add(getGiftCodeItem())
            add(getWalletItem(box))
            // The frequency terms row is added only when the shop code equals "uk", and its price
            // is the scheduled cart's displayEffectiveSubtotal.
            if (DSCShop.getShopCode() == "uk"){
                add(getFrequencyTermsItem(scheduledCart.cartPriceInfo.displayEffectiveSubtotal, planInfo.frequency))
            }
            add(getTermsOfUseItem())
        }
    }

    /**
     * Builds order items for the checkout but for the express checkout NSRQ
     */
    private fun buildNSRQCheckoutOrderReviewItemsListForExpressCheckout(userInfo: UserInfo, paymentMethod: OutPaymentMethod, box: Box): List<OrderReviewItem> {
        // The summary here has no section headers and no restock items. An empty starter set list
        // is passed, so every box item becomes a product row, and the terms row uses the
        // no-subscription legal text.
        return mutableListOf<OrderReviewItem>().apply {
            add(getOrderReviewHeader())
            add(getShippingInfoItem(userInfo))
            add(getBillingInfoItem(paymentMethod))
            add(getOrderSummary(box.wallet, null, getStarterBoxItems(emptyList(), box), null, null))
            add(getGiftCodeItem())
            add(getWalletItem(box))
            add(getTermsOfUseItemForNSRQ())
        }
    }

    private fun getOrderReviewHeader() = OrderReviewHeaderVM(ContentfulTranslations.getMobileFscTranslation("checkout_review_header"))

    /**
     * The summary amount is subtotal minus discount; for example, subtotal 50 and discount 10 give
     * 40. Null starter items become an empty list, while restock items are passed through as
     * given, including null.
     */
    private fun getOrderSummary(
        wallet: Wallet,
        starterBoxHeader: OrderReviewBoxHeaderItemVM?,
        starterBoxItems: List<OrderReviewItem>?,
        restockBoxHeader: OrderReviewBoxHeaderItemVM?,
        restockBoxItems: List<OrderReviewItem>?
    ) = OrderReviewSummaryItemVM(
            OrderReviewItemType.SUMMARY,
            wallet.subtotal-wallet.discount,
            starterBoxHeader,
            starterBoxItems.orEmpty(),
            restockBoxHeader,
            restockBoxItems
        )

    /**
     * Only addressLine1 is shown, and a missing shipping address gives an empty string. The
     * trailing 0 fills the frequency slot, which only the frequency item uses.
     */
    private fun getShippingInfoItem(userInfo: UserInfo) = OrderReviewInformationItemVM(
            OrderReviewItemType.SHIPPING_INFO,
            ContentfulTranslations.getMobileFscTranslation("checkout_shipping_header"),
            userInfo.shippingAddress?.addressLine1.orEmpty(),
            ContentfulTranslations.getCTATranslationString("update"),
            0)

    /**
     * Shows the card type and the last four digits of the number; for example, type T with a
     * number ending in 4242 gives "T 4242". A missing credit card or card gives an empty string.
     */
    private fun getBillingInfoItem(paymentMethod: OutPaymentMethod) = OrderReviewInformationItemVM(
            OrderReviewItemType.BILLING_INFO,
            ContentfulTranslations.getMobileFscTranslation("checkout_billing_header"),
            paymentMethod.creditCard?.card?.let { "${it.type} ${it.number.takeLast(4)}" }.orEmpty(),
            ContentfulTranslations.getCTATranslationString("update"),
            0)

    /**
     * The description is left empty, and the plan frequency goes in the last slot where the other
     * information items pass 0.
     */
    private fun getFrequencyInfoItem(planInfo: PlanInfo) = OrderReviewInformationItemVM(
            OrderReviewItemType.FREQUENCY_INFO,
            ContentfulTranslations.getMobileFscTranslation("checkout_review_frequency_header"),
            "",
            ContentfulTranslations.getCTATranslationString("update"),
            planInfo.frequency)

    /**
     * The date label is the literal "today", not a computed date.
     */
    private fun getStarterBoxHeader() = OrderReviewBoxHeaderItemVM(
            ContentfulTranslations.getMobileFscTranslation("checkout_review_starter_set_header"),
            "today"
    )

    /**
     * Starter set rows come first, then the box items whose SKU is not a selected starter set SKU,
     * each flagged true. For example, selected SKU A with box items A, B and C gives a starter row
     * A and product rows B and C. With an empty selection, every box item becomes a product row.
     */
    private fun getStarterBoxItems(selectedStarterSets: List<BundleWrapper>, box: Box): List<OrderReviewItem> {
        return mutableListOf<OrderReviewItem>().apply {

            val starterSetsSku = selectedStarterSets.map {
                it.starterSetProduct.sku
            }

            this.addAll(
                selectedStarterSets.map { item ->
                    val starterSetProduct = item.starterSetProduct
                    val imageUrl = ImageUtil.getCellImageWithFallback(starterSetProduct)
                    OrderReviewStarterSetItemVM(
                        starterSetProduct.sku,
                        starterSetProduct.basename,
                        imageUrl,
                        item.bundleProductList,
                        starterSetProduct.price
                    )
                }
            )

            this.addAll(box.items
                .filter { !starterSetsSku.contains(it.product.sku) } //Filtering out starter set SKUs
                .map { OrderReviewProductItemVM(it, true) }
            )
        }
    }

    /**
     * The date is computed from the current time and the shop's frequency gap each time the list
     * is built, not from planInfo, and is formatted as day and month.
     */
    private fun getRestockBoxHeader() = OrderReviewBoxHeaderItemVM(
            ContentfulTranslations.getMobileFscTranslation("checkout_review_restock_box_header"),
            DateUtils.getDayMonthDate(
                DateUtils.getNextShippingDate(DateTime.now(),DSCShop.getFrequencyGap())
            )
        )

    /**
     * One product row per scheduled cart item, using the single-argument constructor instead of
     * the flagged one used for box items.
     */
    private fun getRestockBoxItems(scheduledCart: PricedScheduledCart): List<OrderReviewItem> {
        return mutableListOf<OrderReviewItem>().apply {
            this.addAll(scheduledCart.items.map {
                OrderReviewProductItemVM(it)
            })
        }
    }

    private fun getGiftCodeItem(): OrderReviewGiftCodeItemVM {
        return OrderReviewGiftCodeItemVM(
            ContentfulTranslations.getCTATranslationString("have_a_gift_code"),
            ContentfulTranslations.getCTATranslationString("validate")
        )

    }

    /**
     * Copies every wallet amount together with the box item count, so the wallet row shows the
     * full price breakdown, including both kinds of tax.
     */
    private fun getWalletItem(box: Box): OrderReviewWalletItemVM {
        val wallet = box.wallet
        return OrderReviewWalletItemVM(
            box.itemsCount(),
            wallet.subtotal,
            wallet.tax,
            wallet.shipping,
            wallet.credits,
            wallet.balance,
            wallet.discount,
            wallet.discountPercentage,
            wallet.total,
            wallet.pstTax,
            wallet.hstGstTax
        )
    }

    /**
     * Takes the effective subtotal and the plan frequency so the terms text can state the
     * recurring price.
     */
    private fun getFrequencyTermsItem(price: Float, frequency: Int): OrderReviewFrequencyTermsItemVM {
        return OrderReviewFrequencyTermsItemVM(
            ContentfulTranslations.getMobileFscTranslation("checkout_review_frequency"),
            price,
            frequency
        )
    }

    /**
     * Uses the subscription billing terms, which only the funnel list uses.
     */
    private fun getTermsOfUseItem(): OrderReviewTermsOfUseItemVM {
        return OrderReviewTermsOfUseItemVM(ContentfulTranslations.getLegalTranslation("has_subscription_billing_terms"))
    }

    /**
     * Uses the no-subscription billing terms for the NSRQ list.
     */
    private fun getTermsOfUseItemForNSRQ(): OrderReviewTermsOfUseItemVM {
        return OrderReviewTermsOfUseItemVM(ContentfulTranslations.getLegalTranslation("no_subscription_billing_terms"))
    }

    /**
     * Branches are checked in order and the first matching type wins, so a throwable that is also
     * a RuntimeException takes the generic-error branch. A throwable that matches no branch gets
     * no feedback on screen.
     */
    fun handleError(throwable: Throwable) {
        when (throwable) {
            is RuntimeException -> GenericErrorRxBus.setGenericError()
            is RetrofitException -> {
                when (throwable.getKind()) {
                    // Network failures get a fixed message, while other Retrofit failures show
                    // text taken from the response.
                    RetrofitException.Kind.NETWORK -> {
                        view?.showError(R.string.network_issues_error)
                    }
                    else -> {
                        // The description from ErrorResponse is used first, and the Redwood error
                        // message only when there is none.
                        val errorDescription = ErrorResponse.getErrorDescription(throwable)
                        when {
                            errorDescription != null ->
                                view?.showError(errorDescription.toString())
                            else ->
                                view?.showError(RedwoodErrorResponse.toRedwoodError(throwable)?.error?.message.toString())
                        }
                    }
                }
            }
            is EmptyStandaloneCartException -> view?.handleEmptyCart()
            is InvalidBillingInfoException -> {
                // Besides showing the error, this posts the BILLING step to the bus so that
                // checkout goes back to billing entry.
                view?.showError(R.string.invalid_credit_card)
                Timber.e(throwable, "Error while updating billing info")
                FscStepRxBus.setCheckoutStep(FullServiceCheckoutActivity.CheckoutStep.BILLING)
            }
        }
    }

    fun runPageAnalytics() {
        // Tagged with the same "checkout_review" name used for the impression and starter set
        // tracking.
        AnalyticsManager.trackPage("checkout_review")
    }

    fun onEditStarterSetClick(starterSet: StarterSetViewModel) {
        view?.showEditStarterSetModal(starterSet, this)
    }

    /**
     * The edit modal is dismissed first so that the remove confirmation replaces it.
     */
    override fun onRemoveClick(starterSetViewModel: StarterSetViewModel) {
        view?.let {
            it.dismissCurrentModal()
            it.showRemoveModal(starterSetViewModel)
        }
    }

    /**
     * The tracking Completable is subscribed without an error handler of its own and is not added
     * to any disposable, so it is not cancelled with the presenter.
     */
    override fun onChangeSelectionClick() {
        view?.let {
            it.dismissCurrentModal()
            it.openStarterSetSelectionScreen()
        }
        trackStarterSetUseCase.trackRemoveStarterSet("checkout_review")
            .subscribeBy()
    }

    /**
     * The steps run strictly in sequence through andThen: track the removal, remove the SKU from
     * the standalone cart, read the saved selection, save it without that SKU, then fetch the cart
     * again. On success onStart rebuilds the screen, an empty cart goes to handleEmptyCart, and
     * any other error is only logged.
     */
    fun onRemoveStarterSet(starterSet: StarterSetViewModel) {
        view?.dismissCurrentModal()
        trackStarterSetUseCase.trackRemoveStarterSet(starterSet.starterSetSku, "checkout_review")
            .andThen(standaloneCartUseCase.removeCartItemBySku(listOf(starterSet.starterSetSku)).ignoreElement())
            .andThen(starterSetUseCase.getSelectedStarterSetsSku())
            .flatMap {
                // For example, a saved selection of [A, B] with A removed saves [B]; removing the
                // last one saves an empty list, and the next onStart decides the mode again.
                val ids = it.filter { sku  -> sku != starterSet.starterSetSku }
                starterSetUseCase.saveSelectedStarterSets(ids)
                    .andThen(standaloneCartUseCase.getMappedStandaloneCart())
            }
            .map {
                // Splits the fresh cart on isStartSet, and drops the removed SKU from the starter
                // side as well.
                val starterSetItems = it.items.filter { item -> item.product.isStartSet }.filter { item -> item.product.sku != starterSet.starterSetSku }
                val restockItems = it.items.filter { restockItem -> !restockItem.product.isStartSet }
                return@map Pair(starterSetItems, restockItems)
            }.doOnSubscribe {
                view?.showLoader()
            }.doAfterTerminate {
                view?.hideLoader()
            }
            .subscribe( { onStart() }) {
                when (it) {
                    is EmptyStandaloneCartException -> view?.handleEmptyCart()
                    else -> {
                        Timber.e(it, "Error while removing starter set")
                    }
                }
            }.addTo(compositeDisposable)
    }

    companion object
}
