/*
 * Hosts the billing step of checkout. It injects a presenter and forwards card and address edits
 * and the next-button click to it. The presenter then calls back through this fragment's accessors
 * for validity, encrypted card details, card type and screen size. Moving on to order review goes
 * through a navigator that must be supplied with setNavigator first. 3DS2 actions go to one lazily
 * created Adyen component, whose results reach the presenter under the most recently cached
 * payment method id.
 */
package com.elbevia.app.full_service_checkout.checkout.billing

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.Display
import android.view.View
import androidx.lifecycle.Observer
import com.adyen.checkout.adyen3ds2.Adyen3DS2Component
import com.adyen.checkout.base.ActionComponentData
import com.adyen.checkout.base.model.payments.response.Action
import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.data.redwood.entity.payment.PaymentMethodData
import com.elbevia.app.data.redwood.entity.payment.PaymentMethodDetails
import com.elbevia.app.di.component.funnel.DaggerFinishUpComponent
import com.elbevia.app.errors.GenericErrorRxBus
import com.elbevia.app.full_service_checkout.checkout.FullServiceCheckoutActivity
import com.elbevia.app.full_service_checkout.checkout.FullServiceCheckoutNavigator
import com.elbevia.app.materialdesign.ui.DSCTextView
import com.elbevia.app.ui.BaseFragment
import com.elbevia.app.ui.views.BillingView
import com.elbevia.app.ui.views.BillingView2
import com.elbevia.app.utils.equalsAny
import com.elbevia.base.ui.DSCButton
import com.elbevia.ketone.encryption.AdyenPaymentMethodDetails
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class FSCBillingFragment : BaseFragment(), FSCBillingNavigator, FSCBillingView {
    @Inject
    lateinit var presenter: FSCBillingPresenter
    /**
     * Created on the first handleAdyenAction and reused afterwards, so only one observer is ever
     * registered on it.
     */
    private var threeds2Component: Adyen3DS2Component? = null
    /**
     * Read when the 3DS2 observer fires, not when it was registered, so results are reported under
     * the id from the latest action.
     */
    var cachedPaymentMethodId: String? = null
        private set
    private val compositeDisposable = CompositeDisposable()

    override fun getContentViewId() = R.layout.billing_full_screen_fragment

    /**
     * Must be assigned through setNavigator before openOrderReviewScreen runs; otherwise that call
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var navigator: FullServiceCheckoutNavigator

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the presenter exists before any later lifecycle
        // callback touches it.
        inject()
        super.onAttach(context)
    }

    private fun inject() {
        DaggerFinishUpComponent.builder()
            .dataLayerComponent(
                (activity!!.application as App).dataLayerComponent
            )
            .build()
            .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subscription lives only as long as the view and is cleared in onDestroyView.
        compositeDisposable.add(
            GenericErrorRxBus.getErrorObservable().subscribe { errorRxBusMessage -> showError(errorRxBusMessage.messageStringIdRes) }
        )
        // The presenter is bound before setupTextsForView because that step asks the presenter for
        // the button text.
        presenter.bindView(this)
        presenter.setBillingNavigator(this)
        presenter.runPageAnalytics()
        setupTextsForView()
        setupListeners()
    }

    override fun onDestroyView() {
        // clear rather than dispose keeps the container usable when the view is recreated and
        // onViewCreated subscribes again.
        compositeDisposable.clear()
        presenter.onViewDestroyed()
        super.onDestroyView()
    }

    private fun setupTextsForView() {
        val header = requireView().findViewById<DSCTextView>(R.id.full_service_checkout_billing_header)
        header.text = requireContext().getString(R.string.billing)
        val ctaButton = requireView().findViewById<DSCButton>(R.id.next_button)
        ctaButton.text = presenter.getNextButtonText()
    }

    private fun setupListeners() {
        requireView().findViewById<BillingView2>(R.id.billing_view)
            .cardChangeListener = { this.presenter.onBillingInfoChanged() }
        requireView().findViewById<BillingView2>(R.id.billing_view)
            .billingAddressChangedListener = { presenter.onBillingInfoChanged() }
        // The billing info is read from the view at click time, so the presenter gets the current
        // input rather than a snapshot from setup.
        requireView().findViewById<DSCButton>(R.id.next_button).setOnClickListener { presenter.onNextClick(requireView().findViewById<BillingView2>(R.id.billing_view).billingInfo) }
    }

    override fun setBillingInfo(billingInfo: BillingView.BillingInfo) {
        requireView().findViewById<BillingView2>(R.id.billing_view).billingInfo = billingInfo
    }

    override fun updateNextButton() {
        // The button is enabled only while the billing view reports valid input.
        requireView().findViewById<DSCButton>(R.id.next_button).isEnabled = requireView().findViewById<BillingView2>(R.id.billing_view).isValid()
    }

    override fun isValid(): Boolean {
        return requireView().findViewById<BillingView2>(R.id.billing_view).isValid()
    }

    override fun saveCardDetails() {
        requireView().findViewById<BillingView2>(R.id.billing_view).creditCardView().saveCard()
    }

    override fun getEncryptedCardDetails(): AdyenPaymentMethodDetails {
        return requireView().findViewById<BillingView2>(R.id.billing_view).creditCardView().getEncryptedCard(
            !"store".equalsAny("production", "store")
        )
    }

    override fun getCcType(): String {
        return requireView().findViewById<BillingView2>(R.id.billing_view).creditCardView().creditCardType
    }

    /**
     * Returns the real display size, or (0, 0) when there is no activity or display.
     */
    override fun getScreenSize(): Point {
        val size = Point()
        if (activity != null) {
            val display: Display? = activity?.windowManager?.defaultDisplay
            display?.getRealSize(size)
        }
        return size
    }

    override fun openOrderReviewScreen() {
        navigator.navigateToTab(FullServiceCheckoutActivity.CheckoutStep.REVIEW)
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        AnalyticsManager.trackPage("checkout_billing")
    }

    fun setNavigator(navigator: FullServiceCheckoutNavigator) {
        this.navigator = navigator
    }

    override fun handleAdyenAction(adyenAction: Action, paymentMethodId: String) {
        // The whole body is skipped while the fragment has no activity.
        activity?.let { activity ->
            if (cachedPaymentMethodId != (paymentMethodId)){
                cachedPaymentMethodId = (paymentMethodId)
            }
            // Creating, observing and driving the component all happen on the UI thread, whichever
            // thread the presenter calls from.
            activity.runOnUiThread {
                if (threeds2Component == null) {
                    threeds2Component = Adyen3DS2Component.PROVIDER.get(activity)
                    threeds2Component?.observe(activity, Observer<ActionComponentData> { actionComponentData ->
                        val details = actionComponentData.details
                        details?.let {
                            val paymentMethodDetails: PaymentMethodDetails
                            // The fingerprint key is checked first, and details that have neither
                            // key throw.
                            paymentMethodDetails = when {
                                it.has("threeds2.fingerprint") -> PaymentMethodDetails(it.getString("threeds2.fingerprint"), null)
                                it.has("threeds2.challengeResult") -> PaymentMethodDetails(null, it.getString("threeds2.challengeResult"))
                                else -> {
                                    throw IllegalArgumentException("Unhandled Adyen Action Type")
                                }
                            }

                            // No update is sent while no payment method id has been cached.
                            cachedPaymentMethodId?.let {
                                presenter.updatePaymentMethod(PaymentMethodData(paymentMethodDetails, actionComponentData.paymentData), it)
                            }
                        }
                    })
                }
                // Runs on every call, including the first one right after the component is
                // created.
                threeds2Component?.handleAction(activity, adyenAction)
            }
        }
    }

}
