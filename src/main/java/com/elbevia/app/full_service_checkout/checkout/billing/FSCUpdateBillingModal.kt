/*
 * Runs a modal screen where the user edits a payment card and billing address, while an injected
 * FSCBillingPresenter holds the logic. onCreate injects the presenter and registers this activity
 * as both its view and its navigator. The presenter then drives the screen through setBillingInfo,
 * updateNextButton and the card accessors. When the presenter passes a 3-D Secure 2 action, a
 * lazily created Adyen component handles it. The details that component emits go back to the
 * presenter through updatePaymentMethod, together with the cached payment method id.
 */
package com.elbevia.app.full_service_checkout.checkout.billing

import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.adyen.checkout.adyen3ds2.Adyen3DS2Component
import com.adyen.checkout.base.model.payments.response.Action
import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.contentful.ContentfulTranslations
import com.elbevia.app.data.redwood.entity.payment.PaymentMethodData
import com.elbevia.app.data.redwood.entity.payment.PaymentMethodDetails
import com.elbevia.app.di.component.funnel.DaggerFinishUpComponent
import com.elbevia.app.ui.activities.modals.BaseModalActivity
import com.elbevia.app.ui.views.BillingView
import com.elbevia.app.ui.views.BillingView2
import com.elbevia.app.ui.views.ToolbarActionButton
import com.elbevia.app.utils.equalsAny
import com.elbevia.ketone.encryption.AdyenPaymentMethodDetails
import javax.inject.Inject

class FSCUpdateBillingModal : BaseModalActivity(), FSCBillingNavigator, FSCBillingView {

    @Inject
    protected lateinit var billingPresenter: FSCBillingPresenter

    /**
     * Set only when the component is first created, so later handleAdyenAction calls keep the
     * first id; the observer reads it whenever Adyen emits details.
     */
    private var cachedPaymentMethodId: String? = null
    /**
     * Created on the first action and reused afterwards, so the observer is attached only once.
     */
    private var threeds2Component: Adyen3DS2Component? = null

    override fun getContentLayoutId(): Int = R.layout.activity_fsc_update_billing

    override fun getToolbarLayoutId(): Int = R.layout.toolbar_modal

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before bindView because billingPresenter is lateinit, and reading it
        // earlier throws UninitializedPropertyAccessException.
        DaggerFinishUpComponent.builder()
                .dataLayerComponent((application as App).dataLayerComponent)
                .build()
                .inject(this)
        billingPresenter.bindView(this)
        billingPresenter.setBillingNavigator(this)

        modalTitle?.text = ContentfulTranslations
                .getMobileFscTranslation("checkout_billing_header")

        findViewById<BillingView2>(R.id.update_modal_billing_view).cardChangeListener = { billingPresenter.onBillingInfoChanged() }
        findViewById<BillingView2>(R.id.update_modal_billing_view).billingAddressChangedListener = { billingPresenter.onBillingInfoChanged() }

        findViewById<ToolbarActionButton>(R.id.top_action_button).apply {
            setOnClickListener {
                // billingInfo is read at click time, so the presenter gets whatever the view holds
                // when the button is tapped.
                billingPresenter.onNextClick(findViewById<BillingView2>(R.id.update_modal_billing_view).billingInfo)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        billingPresenter.onStart()
        AnalyticsManager.trackPage("account_edit_billing")
    }

    override fun openOrderReviewScreen() {
        // In this modal, finishing the billing step shows a payment_updated confirmation instead
        // of opening an order review.
        showConfirmation(R.string.payment_updated)
    }

    override fun getResizedToolbar(): Toolbar {
        return toolbar
    }

    override fun setBillingInfo(billingInfo: BillingView.BillingInfo) {
        findViewById<BillingView2>(R.id.update_modal_billing_view).billingInfo = billingInfo
        // Loading new billing info disables the button; updateNextButton enables it again only
        // once the billing view reports itself valid.
        findViewById<ToolbarActionButton>(R.id.top_action_button).isEnabled = false
    }

    override fun updateNextButton() {
        findViewById<ToolbarActionButton>(R.id.top_action_button).isEnabled = findViewById<BillingView2>(R.id.update_modal_billing_view).isValid()
    }

    override fun isValid(): Boolean {
        return findViewById<BillingView2>(R.id.update_modal_billing_view).isValid()
    }

    override fun saveCardDetails() {
        findViewById<BillingView2>(R.id.update_modal_billing_view).creditCardView().saveCard()
    }

    override fun getEncryptedCardDetails(): AdyenPaymentMethodDetails {
        val isProductionBuild = "store".equalsAny(
                "production",
                "store")
        return findViewById<BillingView2>(R.id.update_modal_billing_view).creditCardView()
                .getEncryptedCard(!isProductionBuild)
    }

    override fun getCcType(): String {
        return findViewById<BillingView2>(R.id.update_modal_billing_view).creditCardView().creditCardType
    }

    fun getCachedPaymentMethodId(): String? = cachedPaymentMethodId

    /**
     * getRealSize fills in the full display size; if windowManager or defaultDisplay is null, the
     * result stays Point(0, 0).
     */
    override fun getScreenSize(): Point {
        val size = Point()
        this.windowManager?.defaultDisplay?.getRealSize(size)
        return size
    }

    override fun handleAdyenAction(adyenAction: Action, paymentMethodId: String) {
        if (threeds2Component == null) {
            cachedPaymentMethodId = paymentMethodId

            // The threeds2Component doesn't exist yet, so create it and attach the observer
            threeds2Component = Adyen3DS2Component.PROVIDER.get(this).apply {

                // The observer is bound to this activity's lifecycle, so results are delivered
                // only while it is active.
                observe(this@FSCUpdateBillingModal, Observer {
                    val details = it.details

                    if (details != null) {
                        // A fingerprint goes in as the first constructor argument and a challenge
                        // result as the named argument; details that hold neither key throw inside
                        // this callback.
                        val paymentMethodDetails = when {
                            details.has("threeds2.fingerprint") -> PaymentMethodDetails(details.getString("threeds2.fingerprint"))
                            details.has("threeds2.challengeResult") -> PaymentMethodDetails(challengeResult = details.getString("threeds2.challengeResult"))
                            else -> throw IllegalArgumentException("Unhandled Adyen Action Type")
                        }

                        // The response's paymentData travels with the details; if no id was
                        // cached, the result is dropped.
                        cachedPaymentMethodId?.let { pmid ->
                            billingPresenter.updatePaymentMethod(PaymentMethodData(paymentMethodDetails, it.paymentData), pmid)
                        }
                    }
                })
            }
        }

        // Every action, including the first, goes through this same component instance.
        threeds2Component?.apply {
            handleAction(this@FSCUpdateBillingModal, adyenAction)
        }
    }

    companion object {
        fun expandForResult(fragment: Fragment) {
            // The calling fragment sees 121 as the request code in its onActivityResult.
            fragment.startActivityForResult(Intent(fragment.context, FSCUpdateBillingModal::class.java),
                    121)
        }
    }

}
