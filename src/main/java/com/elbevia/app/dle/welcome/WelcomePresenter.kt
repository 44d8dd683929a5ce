/*
 * Loads the customer's welcome status, user info and guest flag, then builds a WelcomeViewModel
 * from string resources for that status. It also wires the view's action button to a route picked
 * by the same status. loadData runs the three lookups on the io scheduler and stores the status
 * and model in fields. On the main thread it then calls updateView and moves the state inherited
 * from ModulePresenter to LOADED. bindView calls onInit, which reloads, reuses the cached model or
 * replays a failure depending on that state. setRouter must be called before any click reaches the
 * router, and every subscription is added to compositeDisposable.
 */
package com.elbevia.app.dle.welcome

import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.analytics.AnalyticsManager.ApplicationEvent
import com.elbevia.app.data.entity.dle.DLEStatus
import com.elbevia.app.dle.ModulePresenter
import com.elbevia.app.domain.entity.redwood.PlanInfo
import com.elbevia.app.domain.entity.redwood.PricedScheduledCart
import com.elbevia.app.domain.interactors.StarterSetUseCase
import com.elbevia.app.domain.interactors.dle.DLEStatusUseCase
import com.elbevia.app.domain.interactors.dle.WelcomeAnimationUseCase
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase
import com.elbevia.app.domain.interactors.redwood.Discount
import com.elbevia.app.domain.interactors.redwood.OrderUseCase
import com.elbevia.app.domain.interactors.redwood.PlanUseCase
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.utils.DateUtils
import com.elbevia.app.utils.toOptional
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

