/*
 * Shows a modal screen for editing the shipping address. The activity injects its presenter and
 * wires up validation and save listeners, then binds to the presenter. The presenter fills the
 * form through showCurrentAddress and reports back through done or showError. Callers open it with
 * expandForResult, and the home button marks the result as cancelled.
 */
package com.elbevia.app.full_service_checkout.checkout.shipping

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.contentful.ContentfulTranslations
import com.elbevia.app.di.component.store.DaggerBoxComponent
import com.elbevia.app.domain.entity.users.Address
import com.elbevia.app.presentation.AddressModelMapper
import com.elbevia.app.ui.activities.modals.BaseModalActivity

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_fsc_device_quantity_modal.*
import kotlinx.android.synthetic.main.fsc_modal_toolbar.*

class FullServiceCheckoutUpdateShippingModalActivity : BaseModalActivity(),
        FullServiceUpdateShippingView {

    @Inject
    lateinit var presenter: FullServiceCheckoutUpdateShippingPresenter

    override fun getContentLayoutId(): Int = R.layout.activity_fsc_device_quantity_modal

    override fun getToolbarLayoutId(): Int = R.layout.fsc_modal_toolbar

    override fun getResizedToolbar(): Toolbar? = toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection follows super.onCreate and comes before any use of the presenter.
        DaggerBoxComponent.builder()
                .dataLayerComponent((application as App).dataLayerComponent)
                .build()
                .inject(this)

        modalTitle?.text = ContentfulTranslations.getMobileFscTranslation("checkout_shipping_header")

        shipping_view.setOnAddressChangeListener {
            // The toolbar action is re-enabled on every address change, but only while the form is
            // valid.
            toolbarActionButton?.isEnabled = shipping_view.isValid()
        }

        top_action_button.setOnClickListener { v ->
            if (shipping_view.isValid()) {
                presenter.save(AddressModelMapper.fromAddressViewModel(shipping_view.getConstructedAddress()))
            }
        }

        // The action starts out not completed.
        toolbarActionButton?.setActionCompleted(false)

        // Binding happens last, after the listeners exist.
        presenter.bindView(this)
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        AnalyticsManager.trackPage("account_edit_shipping")
    }

    override fun showCurrentAddress(address: Address) {
        shipping_view.setAddress(AddressModelMapper.toAddressViewModel(address))
    }

    override fun done() {
        showConfirmation(R.string.fsc_account_edit_shipping_updated)

    }

    override fun showError(e: Throwable) {
        // Resets the action before the base error handling, so the user can try to save again.
        toolbarActionButton?.setActionCompleted(false)
        super.showError(e)

    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null && item.itemId == android.R.id.home){
            // Up navigation returns RESULT_CANCELED to the caller, then lets the base class handle
            // the item.
            setResult(Activity.RESULT_CANCELED)
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun expandForResult(fragment: Fragment) {
            fragment
                    .startActivityForResult(Intent(fragment.context,
                            FullServiceCheckoutUpdateShippingModalActivity::class.java), 120)
        }
    }

}
