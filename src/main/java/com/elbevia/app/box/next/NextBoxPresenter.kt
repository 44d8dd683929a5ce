/*
 * Presenter for the next-box screen that turns plan, cart, payment and snooze data into an ordered
 * list of row view models for NextBoxView. On start, five reactive sources are zipped into one
 * list, which is delivered on the main thread with a loader around the work. Click handlers fetch
 * the first plan or the priced cart again on demand and pass their fields to view modals. Updates
 * to frequency or ship date go through PlanUseCase and then show a success or error dialog.
 * Successful changes and visibility also fire a subscription-set analytics impression.
 */
package com.elbevia.app.box.next

import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.box.viewmodel.BoxAddMoreViewModel
import com.elbevia.app.box.viewmodel.BoxBillingViewModel
import com.elbevia.app.box.viewmodel.BoxEmptyWithSnoozedViewModel
import com.elbevia.app.box.viewmodel.BoxItemCountViewModel
import com.elbevia.app.box.viewmodel.BoxItemViewModel
import com.elbevia.app.box.viewmodel.BoxPlanInfoViewModel
import com.elbevia.app.box.viewmodel.BoxProductItemViewModel
import com.elbevia.app.box.viewmodel.BoxShippingInfoViewModel
import com.elbevia.app.box.viewmodel.BoxSnoozedItemViewModel
import com.elbevia.app.box.viewmodel.BoxSnoozedTitleViewModel
import com.elbevia.app.box.viewmodel.BoxType
import com.elbevia.app.box.viewmodel.BoxWalletViewModel
import com.elbevia.app.data.entity.products.ProductType
import com.elbevia.app.data.entity.users.OutPaymentMethodEntity
import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.domain.entity.boxes.BoxItemSource
import com.elbevia.app.domain.entity.boxes.mapper.BoxMapper
import com.elbevia.app.domain.entity.redwood.PlanInfo
import com.elbevia.app.domain.entity.redwood.PricedScheduledCart
import com.elbevia.app.domain.entity.users.OutPaymentMethod
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase
import com.elbevia.app.domain.interactors.redwood.Discount
import com.elbevia.app.domain.interactors.redwood.PlanUseCase
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountView
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountWithRemovalView
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.ui.presenters.BasePresenter
import com.elbevia.app.ui.views.modal.add_flow.SuccessModal
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.kotlin.Maybes
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import org.joda.time.DateTime
import timber.log.Timber

/**
 * Every call on the view goes through view?. because the view may be detached when a callback
 * arrives.
 */
