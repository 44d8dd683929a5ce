/*
 * Loads the standalone cart screen's data and routes its checkout and starter-set actions.
 * loadData zips plan status, guest status and user info, then fetches the mapped standalone cart
 * and builds starter-set view models from their bundle products. It hands the view either an empty
 * state or an ordered list of row view models. The three flags it sets are later read by
 * onCheckoutClick, so checkout routing reflects the last completed load. Edit-modal callbacks
 * return here through EditStarterSetListener, a removal reloads the data, and every subscription
 * except the change-selection tracking call goes into compositeDisposable.
 */
package com.elbevia.app.box.now

import com.elbevia.app.R
import com.elbevia.app.box.viewmodel.BoxAddMoreViewModel
import com.elbevia.app.box.viewmodel.BoxCheckoutViewModel
import com.elbevia.app.box.viewmodel.BoxItemViewModel
import com.elbevia.app.box.viewmodel.BoxProductItemViewModel
import com.elbevia.app.box.viewmodel.BoxStarterSetItemViewModel
import com.elbevia.app.box.viewmodel.BoxStatusViewModel
import com.elbevia.app.box.viewmodel.BoxType
import com.elbevia.app.box.viewmodel.BoxWalletViewModel
import com.elbevia.app.data.entity.users.OutPaymentMethodEntity
import com.elbevia.app.domain.entity.boxes.Box
import com.elbevia.app.domain.interactors.StarterSetUseCase
import com.elbevia.app.domain.interactors.analytics.TrackStarterSetUseCase
import com.elbevia.app.domain.interactors.products.ProductUseCase
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase
import com.elbevia.app.domain.interactors.redwood.EmptyStandaloneCartException
import com.elbevia.app.domain.interactors.redwood.OrderUseCase
import com.elbevia.app.domain.interactors.redwood.StandaloneCartUseCase
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase
import com.elbevia.app.full_service_checkout.StarterSetViewModel
import com.elbevia.app.ui.presenters.BasePresenter
import com.elbevia.app.ui.views.modal.EditStarterSetListener
import com.elbevia.app.utils.ImageUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

