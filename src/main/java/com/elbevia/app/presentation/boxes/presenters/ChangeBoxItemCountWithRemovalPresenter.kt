/*
 * Drives the change-quantity modal for a box item. changeQuantityClicked stores the item and
 * whether the user has any plan, and the later callbacks (update, removal, ship sooner, add to now
 * box) read those stored values, so it has to run first. Results are observed on the main thread,
 * subscriptions go into compositeDisposable, and flows end in view callbacks such as onSuccess or
 * showError. Failures of the make-it-works product list are swallowed, so only the box or plan
 * lookup can fail the modal.
 */
package com.elbevia.app.presentation.boxes.presenters

import androidx.annotation.StringRes
import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.domain.entity.boxes.BoxItemSource
import com.elbevia.app.domain.entity.redwood.PlanInfo
import com.elbevia.app.domain.interactors.StarterSetUseCase
import com.elbevia.app.domain.interactors.boxes.CurrentBoxUseCase
import com.elbevia.app.domain.interactors.boxes.SubscriptionBoxUseCase
import com.elbevia.app.domain.interactors.products.ProductUseCase
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase
import com.elbevia.app.domain.interactors.redwood.Discount
import com.elbevia.app.domain.interactors.redwood.PlanUseCase
import com.elbevia.app.domain.interactors.redwood.StandaloneCartUseCase
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountView.BoxType
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountWithRemovalView
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountWithRemovalView.ActionType
import com.elbevia.app.ui.viewmodel.AddItemModalViewModel
import com.elbevia.app.ui.views.modal.add_flow.AddItemModal.BoxMode

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.kotlin.addTo

import timber.log.Timber

/**
 * Quantity, removal and ship-sooner flows of an item already in a box. Standalone cart items (NOW
 * box of users without a plan, guest box) change locally, next box items of plan users through the
 * plan and its scheduled cart, and items of the other users through useCase().
 */
