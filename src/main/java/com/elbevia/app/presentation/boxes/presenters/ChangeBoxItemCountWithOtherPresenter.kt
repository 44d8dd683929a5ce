/*
 * Runs the flow for adding one product to a box, cart or plan and reports each outcome through
 * view modals. addToBox builds a fresh item, checks guest or shell status, plan ownership and
 * subscription, and picks one of three add modals. onAddItemClicked then sends the chosen quantity
 * to the standalone cart, the plan's scheduled cart or plan items, or the box use case. That step
 * depends on boxItem, type and hasAnyPlan, which this presenter stores but its base class
 * declares, so addToBox must run first. Every subscription is added to compositeDisposable.
 */
package com.elbevia.app.presentation.boxes.presenters

import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.data.redwood.entity.plan.Plan
import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.domain.entity.redwood.PlanInfo
import com.elbevia.app.domain.entity.redwood.PricedScheduledCart
import com.elbevia.app.domain.interactors.FreeShippingUseCase
import com.elbevia.app.domain.interactors.RateUsUseCase
import com.elbevia.app.domain.interactors.StarterSetUseCase
import com.elbevia.app.domain.interactors.boxes.CurrentBoxUseCase
import com.elbevia.app.domain.interactors.boxes.GetSelectedBladeUseCase
import com.elbevia.app.domain.interactors.boxes.SubscriptionBoxUseCase
import com.elbevia.app.domain.interactors.products.ProductUseCase
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase
import com.elbevia.app.domain.interactors.redwood.PlanUseCase
import com.elbevia.app.domain.interactors.redwood.StandaloneCartUseCase
import com.elbevia.app.domain.interactors.redwood.TryAddToPlanSnoozedItemException
import com.elbevia.app.domain.interactors.users.AppFlowUseCase
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase
import com.elbevia.app.network.RetrofitException
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountView.BoxType
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountWithOtherView
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountWithOtherView.SuccessAction
import com.elbevia.app.ui.viewmodel.AddItemModalViewModel
import com.elbevia.app.ui.views.modal.add_flow.AddItemModal.BoxMode
import com.elbevia.app.utils.Utils
import com.elbevia.app.utils.toOptional

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.kotlin.Maybes
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

import org.joda.time.DateTime
import org.joda.time.Days

import timber.log.Timber

/**
 * Keeps five use cases for its own logic and passes the other seven to
 * ChangeBoxItemCountPresenter, which exposes them as the fields used below.
 */