class NowBoxPresenter(
    private val userInfoUseCase: GetUserInfoUseCase,
    private val customerUseCase: CustomerUseCase,
    private val cartUseCase: StandaloneCartUseCase,
    private val productUseCase: ProductUseCase,
    private val starterSetUseCase: StarterSetUseCase,
    private val trackStarterSetUseCase: TrackStarterSetUseCase,
    private val orderUseCase: OrderUseCase
) : BasePresenter<NowBoxView>(), EditStarterSetListener {

    /**
     * Stays false until a load succeeds, so a checkout click before that takes the non-plan route.
     */
    var isPlanUser = false
    var isGuestUser = false
    var userHasAddress = false
    /**
     * Must be assigned before onChangeSelectionClick runs, or the lateinit access throws.
     */
    lateinit var navigator: NowBoxNavigator

    override fun onStart() {
        super.onStart()
        loadData(true)
    }

    fun loadData(showLoader: Boolean = false) {
        // If any of the three sources fails, the zip fails and the whole chain goes to the error
        // handler.
        Singles.zip(
            customerUseCase.isPlanUser(),
            userInfoUseCase.isGuestUser(),
            userInfoUseCase.getUserInfo(),
        ) { planUser, guestUser, userInfo -> Triple(planUser, guestUser, userInfo) }
            .flatMapMaybe {
                isGuestUser = it.second
                // A null address, null zip code or empty zip code all count as having no address.
                userHasAddress = !it.third.shippingAddress?.zipCode.isNullOrEmpty()
                isPlanUser = it.first
                cartUseCase.getMappedStandaloneCart().toMaybe()
            }
            .flatMap { box ->
                val starterSetItems = box.items.filter { it.product.isStartSet }
                val starterSetProducts = starterSetItems.map { it.product }
                // Bundle products of all starter sets are flattened so a single getProducts call
                // fetches them.
                val bundleProducts = starterSetProducts.flatMap { it.bundleProducts }
                if (starterSetProducts.isNotEmpty()) {
                    // Each set then keeps only the fetched products whose productId is in its own
                    // bundle list. For example, bundle [A, B] and fetched [A, B, C] gives [A, B].
                    productUseCase.getProducts(bundleProducts, false)
                        .map { products ->
                            starterSetProducts.map { starterSet ->
                                StarterSetViewModel(
                                    starterSet.sku,
                                    starterSet.basename,
                                    ImageUtil.getCellImageWithFallback(starterSet),
                                    products.filter { starterSet.bundleProducts.contains(it.productId) },
                                    starterSet.price
                                )
                            }
                        }.map { Pair(box, it) }.toMaybe()
                } else {
                    // When there are no starter sets, the product fetch is skipped and an empty
                    // list is paired with the box.
                    Maybe.just(Pair(box, emptyList<StarterSetViewModel>()))
                }
            }.observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                if (showLoader) {
                    view?.showLoader()
                }
            }
            .doAfterTerminate {
                // Runs after both success and error, so hideLoader is called even when showLoader
                // was false.
                view?.hideLoader()
            }?.subscribe(
                {
                    // A cart with zero items shows the empty state instead of any rows.
                    if (it.first.itemsCount() == 0) {
                        view?.setEmpty()
                    } else {
                        // The wallet row receives true when the user is a guest or has no address.
                        view?.showItems(
                            buildItemsToDisplay(
                                it.first,
                                it.second,
                                isPlanUser,
                                isGuestUser || !userHasAddress
                            )
                        )
                    }
                },
                {
                    Timber.e(it, "Error loading Now Box")
                    // Any failure, including an empty cart, leaves the screen in the empty state.
                    view?.setEmpty()

                    // An empty cart is an expected case, so it is logged as a warning rather than
                    // an error.
                    if (it is EmptyStandaloneCartException) {
                        Timber.w(it.message)
                    } else {
                        Timber.e(it, "Error loading Now Box")
                    }
                }
            )?.addTo(compositeDisposable)
    }

    fun onCheckoutClick(isNSRQ: Boolean) {
        // A plan user outside the NSRQ case goes to checkout at once. In every other case the
        // guest and login status are fetched first.
        if (isPlanUser && !isNSRQ) {
            view?.goToCheckout()
        } else {
            val disposable = Singles.zip(
                customerUseCase.isGuestOrShellUser(),
                userInfoUseCase.loggedIn()
            ) { isGuest, isLoggedIn ->
                Pair(isGuest, isLoggedIn)
            }.subscribe(
                { (isGuest, isLoggedIn) ->
                    if (isNSRQ) {
                        // Guest or shell users go to the checkout screen when logged in and to
                        // express checkout otherwise.
                        if (isGuest) {
                            if (isLoggedIn) {
                                view?.openCheckoutScreen()
                            } else {
                                view?.openExpressCheckout()
                            }
                        } else {
                            // Only NSRQ users who are not guests reach this step, which fetches
                            // the data needed to choose between the funnel and checkout.
                            val data = Singles.zip(
                                userInfoUseCase.getUserInfo(),
                                customerUseCase.getPaymentMethod(),
                                orderUseCase.getOrders()
                            ) { userInfo, paymentMethod, orders ->
                                Triple(userInfo, paymentMethod, orders)
                            }

                            // This inner subscription is added to compositeDisposable on its own,
                            // separately from the outer one.
                            data.subscribe(
                                { (userInfo, paymentMethod, orders) ->
                                    // Without an address, a payment method or past orders the full funnel is required
                                    val isFullFunnelNeeded = userInfo.shippingAddress == null ||
                                            paymentMethod.type == OutPaymentMethodEntity.PaymentMethodType.NONE ||
                                            orders.isEmpty()
                                    // For example, a saved address and past orders combined with
                                    // payment type NONE still lead to the funnel.
                                    if (isFullFunnelNeeded) {
                                        view?.goToFunnelCheckout()
                                    } else {
                                        view?.goToCheckout()
                                    }
                                },
                                { Timber.e(it, "Checkout failure when NSRQ") }
                            ).addTo(compositeDisposable)
                        }
                    } else {
                        // A non-plan user outside the NSRQ case still ends up at the regular
                        // checkout, but only after the zip succeeds.
                        view?.goToCheckout()
                    }
                },
                {
                    Timber.e(it)
                }
            )
            disposable.addTo(compositeDisposable)
        }
    }

    fun updateQuantityNotification() {
        view?.showBottomInfoLightDialog(R.string.edit_cart_bubble_text)
    }

    fun onEditStarterSetClick(starterSet: StarterSetViewModel) {
        // Passes this presenter as the listener, so the modal's remove and change-selection
        // actions come back to the two overrides below.
        view?.showEditStarterSetModal(starterSet, this)
    }

    override fun onRemoveClick(starterSetViewModel: StarterSetViewModel) {
        view?.dismissCurrentModal()
        // The current modal is dismissed first so that the remove confirmation replaces it instead
        // of stacking on it.
        view?.showRemoveModal(starterSetViewModel)
    }

    override fun onChangeSelectionClick() {
        view?.dismissCurrentModal()
        navigator.openStarterSetSelectionScreen()
        // The tracking call is fire-and-forget and is not added to compositeDisposable.
        trackStarterSetUseCase.trackRemoveStarterSet("cart_standalone")
            .subscribeBy()
    }

    fun onRemoveStarterSet(starterSet: StarterSetViewModel) {
        view?.dismissCurrentModal()
        // Tracking, starter-set removal and cart-item removal run in this order. A failure stops
        // the remaining steps and skips the reload.
        val disposable = trackStarterSetUseCase.trackRemoveStarterSet(starterSet.starterSetSku, "cart_standalone")
            .andThen(starterSetUseCase.removeStarterSet(starterSet.starterSetSku))
            .andThen(cartUseCase.removeCartItemBySku(listOf(starterSet.starterSetSku)))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view?.showLoader()
            }
            .doAfterTerminate {
                view?.hideLoader()
            }
            .subscribe(
                {
                    // The reload passes false because this chain already manages its own loader.
                    loadData(false)
                },
                {
                    Timber.e(it)
                }
            )
        disposable.addTo(compositeDisposable)
    }

    /**
     * Rows are ordered as checkout, status, items, add-more and wallet. For example, 2 starter
     * sets among 5 cart items give 1 + 1 + 5 + 1 + 1 = 9 rows.
     */
    private fun buildItemsToDisplay(
        box: Box,
        starterSets: List<StarterSetViewModel>,
        isPlanUser: Boolean,
        isGuestOrNoAddress: Boolean
    ): List<BoxItemViewModel> {
        val items = arrayListOf<BoxItemViewModel>()
        items.add(BoxCheckoutViewModel())
        items.add(BoxStatusViewModel(box.itemsCount(), box.wallet))
        items.addAll(getBoxItems(box, starterSets))
        items.add(
            BoxAddMoreViewModel(
                isPlanUser,
                box.bulkDiscountTiers,
                box.wallet,
                box.getCurrentDiscountPercentage(),
                BoxType.NOW_BOX
            )
        )
        items.add(BoxWalletViewModel(box.wallet, isPlanUser, isGuestOrNoAddress))
        return items
    }

    private fun getBoxItems(box: Box, starterSets: List<StarterSetViewModel>): List<BoxItemViewModel> {
        // This capacity is an upper bound, because starter-set items are counted both in box.items
        // and in starterSets.
        val items = ArrayList<BoxItemViewModel>(box.items.size + starterSets.size)
        // Starter-set rows come before the regular product rows.
        items.addAll(starterSets.map { BoxStarterSetItemViewModel(it) })
        items.addAll(
            box.items.asSequence()
                .filter { !it.product.isStartSet }
                .map { BoxProductItemViewModel(it) }
        )
        return items
    }
}