class ChangeBoxItemCountWithRemovalPresenter(
    standaloneCartUseCase: StandaloneCartUseCase,
    planUseCase: PlanUseCase,
    customerUseCase: CustomerUseCase,
    currentBoxUseCase: CurrentBoxUseCase,
    subscriptionBoxUseCase: SubscriptionBoxUseCase,
    starterSetUseCase: StarterSetUseCase,
    productUseCase: ProductUseCase,
    getUserInfoUseCase: GetUserInfoUseCase
) : ChangeBoxItemCountPresenter<ChangeBoxItemCountWithRemovalView>(
    currentBoxUseCase,
    subscriptionBoxUseCase,
    customerUseCase,
    planUseCase,
    standaloneCartUseCase,
    starterSetUseCase,
    productUseCase
) {

    /**
     * Called after an item of another box was sent to the now box, so the host can reload it.
     */
    var nowBoxChangeListener: (() -> Unit)? = null

    fun changeQuantityClicked(boxItem: BoxItem) {
        // Stored for later callbacks: onBoxItemUpdated, removeNextBoxItem, shipSoonerClicked and
        // onBoxItemAdded all act on this item.
        this.boxItem = boxItem

        // The answer is cached in hasAnyPlan, which the later branches of this class check.
        customerUseCase.hasAnyPlan()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ hasAnyPlan ->
                this.hasAnyPlan = hasAnyPlan
                // Branch order matters: a NOW item of a plan user skips the first case and opens
                // with plan data.
                when {
                    // Standalone cart items without a plan: removal asks for confirmation first.
                    type == BoxType.GUEST_BOX || (type == BoxType.NOW && !hasAnyPlan) ->
                        view?.showChangeQuantityModal(
                            boxItem,
                            type,
                            null,
                            GuestRemoveConfirmationAction(this),
                            hasAnyPlan,
                            false
                        )
                    // The modal needs both the plan and the make-it-works products; zipWith waits
                    // for both before the consumer runs.
                    hasAnyPlan ->
                        planUseCase.getFirstPlan()
                            .zipWith(makeItWorksProducts()) { planInfo, products -> planInfo to products }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ChangeQuantityForPlanUserConsumer(this), { view?.showError(it) })
                            .addTo(compositeDisposable)
                    else ->
                        useCase().getBox()
                            .zipWith(makeItWorksProducts()) { box, products -> box to products }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ChangeQuantityForRegularUserConsumer(this), { view?.showError(it) })
                            .addTo(compositeDisposable)
                }
            }, {
                Timber.e(it, "Error while opening the quantity modal")
                view?.showError(it)
            })
            .addTo(compositeDisposable)
    }

    /**
     * Failures become an empty list, so a product lookup error never stops the quantity modal from
     * opening.
     */
    private fun makeItWorksProducts(): Maybe<List<Product>> =
        productUseCase.getMakeItWorksProducts()
            .onErrorReturnItem(emptyList())
            .toMaybe()

    /**
     * Update button of the quantity modal. A quantity of 0 removes the item after a confirmation.
     */
    fun onBoxItemUpdated(quantity: Int, type: BoxType, source: BoxItemSource) {
        // Overwrites the stored type with the modal's, and that type is what the later onSuccess
        // calls report.
        this.type = type

        if (quantity == 0) {
            when {
                // Here type alone routes NOW and guest items to the local confirmation, whatever
                // hasAnyPlan holds.
                type == BoxType.NOW || type == BoxType.GUEST_BOX -> GuestRemoveConfirmationAction(this).invoke()
                // Plan users: the first plan is fetched and handed to BoxItemUpdatedConsumer;
                // failures only go to BoxItemUpdatedErrorLogger.
                hasAnyPlan -> planUseCase.getFirstPlan()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(BoxItemUpdatedConsumer(this), { BoxItemUpdatedErrorLogger(it) })
                    .addTo(compositeDisposable)
                else -> showRemoveConfirmationView(
                    getRemoveConfirmationMessageResId(boxItem.source),
                    boxItem,
                    RemoveRegularUserItemAction(this)
                )
            }
            // Removal flows end here, so a 0 never reaches the quantity change below.
            return
        }

        when {
            type == BoxType.NOW || type == BoxType.GUEST_BOX -> changeStandaloneCartItem(quantity)
            hasAnyPlan -> changePlanItem(quantity, source)
            else -> changeRegularUserItem(quantity)
        }
    }

    private fun changeStandaloneCartItem(quantity: Int) {
        // Captured before the item is mutated so the tracker gets both values, for example 2
        // before and 3 after.
        val initialQuantity = boxItem.quantity
        standaloneCartUseCase.changeCartItemQuantity(boxItem.product.sku, quantity)
        boxItem.quantity = quantity

        // The refetched cart only feeds quantity tracking; the modal is closed after subscribing,
        // without waiting for its result.
        standaloneCartUseCase.getMappedStandaloneCart()
            .subscribe(QuantityChangeTracker(boxItem, quantity, initialQuantity), QuantityChangeErrorLogger)
            .addTo(compositeDisposable)

        view?.hideCurrentModal()
        view?.onSuccess(boxItem, ActionType.ADD, type, hasAnyPlan)
    }

    /**
     * Same source: the plan item or the scheduled cart line changes its quantity. A changed source
     * moves the item between the plan (auto restock) and the scheduled cart (this box only).
     */
    private fun changePlanItem(quantity: Int, source: BoxItemSource) {
        // Local snapshot, so a later reassignment of boxItem can't change which item this request
        // updates.
        val item = boxItem
        // Example: a scheduled-cart item switched to PLAN reports AUTO_RESTOCK_ACTIVATED; a plain
        // count change or a move out of the plan reports ADD.
        val action = if (source == BoxItemSource.PLAN && item.source != BoxItemSource.PLAN) ActionType.AUTO_RESTOCK_ACTIVATED else ActionType.ADD

        planUseCase.getFirstPlan()
            .flatMapCompletable { planInfo ->
                when {
                    // Same source keeps the item where it is: recurring items change in the plan,
                    // others in the scheduled cart.
                    source == item.source && item.isRecurring ->
                        planUseCase.changePlanItemQuantity(item.id, quantity)
                    source == item.source ->
                        planUseCase.changeScheduledCartItemQuantity(item.id, quantity).ignoreElement()
                    // Moving into the plan: andThen removes from the scheduled cart first and adds
                    // to the plan only if that succeeds; the else case does the reverse move in
                    // the same order.
                    source == BoxItemSource.PLAN ->
                        planUseCase.removeScheduledCartItem(planInfo.scheduledCart.id, item.id)
                            .andThen(planUseCase.addPlanItem(planInfo.id, item.product, quantity).ignoreElement())
                    else ->
                        planUseCase.removePlanItem(planInfo.id, item.id).ignoreElement()
                            .andThen(planUseCase.addScheduledCartItem(planInfo.id, planInfo.scheduledCart.id, item.product, quantity).ignoreElement())
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showLoader() }
            .doAfterTerminate { view?.hideLoader() }
            .subscribe({
                // The shared item changes only after the server calls complete, so a failure
                // leaves quantity and source as they were shown.
                item.quantity = quantity
                item.source = source
                view?.hideCurrentModal()
                view?.onSuccess(item, action, type, hasAnyPlan)
            }, {
                Timber.e(it, "Error while changing the next box item")
                view?.showError(it)
            })
            .addTo(compositeDisposable)
    }

    private fun changeRegularUserItem(quantity: Int) {
        // Works on a copy; boxItem is replaced only after updateItem succeeds.
        val item = BoxItem(boxItem).apply { this.quantity = quantity }

        useCase().updateItem(item)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showLoader() }
            .doAfterTerminate { view?.hideLoader() }
            .subscribe({
                boxItem = item
                view?.hideCurrentModal()
                view?.onSuccess(item, ActionType.ADD, type, hasAnyPlan)
            }, { view?.showError(it) })
            .addTo(compositeDisposable)
    }

    /**
     * Removes the item from the next box: from the plan for recurring items, from the scheduled
     * cart otherwise. Users without a plan remove it through useCase().
     */
    fun removeNextBoxItem() {
        // Without a plan the item goes through useCase() instead of the plan calls below.
        if (!hasAnyPlan) {
            RemoveRegularUserItemAction(this).invoke()
            return
        }
        val item = boxItem

        planUseCase.getFirstPlan()
            .flatMapCompletable { planInfo ->
                if (item.isRecurring) {
                    // Either removal is followed by doOnComplete, so the analytics event fires
                    // only after the removal succeeds.
                    planUseCase.removePlanItem(planInfo.id, item.id).ignoreElement()
                } else {
                    planUseCase.removeScheduledCartItem(planInfo.scheduledCart.id, item.id)
                }.doOnComplete { AnalyticsManager.trackRemoveFromSubscription(planInfo, listOf(item)) }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showLoader() }
            .doAfterTerminate { view?.hideLoader() }
            .subscribe({
                view?.onSuccess(item, ActionType.REMOVE, type, hasAnyPlan)
            }, {
                Timber.e(it, "Error while removing the next box item")
                view?.showError(it)
            })
            .addTo(compositeDisposable)
    }

    /**
     * Recurring items go through the removal reasons (and snooze) when the view offers them.
     */
    fun showRemoveConfirmationView(@StringRes messageRes: Int, boxItem: BoxItem, confirmationListener: () -> Unit) {
        if (boxItem.isRecurring) {
            view?.showRecurringItemRemoveConfirmationView(messageRes, boxItem, confirmationListener)
        } else {
            view?.showRemoveConfirmationView(messageRes, confirmationListener)
        }
    }

    @StringRes
    fun getRemoveConfirmationMessageResId(source: BoxItemSource, willTierChange: Boolean = false): Int = when {
        // A tier change outranks the source, so that message wins even for plan items.
        willTierChange -> R.string.remove_item_discount_change_confirmation
        source == BoxItemSource.PLAN -> R.string.remove_recurring_item_confirmation
        else -> R.string.remove_item_confirmation
    }

    /**
     * True when removing the item moves the next box to another discount tier.
     */
    fun willTierChange(planInfo: PlanInfo): Boolean {
        val itemsCount = planInfo.scheduledCart.itemsCount()
        // Example: 6 items with this item at quantity 2 compares the discounts for 6 and 4; any
        // difference, including one side having no discount, gives true.
        return Discount.getDiscountByItemsCount(itemsCount)?.discountPercentage !=
                Discount.getDiscountByItemsCount(itemsCount - boxItem.quantity)?.discountPercentage
    }

    /**
     * "Get it sooner" of a next box item: offers to add it to the now box as well.
     */
    override fun shipSoonerClicked() {
        // The ship date comes from the plan for plan users and from useCase()'s box otherwise.
        val shipDate = if (hasAnyPlan) planUseCase.getFirstPlan().map(ShipDateFromPlan) else useCase().getBox().map(ShipDateFromBox)
        // The now-box modal starts at quantity 1, whatever the item's current count.
        val item = BoxItem(boxItem.id, boxItem.product, 1)

        shipDate
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view?.hideCurrentModal()
                view?.showAddToNowBoxModal(AddItemModalViewModel(item, BoxMode.CURRENT, it), hasAnyPlan)
            }, ShipSoonerErrorLogger)
            .addTo(compositeDisposable)
    }

    /**
     * Add button of the now box modal opened by shipSoonerClicked.
     */
    fun onBoxItemAdded(quantity: Int, type: BoxType) {
        val item = BoxItem(boxItem.id, boxItem.product, quantity)
        // The result of addCartItem isn't observed, so the modal closes and the listener fires
        // straight after the call.
        standaloneCartUseCase.addCartItem(item.product, quantity)

        view?.hideCurrentModal()
        nowBoxChangeListener?.invoke()
        view?.onSuccess(item, ActionType.ADD, type, hasAnyPlan)
    }
}