class ChangeBoxItemCountWithOtherPresenter(
    val getUserInfoUseCase: GetUserInfoUseCase,
    private val appFlowUseCase: AppFlowUseCase,
    private val getSelectedBladeUseCase: GetSelectedBladeUseCase,
    internal val freeShippingUseCase: FreeShippingUseCase,
    private val rateUsUseCase: RateUsUseCase,
    currentBoxUseCase: CurrentBoxUseCase,
    subscriptionBoxUseCase: SubscriptionBoxUseCase,
    customerUseCase: CustomerUseCase,
    planUseCase: PlanUseCase,
    standaloneCartUseCase: StandaloneCartUseCase,
    starterSetUseCase: StarterSetUseCase,
    productUseCase: ProductUseCase
) : ChangeBoxItemCountPresenter<ChangeBoxItemCountWithOtherView>(
    currentBoxUseCase,
    subscriptionBoxUseCase,
    customerUseCase,
    planUseCase,
    standaloneCartUseCase,
    starterSetUseCase,
    productUseCase
) {
    /**
     * Quantity picked in the modal: addToBox resets it to 1 and onAddItemClicked overwrites it.
     * Plan and standalone calls send it as the amount to add, while boxItem.quantity may hold the
     * existing count plus this amount.
     */
    private var quantity = 1
    /**
     * Day threshold shared by isShippingSoonAvailable for plan users and the daysToBox check in
     * the subscriber chooser.
     */
    internal val SHIPPING_SOON_PERIOD = 3

    /**
     * Starts from a new item with a random id and a count of 1, so nothing carries over from an
     * earlier add.
     */
    fun addToBox(product: Product) {
        boxItem = BoxItem(Utils.getRandomString(), product, 1)
        quantity = 1

        // The zip stores both flags as a side effect, so onAddItemClicked can later route by
        // hasAnyPlan without fetching again.
        val addModalShowFlowable = Singles.zip(
            customerUseCase.isGuestOrShellUser(),
            customerUseCase.hasAnyPlan()
        ) { guestOrShellUser: Boolean, hasAnyPlan: Boolean ->
            setGuestOrShellUser(guestOrShellUser)
            this.hasAnyPlan = hasAnyPlan
            guestOrShellUser to hasAnyPlan
        }
            .flatMapMaybe<Pair<AddItemModalViewModel, AddModalType>> { guestOrShellUserAndHasAnyPlan ->
                val (guestOrShellUser, hasAnyPlan) = guestOrShellUserAndHasAnyPlan

                // Branch order matters: starter-set eligibility or a guest/shell user wins even
                // over a user with a plan, and plan ownership is checked before subscription.
                when {
                    starterSetUseCase.isEligibleForStarterFlow() || guestOrShellUser -> {
                        val addItemModalViewModel =
                            AddItemModalViewModel(boxItem, BoxMode.GUEST_BOX, null, false, true)
                        // Guest mode has no ship date, so the third argument is null.
                        Maybe.just(addItemModalViewModel to AddModalType.ADD_TO_STANDALONE_CART)
                    }
                    // A plan user sees the first plan's date, but an INACTIVE plan still routes to
                    // the standalone cart modal instead of the scheduled cart one.
                    hasAnyPlan ->
                        planUseCase.getFirstPlan()
                            .map<Pair<AddItemModalViewModel, AddModalType>> {
                                AddItemModalViewModel(
                                    boxItem,
                                    BoxMode.CURRENT,
                                    it.shortDate(),
                                    isShippingSoonAvailable(it.billsAt)
                                ) to if (it.status != Plan.Status.INACTIVE) AddModalType.ADD_TO_SCHEDULED_CART else AddModalType.ADD_TO_STANDALONE_CART
                            }
                    else -> getUserInfoUseCase.getSubscription()
                        .flatMapMaybe<AddItemModalViewModel> {
                            // Only an active, non-suspended subscriber gets the chooser. The
                            // fourth argument is true when the box is more than
                            // SHIPPING_SOON_PERIOD days away. The fifth is true with free shipping
                            // or when subtotal plus item total exceeds 15, e.g. subtotal 12 plus 1
                            // × 4 gives 16, so true.
                            if (it.isSubscriber() && !it.isSuspended) {
                                // Maybes.zip emits only when all three sources emit; if any one
                                // completes empty, the chain completes without a value and no
                                // modal is shown.
                                Maybes.zip(
                                    currentBoxUseCase.getBox(),
                                    subscriptionBoxUseCase.getBox(),
                                    freeShippingUseCase.isShippingFree()
                                ) { currentBox, subscriptionBox, isBoxFreeShipping ->
                                    AddItemModalViewModel(
                                        boxItem,
                                        BoxMode.CHOOSER,
                                        subscriptionBox.shortDate(),
                                        subscriptionBox.daysToBox() > SHIPPING_SOON_PERIOD,
                                        isBoxFreeShipping || currentBox.wallet.subtotal + boxItem.quantity * boxItem.product.price > 15
                                    )
                                }
                            } else {
                                // Non-subscribers and suspended subscribers get a plain CURRENT
                                // modal with no date.
                                Maybe.just(AddItemModalViewModel(boxItem, BoxMode.CURRENT))
                            }
                        }
                        .map { it to AddModalType.BM1 }
                }
            }

        // Subscribes with success and error handlers only, so an empty result from the Maybe chain
        // shows nothing.
        addModalShowFlowable
            .subscribe({
                // Each AddModalType maps to exactly one view modal method.
                when (it.second) {
                    AddModalType.BM1 -> view?.showAddModal(it.first)
                    AddModalType.ADD_TO_STANDALONE_CART -> view?.showAddToNowBoxModal(it.first)
                    AddModalType.ADD_TO_SCHEDULED_CART -> view?.showAddModalForPlanUser(it.first)
                }
            }, {
                Timber.e(it, "Error while trying to show add modal")
                view?.showError(it)
            })
            .addTo(compositeDisposable)
    }

    /**
     * Stores type and quantity for the later steps. GUEST_BOX goes straight to the standalone
     * cart, plan users go through the cart lookup first, and everyone else goes through the box
     * use case.
     */
    fun onAddItemClicked(quantity: Int, type: BoxType) {
        this.type = type
        this.quantity = quantity

        if (type == BoxType.GUEST_BOX) {
            view?.hideCurrentModal()
            view?.showLoader()
            addItemToStandaloneCart()
        } else if (hasAnyPlan) {
            handleBoxItemCountForPlanUser()
        } else {
            handleBoxItemCount()
        }
    }

    /**
     * Compares the request against the product already in the box from useCase(). An item already
     * at max gets a modal without an accept option (false). One that would overflow gets a modal
     * with it (true), and otherwise the counts are summed.
     */
    private fun handleBoxItemCount() {
        val existingProduct = useCase().findProduct(boxItem.product)

        view?.hideCurrentModal()
        when {
            existingProduct != null -> {
                if (useCase().isMaxCountInBox(boxItem)) {
                    //inform user they can not add any
                    view?.showMaxCountModal(
                        boxItem.product.name,
                        boxItem.product.maxQuantity,
                        false
                    )
                } else if (useCase().isMaxCountWithExtra(boxItem, quantity)) {
                    //inform that they go over
                    boxItem = BoxItem(useCase().findProduct(boxItem.product)!!)
                    view?.showMaxCountModal(
                        boxItem.product.name,
                        boxItem.product.maxQuantity,
                        true
                    )
                } else {
                    // Adds to the existing count, e.g. 2 already in the box plus 3 chosen gives
                    // boxItem.quantity 5.
                    boxItem = BoxItem(existingProduct)
                    boxItem.quantity += quantity
                    addItemToBox()
                }
            }
            else -> {
                // A product not yet in the box simply takes the chosen quantity.
                boxItem.quantity = quantity
                addItemToBox()
            }
        }
    }

    /**
     * Looks up the product by SKU in the standalone cart for NOW, or in the scheduled cart
     * otherwise. A fetch error is only logged, so the modal closes with no message.
     */
    private fun handleBoxItemCountForPlanUser() {
        view?.hideCurrentModal()
        (if (type == BoxType.NOW) {
            standaloneCartUseCase.getCart().toMaybe()
        } else {
            planUseCase.getScheduledCart()
        })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ scheduledCart ->
                val existingProduct =
                    scheduledCart.cartItems.firstOrNull { it.productSku == boxItem.product.sku }

                when {
                    existingProduct != null -> {
                        // Takes the cart item's id and count so the success modal reflects the
                        // total, e.g. 2 in cart plus 1 chosen gives 3. The add call itself still
                        // sends only quantity.
                        boxItem = BoxItem(
                            existingProduct.id!!,
                            boxItem.product,
                            existingProduct.quantity
                        )

                        boxItem.quantity += quantity
                        addItemToBoxForPlanUser()
                    }
                    else -> {
                        boxItem.quantity = quantity
                        addItemToBoxForPlanUser()
                    }
                }
            }, {
                Timber.e(it, "Error when fetching the cart for max count handling")
            })
            .addTo(compositeDisposable)
    }

    /**
     * NOW goes to the standalone cart. Otherwise the first plan and priced scheduled cart are
     * read, the item is added, and the cart is read again so the discount can be compared before
     * and after.
     */
    private fun addItemToBoxForPlanUser() {
        // Set inside the first flatMapSingle and read in subscribe; stays 0 when the cart reports
        // no discount.
        var discountBeforeAdding = 0f
        view?.hideCurrentModal()
        view?.showLoader()

        if (type == BoxType.NOW) {
            addItemToStandaloneCart()
        } else {
            planUseCase.getFirstPlan()
                .zipWith<PricedScheduledCart, Pair<PlanInfo, PricedScheduledCart>>(
                    planUseCase.getMappedScheduledCart().toMaybe()
                ) { first: PlanInfo, second: PricedScheduledCart -> first to second }
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapSingle<PlanInfo> {
                    discountBeforeAdding = it.second.getCurrentDiscountPercentage() ?: 0f
                    // NEXT_RECURRING adds a recurring plan item; any other type adds only to the
                    // plan's current scheduled cart.
                    if (type == BoxType.NEXT_RECURRING) {
                        planUseCase.addPlanItem(it.first.id, boxItem.product, quantity)
                    } else {
                        planUseCase.addScheduledCartItem(
                            it.first.id,
                            it.first.scheduledCart.id,
                            boxItem.product,
                            quantity
                        )
                    }
                }
                .flatMapSingle { basePlan ->
                    planUseCase.getMappedScheduledCart().map { cart -> basePlan to cart }
                }
                .doAfterTerminate {
                    // Hides the loader on success and on error alike, since doAfterTerminate runs
                    // after either terminal event.
                    view?.hideLoader()
                }
                .subscribe({
                    val basePlan = it.first
                    val cart = it.second

                    // Matches by id or SKU, so analytics get the new line whether the server kept
                    // the cart item id or made a new one.
                    val items = cart.items
                        .filter { item ->
                            return@filter item.id == boxItem.id || item.product.sku == boxItem.product.sku
                        }

                    AnalyticsManager.trackAddToSubscription(basePlan, items)

                    // A changed discount shows the celebration, e.g. 0 before and 10 after. The
                    // rate-us dialog still takes priority over it.
                    val showPriceCelebration = discountBeforeAdding != cart.getCurrentDiscountPercentage()
                    when {
                        rateUsUseCase.eligibleForDialog() -> view?.showSuccessModal(
                            type!!,
                            boxItem,
                            SuccessAction.SHOW_RATE_US,
                            false,
                            messageText = "Added to your next box"
                        )
                        showPriceCelebration -> view?.showSuccessModal(
                            type!!,
                            boxItem,
                            SuccessAction.PRICE_CELEBRATION,
                            false,
                            messageText = "Added to your next box",
                            currentDiscountPercentage = cart.getCurrentDiscountPercentage()
                        )
                        else -> view?.showSuccessModal(
                            type!!,
                            boxItem,
                            SuccessAction.NONE,
                            false,
                            messageText = "Added to your next box"
                        )
                    }
                }, {
                    if (it is TryAddToPlanSnoozedItemException) {
                        Timber.i(it, "Try to add snoozed item to plan")
                        // Puts the snoozed item's id on boxItem so the unsnooze view acts on that
                        // existing item.
                        view?.showUnsnooze(boxItem.apply { id = it.snoozedItemId })
                    } else {
                        Timber.e(it, "Error when adding item")

                        // HTTP 400 from the add call is shown as the max-count modal with no
                        // accept option; other errors show their message.
                        if (it is RetrofitException && it.response.code() == 400) {
                            view?.showMaxCountModal(
                                boxItem.product.name,
                                boxItem.product.maxQuantity,
                                false
                            )
                        } else {
                            view?.showError(it.message.toString())
                        }
                    }
                })
                .addTo(compositeDisposable)
        }
    }

    /**
     * Fetches the cart on the io scheduler and maps it to whether it is empty. The add happens
     * only after that check, so the flag passed to the success modal describes the cart before
     * this item.
     */
    private fun addItemToStandaloneCart() {
        standaloneCartUseCase.getCart()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate {
                view?.hideLoader()
            }
            .map { it.isEmpty() }
            .subscribe({
                standaloneCartUseCase.addCartItem(boxItem.product, quantity)

                view?.showSuccessModal(
                    type!!,
                    boxItem,
                    if (rateUsUseCase.eligibleForDialog()) SuccessAction.SHOW_RATE_US else SuccessAction.NONE,
                    it,
                    "Added to your now box"
                )
            }, {
                Timber.e(it, "Error when adding item")

                // Same 400-to-max-count mapping as the plan path.
                if (it is RetrofitException && it.response.code() == 400) {
                    view?.showMaxCountModal(
                        boxItem.product.name,
                        boxItem.product.maxQuantity,
                        false
                    )
                } else {
                    view?.showError(it.message.toString())
                }
            })
            .addTo(compositeDisposable)
    }

    /**
     * Updates the entry if the box already holds this item, otherwise adds it, then rereads the
     * current box. firstBox is true when there is no box or it has no items.
     */
    private fun addItemToBox() {
        view?.showLoader()
        view?.hideCurrentModal()

        useCase().containsBoxItem(boxItem)
            .flatMapCompletable {
                if (it)
                    useCase().updateItem(boxItem)
                else
                    useCase().addItem(boxItem)
            }
            .andThen(
                currentBoxUseCase.getBox()
                    .toOptional()
                    .map { it.value == null || it.value.items.isEmpty() }
            )
            .doAfterTerminate {
                view?.hideLoader()
            }
            .subscribe({ firstBox ->
                when (type) {
                    // For NOW the rate-us dialog wins, then a subscriber reordering from the box
                    // gets no action, then other subscribers get view-box-or-checkout with the
                    // view's default text.
                    BoxType.NOW -> {
                        when {
                            rateUsUseCase.eligibleForDialog() -> view?.showSuccessModal(
                                type!!,
                                boxItem,
                                SuccessAction.SHOW_RATE_US,
                                firstBox,
                                "Added to your now box"
                            )
                            getUserInfoUseCase.isSubscriber() && view?.reorderFromBox() == true -> view?.showSuccessModal(
                                type!!,
                                boxItem, SuccessAction.NONE,
                                firstBox,
                                "Added to your now box"
                            )
                            getUserInfoUseCase.isSubscriber() -> view?.showSuccessModal(
                                type!!,
                                boxItem,
                                SuccessAction.VIEW_BOX_OR_CHECKOUT,
                                firstBox
                            )
                            else -> view?.showSuccessModal(
                                type!!,
                                boxItem,
                                SuccessAction.NONE,
                                firstBox,
                                "Added to your now box"
                            )
                        }
                    }
                    else -> when {
                        rateUsUseCase.eligibleForDialog() -> view?.showSuccessModal(
                            type!!,
                            boxItem,
                            SuccessAction.SHOW_RATE_US,
                            firstBox,
                            "Added to your next box"
                        )
                        else -> view?.showSuccessModal(
                            type!!,
                            boxItem,
                            SuccessAction.NONE,
                            firstBox,
                            "Added to your next box"
                        )
                    }
                }
            }, {
                // HTTP 403 is shown as the out-of-stock string; every other error is logged and
                // passed to the view as is.
                if (it is RetrofitException && it.response.code() == 403) {
                    view?.showError(R.string.not_enough_product_in_stock)
                } else {
                    Timber.e(it, "Change box items - addItemBox error ")
                    view?.showError(it)
                }
            }).addTo(compositeDisposable)
    }

    // False only when the date is exactly SHIPPING_SOON_PERIOD days from today
    internal fun isShippingSoonAvailable(time: DateTime?): Boolean = when {
        // Worked cases: billsAt 2 days ahead gives 2 ≤ 3 and 2 < 3, so true; 3 days gives false; 5
        // days skips to the else branch, so true.
        Days.daysBetween(DateTime.now().withTimeAtStartOfDay(), time).days <= SHIPPING_SOON_PERIOD ->
            Days.daysBetween(DateTime.now().withTimeAtStartOfDay(), time).days < SHIPPING_SOON_PERIOD
        else -> true
    }


    /**
     * Plan users resend the same quantity through the plan path. Others are capped at the
     * product's maxQuantity on the entry that handleBoxItemCount swapped in.
     */
    fun onMaxQuantityAgreeClicked() {
        view?.hideCurrentModal()

        if (hasAnyPlan) {
            addItemToBoxForPlanUser()
        } else {
            boxItem.quantity = boxItem.product.maxQuantity
            addItemToBox()
        }
    }

    /**
     * Accepting rate-us turns the dialog off, the same as never-again.
     */
    fun onRateUsClick() = rateUsUseCase.disableDialog()

    /**
     * Only records the showing time; whether the dialog comes back is up to
     * RateUsUseCase.eligibleForDialog.
     */
    fun onRateUsLaterClick() = rateUsUseCase.updateLastShowingTime()

    fun onRateUsNeverAgainClick() = rateUsUseCase.disableDialog()

    /**
     * The get-it-sooner explainer appears until its flag is set; after that the user goes straight
     * to the now box modal.
     */
    fun onGetSoonerClicked(addItemModalViewModel: AddItemModalViewModel) {
        if (appFlowUseCase.isGetItSoonerShown()) {
            view?.showAddToNowBoxModal(addItemModalViewModel)
        } else {
            view?.showGetItSoonerModal(addItemModalViewModel)
        }
    }

    /**
     * Sets the flag checked by onGetSoonerClicked, so the explainer is skipped from then on.
     */
    override fun shipSoonerClicked() = appFlowUseCase.setIsGetItSoonerShown(true)

    /**
     * Sets the shown flag before opening the now box modal, so the explainer does not appear
     * again.
     */
    fun onShipSoonerGotItClicked(addItemModalViewModel: AddItemModalViewModel) {
        shipSoonerClicked()
        view?.showAddToNowBoxModal(addItemModalViewModel)
    }

    /**
     * Chosen in addToBox and mapped in its subscribe to the view modal to open.
     */
    enum class AddModalType {
        BM1,
        ADD_TO_SCHEDULED_CART,
        ADD_TO_STANDALONE_CART
    }
}
