/*
 * Drives the shipping step of checkout: it loads the user's saved shipping address into the view,
 * keeps a typed address in the express-checkout data store, and pushes that stored address to the
 * user profile before moving on to billing. saveUserAddress must run before sendAddressIfNew or
 * createUserAccount for either to see the new address, since both read it from the data store. For
 * guests, createUserAccount chains reCAPTCHA, sign-up, shop settings and plan and subscription
 * lookups. It then either leaves checkout for the account screen or continues through
 * sendAddressIfNew. All subscriptions share compositeDisposable, which is cleared when the view is
 * destroyed.
 */
package com.elbevia.app.full_service_checkout.checkout.shipping

import android.content.Context

import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.data.expresscheckout.ExpressCheckoutDataStoreContract
import com.elbevia.app.domain.entity.subscription.Subscription
import com.elbevia.app.domain.entity.users.Address
import com.elbevia.app.domain.interactors.CreateUserAccountUseCase
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase
import com.elbevia.app.domain.interactors.users.user_info.UpdateUserInfoUseCase
import com.elbevia.app.errors.GenericErrorRxBus
import com.elbevia.app.network.RetrofitException
import com.elbevia.app.network.response.errors.ErrorResponse
import com.elbevia.app.network.response.errors.RedwoodErrorResponse
import com.elbevia.app.recaptcha.ReCaptcha
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.ui.presenters.BasePresenter
import com.elbevia.app.ui.viewmodel.AddressViewModel
import com.elbevia.app.utils.withLoadingStates

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.kotlin.addTo

import timber.log.Timber

class FSCShippingPresenter(
    private val updateUserInfoUseCase: UpdateUserInfoUseCase,
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val expressCheckoutDataStore: ExpressCheckoutDataStoreContract,
    private val createUserAccountUseCase: CreateUserAccountUseCase,
    private val customerUseCase: CustomerUseCase
) : BasePresenter<FSCShippingView>() {

    companion object

    /**
     * Emits an empty Maybe when the user has no shipping address, so the view is left untouched
     * rather than given null.
     */
    fun loadExistingAddressIfAny() {
        getUserInfoUseCase.getUserInfo()
            .flatMapMaybe { user ->
                user.shippingAddress?.let { Maybe.just(it) } ?: Maybe.empty<Address>()
            }
            .subscribe({
                view?.setAddress(it)
            }, {
                view?.showError(it)
            }).addTo(compositeDisposable)
    }

    /**
     * Only writes to the local data store; nothing reaches the server until sendAddressIfNew reads
     * it back.
     */
    fun saveUserAddress(address: AddressViewModel) {
        expressCheckoutDataStore.saveUserAddress(
            firstName = address.firstName,
            lastName = address.lastName,
            addressLine1 = address.addressLine1,
            addressLine2 = address.addressLine2,
            city = address.city,
            state = address.state,
            zipCode = address.zipCode
        )
    }

    /**
     * Sends the stored address whenever one exists, with no comparison to the profile. A missing
     * address skips straight to billing, and a failed update keeps the user on this step with the
     * error shown.
     */
    fun sendAddressIfNew() {
        val deliveryAddress = expressCheckoutDataStore.getUserAddress()

        if (deliveryAddress != null) {
            updateUserInfoUseCase.changeShippingAddress(deliveryAddress)
                .withLoadingStates(view)
                .subscribe({
                    view?.openToBillingTab()
                }, {
                    view?.showError(it)
                })
                .addTo(compositeDisposable)
        } else {
            view?.openToBillingTab()
        }
    }

    fun runPageAnalytics() {
        AnalyticsManager.trackPage("checkout_shipping")
    }

    /**
     * context must be non-null; a null context throws NullPointerException at the !! operator, and
     * the same holds for getNextActionText.
     */
    fun getShippingHeaderText(context: Context?): String {
        return context!!.getString(R.string.checkout_contact_shipping)
    }

    fun getNextActionText(context: Context?): String {
        return context!!.getString(R.string.checkout_continue_to_payment)
    }

    fun updateEmailAndPasswordVisibility() {
        getUserInfoUseCase.getUserInfo()
            .subscribe({ userInfo ->
                userInfo?.let {
                    // Email and password fields are shown only to users who are not logged in; a
                    // null userInfo leaves visibility unchanged.
                    view?.setExpressCheckoutFieldsVisibility(show = !it.isLoggedIn)
                }
            }, {
                view?.showError(it)
            })
            .addTo(compositeDisposable)
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()
        // clear disposes pending requests so no callback reaches a destroyed view, while leaving
        // the container usable if a view is attached again.
        compositeDisposable.clear()
    }

    /**
     * Runs only when the view is an FscShippingFragment with an attached activity; otherwise the
     * call does nothing. The loader is shown only after reCAPTCHA returns a token, so it does not
     * cover the challenge.
     */
    fun createUserAccount(email: String, password: String) {
        view?.hideLoader()

        (view as? FscShippingFragment)?.activity?.let { activity ->
            ReCaptcha.verifyWithReCaptcha(activity)
                .flatMap { token ->
                    view?.showLoader()
                    // First and last name come from the data store, so they are null unless
                    // saveUserAddress ran earlier.
                    createUserAccountUseCase.createUserAccount(
                            email, password,
                            firstName = expressCheckoutDataStore.getUserAddress()?.firstName,
                            lastName = expressCheckoutDataStore.getUserAddress()?.lastName,
                            recaptchaToken = token)
                }
                .flatMap {
                    // Passes true only when the shop code is exactly "www".
                    customerUseCase.changeShopSettings(DSCShop.shopCode == "www")
                }
                .flatMap {
                    customerUseCase.hasAnyPlan()
                }
                .flatMap { hasPlans ->
                    getUserInfoUseCase.getSubscription().map { (it.status != Subscription.Status.NONE) to hasPlans }
                }
                .subscribe({ (hasActiveSubscription, hasPlans) ->
                    if (hasActiveSubscription || hasPlans) {
                        // An existing subscription or plan ends checkout here: stored checkout
                        // data is invalidated and the account screen opens instead of billing.
                        expressCheckoutDataStore.invalidate()
                        view?.openMyDSC()
                    } else {
                        sendAddressIfNew()
                    }
                }, {
                    view?.hideLoader()
                    Timber.d(it)
                    handleError(it)
                })
                .addTo(compositeDisposable)
        }
    }

    fun handleError(throwable: Throwable) {
        // Any other RuntimeException goes to the generic error bus; unmatched throwable types
        // show nothing.
        when (throwable) {
            is RetrofitException -> when (throwable.kind) {
                RetrofitException.Kind.NETWORK -> view?.showError(R.string.signupcard_network_error)
                else -> {
                    // The parsed error description is preferred, and only when none is found does
                    // it fall back to the Redwood error message.
                    ErrorResponse.getErrorDescription(throwable)?.let {
                        view?.showError(it.toString())
                    } ?: run {
                        view?.showError(RedwoodErrorResponse.toRedwoodError(throwable)?.error?.message.toString())
                    }
                }
            }

            is RuntimeException -> GenericErrorRxBus.setGenericError()
        }
    }
}