class NextBoxPresenter(
    private val planUseCase: PlanUseCase,
    private val customerUseCase: CustomerUseCase,
    private val userInfoUseCase: GetUserInfoUseCase
) : BasePresenter<NextBoxView>() {

    override fun onStart() {
        super.onStart()

        // The loader is hidden after termination, including when the zipped Maybe completes
        // without a value; in that case neither callback below runs.
        buildItemsToDisplayForPlanUser()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showLoader() }
            .doAfterTerminate { view?.hideLoader() }
            .subscribe({
                // An empty list comes from the empty-cart branch of getBoxListItemsForPlanUser
                // when there are no snoozed items or snoozing is disabled.
                if (it.isEmpty()) {
                    view?.setEmpty()
                } else {
                    view?.showItems(it)
                }
            }, {
                // An error from any of the five zipped sources ends in the same empty state.
                view?.setEmpty()
                Timber.e(it, "Error getting customer type")
            }).addTo(compositeDisposable)
    }

    private fun getPaymentMethod(method: OutPaymentMethod): String {
        // A card gives its type plus the last four characters of its number, e.g. type VISA and
        // number 4111111111111234 give "VISA 1234"; the number needs at least four characters for
        // substring. PayPal gives "PayPal", and any other case gives an empty string.
        return if (method.type == OutPaymentMethodEntity.PaymentMethodType.CREDIT_CARD && method.creditCard != null) {
            "${method.creditCard.card.type} ${method.creditCard.card.number.substring(method.creditCard.card.number.length - 4,
                    method.creditCard.card.number.length)}"
        } else if (method.type == OutPaymentMethodEntity.PaymentMethodType.PAYPAL) "PayPal" else ""
    }

    private fun buildItemsToDisplayForPlanUser(): Maybe<List<BoxItemViewModel>> {
        val firstPlanObservable = planUseCase.getFirstPlan()
        val pricedScheduledCartObservable = planUseCase.getMappedScheduledCart().toMaybe()
        val paymentMethodObservable = customerUseCase.getPaymentMethod().toMaybe()
        val snoozedItems = planUseCase.getSnoozedItems().toMaybe()

        // Maybes.zip emits only when all five sources emit: an error from any source fails the
        // result, and an empty source makes it complete with no list.
        return Maybes.zip(firstPlanObservable,
                pricedScheduledCartObservable,
                paymentMethodObservable,
                snoozedItems,
                planUseCase.getSnoozedBillDate()) { planInfo, cart, method, items, snoozedDate ->
            return@zip getBoxListItemsForPlanUser(planInfo, cart, method, items, snoozedDate)
        }
    }

    /**
     * Builds one of two layouts: a snoozed-only layout when the plan's scheduled cart is empty,
     * otherwise the full box with summary, items, wallet, shipping, billing and an optional
     * snoozed section.
     */
    private fun getBoxListItemsForPlanUser(info: PlanInfo,
                                           cart: PricedScheduledCart,
                                           method: OutPaymentMethod,
                                           snoozedItems: List<BoxItem>,
                                           snoozedDate: String): List<BoxItemViewModel> {
        val items = mutableListOf<BoxItemViewModel>()

        // Emptiness is checked on the plan's own scheduled cart, while the rows below are built
        // from the priced cart's items.
        if (info.scheduledCart.items.isEmpty()) {
            // If either condition fails, the empty list is returned and onStart shows the empty
            // state.
            if (snoozedItems.isNotEmpty() && DSCShop.isSnoozeEnabled()) {
                items.add(getBoxEmptyViewModel(snoozedItems))
                items.add(BoxSnoozedTitleViewModel(snoozedDate))
                items.addAll(snoozedItems.map { BoxSnoozedItemViewModel(it) })
            }

            return items
        }

        // Mapped once so the add-more row and the wallet row show the same wallet.
        val wallet = BoxMapper.mapWallet(cart)

        // A missing discount shows as 0 in the plan info row, while the add-more row below gets
        // the raw, possibly null, value.
        items.add(getPlanInfoSection(info, cart.getCurrentDiscountPercentage() ?: 0f))
        // Active and snoozed quantities are summed separately, e.g. cart quantities 2 and 3 with
        // one snoozed item of quantity 1 give counts 5 and 1.
        items.add(getBoxItemCountViewModel(cart.items, snoozedItems))
        // Passing true orders items by source, so plan-sourced items come first.
        items.addAll(getBoxItems(cart.items, true))
        items.add(BoxAddMoreViewModel(true, cart.bulkDiscountTiers(), wallet,
                cart.getCurrentDiscountPercentage(), BoxType.NEXT_BOX))
        items.add(BoxWalletViewModel(wallet, true, false))
        // The first address line may be null when the plan has no shipping address.
        items.add(BoxShippingInfoViewModel(info.shippingAddress?.addressLine1))
        items.add(BoxBillingViewModel(getPaymentMethod(method)))

        // The snoozed section goes last, after the billing row.
        if (DSCShop.isSnoozeEnabled() && snoozedItems.isNotEmpty()) {
            items.add(BoxSnoozedTitleViewModel(snoozedDate))
            items.addAll(snoozedItems.map { BoxSnoozedItemViewModel(it) })
        }

        return items
    }

    /**
     * Sums the quantities of the snoozed items, e.g. quantities 2 and 1 give 3; an empty list
     * gives 0.
     */
    private fun getBoxEmptyViewModel(snoozedItems: List<BoxItem>): BoxEmptyWithSnoozedViewModel {
        return BoxEmptyWithSnoozedViewModel(snoozedItems
                .map { it.quantity }
                .fold(0) { total, next -> total.plus(next)
        })
    }

    private fun getBoxItemCountViewModel(items: List<BoxItem>, snoozedItems: List<BoxItem>): BoxItemCountViewModel {
        val itemsCount = items.map { box -> box.quantity }.fold(0) { total, next -> total.plus(next) }
        val snoozedItemsCount = snoozedItems.map { box -> box.quantity }.fold(0) { total, next -> total.plus(next) }
        return BoxItemCountViewModel(itemsCount, snoozedItemsCount)
    }

    private fun getPlanInfoSection(info: PlanInfo, discountPercentage: Float): BoxPlanInfoViewModel {
        // A missing bill date falls back to the current time.
        return BoxPlanInfoViewModel(info.billsAt ?: DateTime(), info.frequency, discountPercentage)
    }

    /**
     * sortedBy on a Boolean key puts false before true and keeps the input order within each
     * group. With bySource true, PLAN items come first; otherwise subscription and
     * subscription-bundle products come first.
     */
    private fun getBoxItems(items: List<BoxItem>, bySource: Boolean) = items.sortedBy {
        if (bySource) {
            it.source != BoxItemSource.PLAN
        } else {
            it.product.type != ProductType.SUBSCRIPTION_BUNDLE && it.product.type != ProductType.SUBSCRIPTION
        }
    }
        .map { BoxProductItemViewModel(it) }

    /**
     * If the user has no first plan, the Maybe completes empty and no modal is shown.
     */
    fun onShippingDateClick() {
        planUseCase.getFirstPlan()
            .subscribe({
                view?.showChangeShipDateModal(it.frequency, it.billsAt)
            }, { Timber.e(it, "Error loading user's Plan") })
            .addTo(compositeDisposable)
    }

    fun onFrequencyInfoClick() {
        planUseCase.getFirstPlan()
            .subscribe({
                // The frequency modal gets the plan's short date string, not the raw bill date.
                view?.showChangeFrequencyModal(it.frequency, it.shortDate())
            }, { Timber.e(it, "Error loading user's Plan") })
            .addTo(compositeDisposable)
    }

    fun onDiscountInfoClick() {
        planUseCase.getMappedScheduledCart()
            .subscribe({
                // The current discount percentage may be null; it is passed to getMarkedDiscounts
                // as it is.
                val discount = Discount.getMarkedDiscounts(it.getCurrentDiscountPercentage())
                view?.showBoxInfoDialog(discount)
            }, { Timber.e(it, "Error while getting priced scheduled cart") })
            .addTo(compositeDisposable)
    }

    fun onDiscountInfoAddMoreClick() {
        view?.showQuickAddModal()
    }

    /**
     * The first plan's id is fed into the frequency change. The third callback handles an empty
     * first plan, and shows the same error modal as a failed request.
     */
    fun updateFrequency(frequency: Int) {
        planUseCase.getFirstPlan()
            .flatMapSingle { planUseCase.changePlanFrequency(it.id, frequency) }
            .subscribe({
                view?.showBottomInfoLightDialog(SuccessModal.ActionType.DEFAULT, R.string.half_box_frequency_changed)
                // The impression is tracked only after the server change succeeds.
                trackSubscriptionSetImpression()
            }, {
                view?.showErrorModal(R.string.something_went_wrong)
                Timber.e(it, "Error updating frequency")
            }, {
                view?.showErrorModal(R.string.something_went_wrong)
                Timber.e("Error updating frequency. First plan is null")
            }).addTo(compositeDisposable)
    }

    fun updateQuantityNotification(action: ChangeBoxItemCountWithRemovalView.ActionType,
                                   boxType: ChangeBoxItemCountView.BoxType) {
        // The branches are checked in order. AUTO_RESTOCK_ACTIVATED wins for any box type. ADD on
        // a NOW box shows its own message without tracking. Everything else, such as ADD on
        // another box type, tracks and shows the scheduled-items message.
        val (type, message) = when {
            action == ChangeBoxItemCountWithRemovalView.ActionType.AUTO_RESTOCK_ACTIVATED -> {
                trackSubscriptionSetImpression()
                Pair(SuccessModal.ActionType.AUTO_RESTOCK_ACTIVATED, R.string.registed_auto_restock_activated)
            }
            action == ChangeBoxItemCountWithRemovalView.ActionType.ADD && boxType == ChangeBoxItemCountView.BoxType.NOW -> {
                Pair(SuccessModal.ActionType.DEFAULT, R.string.registered_add_changed)
            }
            else -> {
                trackSubscriptionSetImpression()
                Pair(SuccessModal.ActionType.DEFAULT, R.string.shipment_bar_shipment_pending_scheduled_items_added)
            }
        }
        view?.showBottomInfoLightDialog(type, message)
    }

    /**
     * Same flow as updateFrequency, but changes the plan's bill date and shows a ship-date
     * message.
     */
    fun updateShipDate(date: DateTime) {
        planUseCase.getFirstPlan()
            .flatMapSingle { planUseCase.changePlanBillsAt(it.id, date) }
            .subscribe({
                view?.showBottomInfoLightDialog(SuccessModal.ActionType.DEFAULT, R.string.half_box_ship_date_changed)
                trackSubscriptionSetImpression()
            }, {
                view?.showErrorModal(R.string.something_went_wrong)
                Timber.e(it, "Error updating ship date")
            }, {
                view?.showErrorModal(R.string.something_went_wrong)
                Timber.e("Error updating ship date. First plan is null")
            }).addTo(compositeDisposable)
    }

    fun onAddMoreClick() {
        view?.showStoreFront()
    }

    fun onSuccessfulRemoval() {
        trackSubscriptionSetImpression()
    }

    fun onSuccessfulSnoozing() {
        trackSubscriptionSetImpression()
    }

    /**
     * The impression is tracked each time the screen becomes visible and never when it is hidden.
     */
    fun setUserVisibleHint(visible: Boolean) {
        if (visible) {
            trackSubscriptionSetImpression()
        }
    }

    /**
     * Needs both the first plan and the priced cart. If the plan is empty nothing is tracked, and
     * errors are only logged. ignoreElement drops the tracker's return value, and the work is
     * subscribed on the io scheduler.
     */
    private fun trackSubscriptionSetImpression() {
        Maybes.zip(planUseCase.getFirstPlan(),
            planUseCase.getMappedScheduledCart().toMaybe()) { plan, cart ->
            AnalyticsManager.trackSubscriptionSetImpression(plan, cart.items,
                "cart_scheduled")
        }.ignoreElement()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(onError = {
            Timber.e(it, "Error while trackSubscriptionSetImpression")
        })
    }
}
