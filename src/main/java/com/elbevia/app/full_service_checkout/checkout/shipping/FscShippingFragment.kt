/*
 * Runs the shipping-address step of checkout. Dagger injects the presenter in onAttach, and the
 * two login flags are read from the arguments in onCreate. When the view is created, the fragment
 * binds itself to the presenter and asks it to set the visibility of the email and password fields
 * and to load any saved address. The presenter then calls back into setAddress,
 * setExpressCheckoutFieldsVisibility, openToBillingTab and openMyDSC. The next button saves the
 * address only if it changed, then either sends it or creates an account, depending on isLoggedIn.
 * setNavigator must be called before the presenter can trigger openToBillingTab.
 */
package com.elbevia.app.full_service_checkout.checkout.shipping

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View

import androidx.core.content.ContextCompat

import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.di.component.store.DaggerBoxComponent
import com.elbevia.app.domain.entity.users.Address
import com.elbevia.app.errors.GenericErrorRxBus
import com.elbevia.app.full_service_checkout.checkout.FullServiceCheckoutActivity
import com.elbevia.app.full_service_checkout.checkout.FullServiceCheckoutNavigator
import com.elbevia.app.presentation.AddressModelMapper
import com.elbevia.app.ui.BaseFragment
import com.elbevia.app.ui.activities.MainActivity
import com.elbevia.app.ui.activities.auth.LoginActivity
import com.elbevia.app.ui.viewmodel.AddressViewModel
import com.elbevia.app.utils.SpannableUtils

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import kotlinx.android.synthetic.main.shipping_address_fragment.*

import org.jetbrains.anko.internals.AnkoInternals

class FscShippingFragment : BaseFragment(), FSCShippingView {

    @Inject
    lateinit var presenter: FSCShippingPresenter

    /**
     * Set only from setExpressCheckoutFieldsVisibility: hidden express fields mean the user is
     * logged in.
     */
    private var isLoggedIn = false
    /**
     * The address last shown by setAddress, kept so that an unchanged address is not saved again.
     */
    private var originalAddress: AddressViewModel? = null

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * This flag and the next one are read once from the arguments and passed on unchanged to
     * LoginActivity.
     */
    private var isForResult = false
    private var shouldClearGiftCheckout = false

    /**
     * Must be set through setNavigator first, or openToBillingTab throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navigator: FullServiceCheckoutNavigator

    override fun getContentViewId(): Int {
        return R.layout.shipping_address_fragment
    }

    override fun onAttach(context: Context) {
        // The presenter is injected before the base class's onAttach runs.
        inject()
        super.onAttach(context)
    }

    private fun inject() {
        DaggerBoxComponent.builder()
                .dataLayerComponent((activity?.application as App).dataLayerComponent)
                .build()
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isForResult = it.getBoolean("isForResult", false)
            shouldClearGiftCheckout = it.getBoolean("shouldClearGiftCheckout", false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<BaseFragment>.onViewCreated(view, savedInstanceState)
        // Errors on the shared bus are shown as string resources while the view exists.
        compositeDisposable.add(GenericErrorRxBus.getErrorObservable().subscribe { t -> showError(t.messageStringIdRes)}
        )
        // The view is bound before any presenter call that may call back into it.
        presenter.bindView(this)
        presenter.runPageAnalytics()
        setupTextsForView()
        setupListeners()
        presenter.updateEmailAndPasswordVisibility()
        presenter.loadExistingAddressIfAny()
    }

    override fun onDestroyView() {
        compositeDisposable.clear()
        super.onDestroyView()
    }

    private fun setupTextsForView() {
        shipping_header.text = presenter.getShippingHeaderText(context)
        already_a_member.visibility = View.VISIBLE
        // Only the login-link substring is clickable and coloured. It opens LoginActivity with
        // both flags.
        already_a_member.text = SpannableUtils.getSpannable(context,
                getString(R.string.already_member_sign_in),
                ContextCompat.getColor(context!!, R.color.lightRed),
                getString(R.string.fsc_login_link_text) to {
                    val intent = AnkoInternals.createIntent(requireActivity(), LoginActivity::class.java,
                            arrayOf("isForResult" to isForResult, "shouldClearGiftCheckout" to shouldClearGiftCheckout))
                    // When a result is expected, bring an existing login screen forward and wait for it
                    if (isForResult) {
                        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        startActivityForResult(intent, 97)
                    } else {
                        startActivity(intent)
                    }
                })
        // Without LinkMovementMethod, the clickable span would not receive taps.
        already_a_member.movementMethod = LinkMovementMethod.getInstance()
        nextAction.text = presenter.getNextActionText(context)
    }

    private fun setupListeners() {
        nextAction.setOnClickListener {
            val selectedAddress = shipping_address.getConstructedAddress()
            showLoader()
            // Example: if an address was loaded and the user edited nothing, the equality check
            // fails, so only the send or create call below runs.
            if (originalAddress == null || selectedAddress != originalAddress) {
                presenter.saveUserAddress(selectedAddress)
            }
            // A logged-in user sends the stored address. A guest creates an account from the typed
            // email and password.
            if (isLoggedIn) {
                presenter.sendAddressIfNew()
            } else {
                presenter.createUserAccount(shipping_address.getEmailAddress(), shipping_address.getPassword())
            }
        }
        shipping_address.setOnAddressChangeListener {
            // The button stays disabled until the form is valid for express checkout.
            nextAction.isEnabled = shipping_address.isValidForExpressCheckout()
        }
    }

    override fun shouldUseHttpErrorReceiver(): Boolean {
        return false
    }

    override fun setAddress(address: Address) {
        // post runs the update on the UI thread via the view's queue. It sets originalAddress
        // together with the displayed model, so the change check compares against what the user
        // saw.
        shipping_address.post {
            AddressModelMapper.toAddressViewModel(address).let {
                shipping_address.setAddress(it)
                originalAddress = it
            }
        }
    }

    override fun openToBillingTab() {
        navigator.navigateToTab(FullServiceCheckoutActivity.CheckoutStep.BILLING)
    }

    override fun openMyDSC() {
        // Does nothing if the fragment is detached. Otherwise it opens the main screen and closes
        // the checkout activity.
        context?.let {
            MainActivity.startActivity(it, "my_dsc")
            activity?.finish()
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        AnalyticsManager.trackPage("checkout_shipping")
    }

    fun setNavigator(navigator: FullServiceCheckoutNavigator) {
        this.navigator = navigator
    }

    override fun setExpressCheckoutFieldsVisibility(visible: Boolean) {
        // Visible email and password fields mean a guest, so the login prompt is shown only in
        // that case.
        isLoggedIn = !visible
        shipping_address.setEmailAndPasswordFieldVisibility(visible)
        already_a_member.visibility = if (visible) View.VISIBLE else View.GONE
    }

}