class WelcomePresenter(
    private val dleStatusUseCase: DLEStatusUseCase,
    private val userInfoUseCase: GetUserInfoUseCase,
    private val welcomeAnimationUseCase: WelcomeAnimationUseCase,
    private val customerUseCase: CustomerUseCase,
    private val orderUseCase: OrderUseCase,
    private val planUseCase: PlanUseCase,
    private val starterSetUseCase: StarterSetUseCase
) : ModulePresenter<WelcomeModuleView>() {
    /**
     * Stays LOGGED_OUT until a load succeeds, and the click handler reads it at click time, so a
     * click before loading routes to the store front.
     */
    private var welcomeStatus: DLEStatus = DLEStatus.LOGGED_OUT
    /**
     * Null until loadData builds a model; while null, onLoaded shows nothing.
     */
    var viewModel: WelcomeViewModel? = null
    /**
     * Set only through setRouter; a click that reaches a routing branch before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var router: WelcomeModuleRouter
    /**
     * Kept apart from the composite so updateView can drop the previous click subscription before
     * making a new one.
     */
    private var clickDisposable: Disposable? = null

    /**
     * INITIAL fetches data, LOADED reuses the cached model without any network call, and FAILED
     * reapplies the failed state; LOADING and other states do nothing, so a load already in flight
     * is not started twice.
     */
    fun onInit() {
        when (state) {
            State.INITIAL -> loadData()
            State.LOADED -> {
                updateView()
                onLoaded()
            }
            State.FAILED -> setupState(State.FAILED)
            else -> {
                // Do nothing!
            }
        }
    }

    private fun loadData() {
        setupState(State.LOADING)
        // The zip waits for all three results, and an error in any one of them sends the whole
        // chain to the error handler below.
        Singles.zip(
            dleStatusUseCase.getWelcomeStatus(),
            userInfoUseCase.getUserInfo(),
            customerUseCase.isGuestOrShellUser()
        ).doOnSuccess {
            // Stored before flatMap runs, so the click handler sees the new status even if
            // building the model later fails.
            welcomeStatus = it.first
        }.flatMap { (status, userInfo, isGuest) ->
            AnalyticsManager.trackApplicationEvent(
                ApplicationEvent.DLE_WELCOME_SHOWED,
                status.serializedName
            )
            val firstName = userInfo.firstName
            // Guests get the guest model whatever their status, and their box-preview eligibility
            // is never set here.
            if (isGuest) {
                viewModel = createGuestUserViewModel()
                Single.just(viewModel)
            } else {
                // Eligibility is true only for BETWEEN_BOXES.
                view?.setEligibleForBoxPreview(isEligibleForBoxPreview(status))
                if (status == DLEStatus.BM2_BETWEEN_ORDERS) {
                    // Only this status needs the plan and cart. If there is no plan, its value is
                    // null and getPlanUserViewModel throws, which ends in the FAILED state.
                    planUseCase.getFirstPlan().toOptional()
                        .zipWith(planUseCase.getMappedScheduledCart()) { planOpt, cart ->
                            FirebaseCrashlytics.getInstance().setCustomKey("Plan Status", planOpt.value?.status.toString())
                            planOpt.value to cart
                        }.map { (info, cart) ->
                            getPlanUserViewModel(status, firstName, info, cart).also {
                                viewModel = it
                            }
                        }
                } else {
                    // Other statuses need only the first name, so plan and cart keep their null
                    // defaults.
                    viewModel = getPlanUserViewModel(status, firstName)
                    Single.just(viewModel)
                }
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Click wiring is set up before the state changes to LOADED.
                updateView()
                setupState(State.LOADED)
            }, {
                // Marks the module failed, then reports and logs the error, so a later bindView
                // replays FAILED until invalidate or updateWelcome.
                setupState(State.FAILED)
                FirebaseCrashlytics.getInstance().recordException(it)
                Timber.e(it, "Error getting DLE status")
            }).addTo(compositeDisposable)
    }

    /**
     * Subscribes to the view's click stream. Each click becomes a Single carrying a tracking URL,
     * which is real only for BOX_SHIPPED_RECENTLY and empty otherwise. The status read at that
     * moment then picks the action.
     */
    private fun updateView() {
        view?.let { view ->
            clickDisposable?.let { compositeDisposable.remove(it) }
            clickDisposable = view.getActionClickObservable().subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapSingle {
                    if (welcomeStatus == DLEStatus.BOX_SHIPPED_RECENTLY) {
                        // Uses the first order in the list. Any failure becomes an empty string,
                        // so the click stream stays alive and the user sees the cannot-track
                        // message instead.
                        orderUseCase.getOrders().map { it.firstOrNull()?.trackingUrl }
                            .onErrorReturn {
                                Timber.e(it, "Error getting orders")
                                ""
                            }
                    } else {
                        Single.just("")
                    }
                }
                .subscribe(
                    { trackingUrl ->
                        when (welcomeStatus) {
                            DLEStatus.SUSPENDED_SUBSCRIPTION -> view.showBillingUpdate()
                            DLEStatus.NEW_SUBSCRIBER -> view.showBoxHistory()
                            DLEStatus.BOX_SHIPPED_RECENTLY -> {
                                // A null or empty URL shows an error message instead of opening
                                // tracking.
                                if (trackingUrl.isNullOrEmpty()) {
                                    view.showErrorMessage("Unable to track your box yet")
                                } else {
                                    view.showTracking(trackingUrl)
                                }
                            }
                            DLEStatus.BM2_BETWEEN_ORDERS -> {
                                // Fetches the cart again on each click and turns its current
                                // discount percentage into marked discounts for the dialog. On
                                // error it only logs, so no dialog appears.
                                planUseCase.getMappedScheduledCart()
                                    .subscribe({ pricedScheduledCart ->
                                        val markedDiscounts = Discount.getMarkedDiscounts(
                                            pricedScheduledCart.getCurrentDiscountPercentage()
                                        )

                                        router.showBoxInfoDialog(markedDiscounts)
                                    }, {
                                        Timber.e(it, "Error while getting priced scheduled cart")
                                    }).addTo(compositeDisposable)
                            }
                            // Stopped, logged-out, NSRQ and any unlisted status all open the store
                            // front.
                            DLEStatus.STOPPED_SUBSCRIPTION -> router.showStoreFront()
                            DLEStatus.LOGGED_OUT -> router.showStoreFront()
                            DLEStatus.NSRQ -> router.showStoreFront()
                            DLEStatus.GUEST_FSC_WELCOME -> {
                                // Without a chosen starter set the user goes to selection;
                                // otherwise showGuestBox always receives true.
                                val selectedStarterSet = starterSetUseCase.hasSelectedStarterSet()
                                if (!selectedStarterSet) {
                                    router.openStarterSetSelection()
                                } else {
                                    router.showGuestBox(selectedStarterSet)
                                }
                            }
                            else -> router.showStoreFront()
                        }

                        // Tracked right after dispatch for every status, so for BM2 the event is
                        // sent before the dialog's cart fetch completes.
                        AnalyticsManager.trackApplicationEvent(
                            ApplicationEvent.DLE_WELCOME_CTA_CLICK,
                            welcomeStatus.serializedName
                        )
                    },
                    { error -> Timber.e(error, "Error when click on action from DLE Welcome") }
                ).addTo(compositeDisposable)
        }
    }
    /**
     * The full_service_funnel feature flag picks the full-service text set over the standard guest
     * text.
     */
    private fun createGuestUserViewModel() : WelcomeViewModel {
        return if (DSCShop.hasFeature("full_service_funnel")) {
            WelcomeViewModel(
                getString(R.string.welcome_gift_welcome_header_title),
                getString(R.string.welcome_fsc_CTA_select_razor),
                getString(R.string.welcome_fsc_guest_welcome_body_text)
            )
        } else {
            WelcomeViewModel(
                getString(R.string.welcome_header_title),
                getString(R.string.welcome_gift_header_title),
                getString(R.string.welcome_header_body_text)
            )
        }
    }

    private fun getPlanUserViewModel(
        status: DLEStatus,
        firstName: String?,
        planInfo: PlanInfo? = null,
        pricedScheduledCart: PricedScheduledCart? = null
    ): WelcomeViewModel {
        // Each branch gives title, subheader and body or action text; SUSPENDED, STOPPED and
        // BOX_SHIPPED titles carry no name.
        return when (status) {
            DLEStatus.SUSPENDED_SUBSCRIPTION -> {
                val title = getString(R.string.welcome_suspended_title)
                val suspendedSubText = getString(R.string.welcome_suspended_subheader_text)
                val welcomeActionSuspended = getString(R.string.opt_in_out_product_issue_learn_more)
                WelcomeViewModel(title, suspendedSubText, welcomeActionSuspended)
            }
            DLEStatus.NSRQ -> {
                val title = titleWithName(R.string.welcome_title, firstName)
                val subHeader = getString(R.string.welcome_gift_header_title)
                val body = getString(R.string.welcome_header_body_text)
                WelcomeViewModel(title, subHeader, body)
            }
            DLEStatus.STOPPED_SUBSCRIPTION -> {
                val title = titleWithName(R.string.welcome_stopped_title, firstName)
                val subHeader = getString(R.string.welcome_stopped_subheader_text)
                val action = getString(R.string.welcome_action_edit_plan)
                WelcomeViewModel(title, subHeader, action)
            }
            DLEStatus.NEW_SUBSCRIBER -> {
                val title = titleWithName(R.string.welcome_new_member_title, firstName)
                val subHeader = getString(R.string.welcome_new_member_subheader)
                val body = getString(R.string.welcome_action_browse_box_history)
                WelcomeViewModel(title, subHeader, body)
            }
            DLEStatus.BOX_SHIPPED_RECENTLY -> {
                val title = getString(R.string.welcome_box_shipped_title)
                val subHeader = getString(R.string.welcome_box_shipped_subheader_text)
                // The shipped body text is used only when the shop code is "www"; every other shop
                // gets an empty body.
                val body = if (DSCShop.getShopCode() == "www") {
                    getString(R.string.welcome_box_shipped_body_text)
                } else ""
                WelcomeViewModel(title, subHeader, body)
            }
            DLEStatus.BM2_BETWEEN_ORDERS -> {
                if (planInfo != null) {
                    // An empty scheduled cart gets the nice-work title. Otherwise the title shows
                    // the short billing date, or the shipping-soon text when billsAt is null.
                    val title = if (planInfo.scheduledCart.isEmpty()) {
                        getString(R.string.welcome_new_catalog_nice_work)
                    } else {
                        planInfo.billsAt?.let {
                            getString(R.string.welcome_box_shipping_date, DateUtils.getShortDate(it))
                        } ?: getString(R.string.welcome_new_catalog_boxes_shipping_soon)
                    }
                    val activeDiscountTier =
                        pricedScheduledCart?.bulkDiscountTiers()?.firstOrNull()
                    val cartDiscount =
                        pricedScheduledCart?.items?.firstOrNull()?.discounts?.firstOrNull()?.meta?.get("discount_percentage") as? Double
                    val context = view?.context
                    // The model is marked as a bulk discount, with the cart discount as the saving;
                    // the first tier to unlock, if any, gives the items still to add.
                    val subHeader = if (activeDiscountTier != null) {
                        // With no context this yields an empty subheader rather than falling back
                        // to getString.
                        context?.getString(R.string.dle_welcome_earn_more, activeDiscountTier.remainingQuantity)
                            ?: ""
                    } else {
                        getString(R.string.welcome_new_catalog_action)
                    }
                    // A cart discount of 0.256 is shown as 25; with no discount the text shows 0.
                    val body = context?.getString(R.string.dle_welcome_active_discount, getDisplayPercentage(cartDiscount?.toFloat() ?: 0f))
                        ?: ""
                    return WelcomeViewModel(title, subHeader, body, actionNextToMessage = true)
                } else {
                    // Reached when the between-orders load found no plan; loadData's error handler
                    // turns this into FAILED.
                    throw IllegalStateException("plan should be initialized for this state")
                }
            }
            else -> {
                val title = titleWithName(R.string.welcome_title, firstName)
                val subHeader = getString(R.string.welcome_gift_header_title)
                val body = getString(R.string.welcome_header_body_text)
                WelcomeViewModel(title, subHeader, body)
            }
        }
    }

    /**
     * A null first name switches to the no-name title instead of filling the placeholder.
     */
    private fun titleWithName(id: Int, firstName: String?): String =
        if (firstName == null) getString(R.string.welcome_no_name_title) else getString(id, firstName)

    private fun getString(id: Int, vararg placeholders: String?): String {
        // Returns an empty string when there is no view or context, so a model built while unbound
        // holds empty texts.
        return view?.context?.getString(id, *placeholders) ?: ""
    }

    /**
     * Shows the cached model, passes the stored animation flag, then clears it, so the welcome
     * animation plays only on the first show.
     */
    override fun onLoaded() {
        viewModel?.let { model ->
            view?.let { view ->
                view.setViewModel(model)
                view.load(welcomeAnimationUseCase.shouldAnimateWelcomeMessage())
                welcomeAnimationUseCase.setShowWelcomeMessageAnimation(false)
            }
        }
    }

    fun setRouter(router: WelcomeModuleRouter) {
        this.router = router
    }

    /**
     * Every bind runs onInit, so rebinding after a load reuses the cached model.
     */
    override fun bindView(view: WelcomeModuleView?) {
        super.bindView(view)
        onInit()
    }

    private fun isEligibleForBoxPreview(status: DLEStatus) = status == DLEStatus.BETWEEN_BOXES

    fun invalidate() {
        // Only resets the state; the reload happens on the next onInit, for example at the next
        // bindView.
        state = State.INITIAL
    }

    fun updateWelcome() {
        // Reloads at once whatever the current state, even while a load is running.
        loadData()
    }

    private fun getDisplayPercentage(value: Float): Int {
        // Truncates toward zero: 0.256 × 100 = 25.6 becomes 25.
        return (value * 100).toInt()
    }
}
