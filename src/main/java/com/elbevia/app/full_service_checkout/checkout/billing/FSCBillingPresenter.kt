/*
 * Drives the checkout billing step: on start it fills the form from the user's stored credit card,
 * and on Next it validates the form, asks the view to save card details, resolves the billing
 * address and submits it. DSCShop.isAdyenEnable() picks the submit route:
 * customerUseCase.createPaymentMethod with Adyen-encrypted card data, or
 * updateUserInfoUseCase.updatePaymentMethod with an expiry date from Ketone. Submission and
 * updatePaymentMethod run on the io scheduler and deliver results on the main thread. On success
 * they open order review through the navigator given to setBillingNavigator. An HTTP 412 is read
 * as an Adyen action and handed to the view rather than shown as an error, and every subscription
 * is added to compositeDisposable.
 */
package com.elbevia.app.full_service_checkout.checkout.billing

import com.elbevia.app.R
import com.elbevia.app.adyen.AdyenErrorUtil
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.config.ApplicationPreferences
import com.elbevia.app.contentful.ContentfulTranslations
import com.elbevia.app.data.entity.users.OutPaymentMethodEntity
import com.elbevia.app.data.entity.users.PaymentAddressEntity
import com.elbevia.app.data.redwood.entity.adyen.AdyenClientInfo
import com.elbevia.app.data.redwood.entity.payment.PaymentMethodData
import com.elbevia.app.domain.entity.users.Address
import com.elbevia.app.domain.entity.users.OutPaymentMethod
import com.elbevia.app.domain.entity.users.UserInfo
import com.elbevia.app.domain.entity.users.mapper.AddressMapper
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase
import com.elbevia.app.domain.interactors.users.user_info.UpdateUserInfoUseCase
import com.elbevia.app.network.RetrofitException
import com.elbevia.app.presentation.AddressModelMapper
import com.elbevia.app.presentation.PaymentMethodModelMapper
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.ui.presenters.BasePresenter
import com.elbevia.app.ui.views.BillingView
import com.elbevia.app.utils.withLoadingStates
import com.elbevia.ketone.Ketone

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

import java.net.HttpURLConnection

import timber.log.Timber

class FSCBillingPresenter(
    val updateUserInfoUseCase: UpdateUserInfoUseCase,
    private val getUserInfoUseCase: GetUserInfoUseCase,
    val customerUseCase: CustomerUseCase,
    private val applicationPreferences: ApplicationPreferences,
) : BasePresenter<FSCBillingView>() {

    companion object

    /**
     * Stays null until setBillingNavigator is called; success callbacks use a safe call, so a
     * request that finishes before then navigates nowhere.
     */
    private var billingNavigator: FSCBillingNavigator? = null

    /**
     * Java callers see this method as attachBillingNavigator.
     */
    @JvmName("attachBillingNavigator")
    fun setBillingNavigator(navigator: FSCBillingNavigator) {
        billingNavigator = navigator
    }

    override fun onStart() {
        getUserInfoUseCase.getPaymentMethod()
            .subscribe({ paymentMethod: OutPaymentMethod ->
                val creditCard = paymentMethod.creditCard
                // The form is filled only when a card is present and the method type is
                // CREDIT_CARD; any other stored method leaves the form as it is.
                if (creditCard != null &&
                    paymentMethod.type == OutPaymentMethodEntity.PaymentMethodType.CREDIT_CARD)
                    view?.setBillingInfo(PaymentMethodModelMapper.toBillingInfoModel(creditCard))
            }, { e ->
                Timber.e(e, "Error while fetching Payment Method")
                view?.showError(e)
            }).addTo(compositeDisposable)
    }

    fun onBillingInfoChanged() = view?.run { updateNextButton() }

    fun onNextClick(billingInfo: BillingView.BillingInfo) {
        // With no view or an invalid form, nothing is sent and the only trace is the log line.
        if (view == null || !(view as FSCBillingView).isValid()) {
            Timber.e("Billing form is invalid")
            return
        }
        view?.run {
            // Runs before the submit, which then reads the card type and encrypted details from
            // this same view in the Adyen branch.
            saveCardDetails()
            updatePaymentInformation(this, billingInfo)
        }
    }

    private fun updatePaymentInformation(
        billingView: FSCBillingView,
        billingInfo: BillingView.BillingInfo,
    ) {
        getUserInfoUseCase.getUserInfo()
            .map { userInfo: UserInfo ->
                val billingSameAsShipping = billingInfo.billingSameAsShipping
                // Requires a shipping address when billingSameAsShipping is true, or a
                // billingAddress otherwise; a missing one throws inside map and ends in the
                // generic billing error handler.
                val address = billingInfo.getAddress(billingSameAsShipping, userInfo)
                return@map Pair(billingSameAsShipping, address)
            }.flatMapCompletable { pair ->
                val shouldSaveAddress = pair.first
                val address = pair.second
                val completable =
                    if (DSCShop.isAdyenEnable()) {
                        // ignoreElement drops the created payment method so both branches yield a
                        // Completable.
                        customerUseCase.createPaymentMethod(
                            address,
                            shouldSaveAddress,
                            billingView.getCcType(),
                            billingView.getEncryptedCardDetails(),
                            "adyen-credit-card",
                            adyenClientInfo()
                        ).ignoreElement()
                    } else {
                        // The pair's first and second values become the last two
                        // PaymentAddressEntity arguments, after a null first argument.
                        val cardExpirationDate = Ketone.getCardExpirationDate()
                        updateUserInfoUseCase.updatePaymentMethod(
                            PaymentAddressEntity(
                                null,
                                AddressMapper.fromAddress(address),
                                shouldSaveAddress,
                                cardExpirationDate.first,
                                cardExpirationDate.second))
                    }
                return@flatMapCompletable completable
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .withLoadingStates(view).subscribe({
                billingNavigator?.openOrderReviewScreen()
            }, { error ->
                // A 412 response carries an Adyen action the view has to complete
                if (error is RetrofitException &&
                    error.response != null &&
                    error.response!!.code() == HttpURLConnection.HTTP_PRECON_FAILED) {
                    Timber.w(error, "Received 412, handle challenge")
                    // return@subscribe skips the generic error, so the user sees the Adyen action
                    // instead of the billing error.
                    val (action, paymentId) = AdyenErrorUtil.parseAdyenActionAndPaymentId(error)
                    view?.handleAdyenAction(action, paymentId)
                    return@subscribe
                }

                // Non-412 failures show a fixed billing_error message; updatePaymentMethod shows
                // the throwable itself instead.
                view?.showError(R.string.billing_error)
                Timber.e(error, "Error while updating billing info")
            }).addTo(compositeDisposable)
    }

    private fun adyenClientInfo(): AdyenClientInfo {
        // With no view attached the size is null and both dimensions fall back to 0; y gives the
        // height and x the width.
        val screenSize = view?.getScreenSize()
        return AdyenClientInfo(deviceFingerprint = applicationPreferences.getAdyenShopperDNAFingerprint(),
                               screenHeight = screenSize?.y ?: 0,
                               screenWidth = screenSize?.x ?: 0)
    }

    /**
     * Returns the user's shipping address when billingSameAsShipping is true, otherwise the form's
     * billing address mapped to a domain Address.
     */
    private fun BillingView.BillingInfo.getAddress(
        billingSameAsShipping: Boolean,
        userInfo: UserInfo,
    ): Address = if (billingSameAsShipping) userInfo.shippingAddress!!
    else AddressModelMapper.fromAddressViewModel(billingAddress!!)

    fun runPageAnalytics() {
        AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.BILLING_SHOWED)
        AnalyticsManager.trackPage("checkout_billing")
    }

    fun getNextButtonText() = ContentfulTranslations.getCTATranslationString("next")

    /**
     * Same scheduling, navigation and 412 handling as updatePaymentInformation, but submits
     * already-built payment data for the given payment method id.
     */
    fun updatePaymentMethod(paymentMethodData: PaymentMethodData, paymentMethodId: String) {
        customerUseCase.updatePaymentMethod(paymentMethodData, paymentMethodId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .withLoadingStates(view).subscribe({
                billingNavigator?.openOrderReviewScreen()
            }, { error ->
                // A 412 response carries an Adyen action the view has to complete
                if (error is RetrofitException &&
                    error.response != null &&
                    error.response!!.code() == HttpURLConnection.HTTP_PRECON_FAILED) {
                    Timber.w(error, "Received 412, handle challenge")
                    val (action, paymentId) = AdyenErrorUtil.parseAdyenActionAndPaymentId(error)
                    view?.handleAdyenAction(action, paymentId)
                    return@subscribe
                }

                view?.showError(error)
                Timber.e(error, "Error while updating payment method")
            }).addTo(compositeDisposable)
    }
}
