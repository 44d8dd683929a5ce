/*
 * Shows a razor product page on top of BaseProductLightActivity and lets the user add its
 * cartridges or handle to their box. onCreate builds a Dagger component, injects this activity and
 * wires the box-count presenter to a helper, which calls back here through HelperListener. init
 * then fetches the matching cartridge and handle products and binds them to two views that share
 * one add-to-box handler. After a successful add, the event is tracked and, for
 * VIEW_BOX_OR_CHECKOUT, a confirmation modal routes the user to the box or to checkout. onDestroy
 * detaches the presenter and helper and disposes the pending fetch.
 */
package com.elbevia.app.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.elbevia.app.App
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.di.component.store.DaggerProductsComponent
import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.presentation.boxes.presenters.ChangeBoxItemCountWithOtherPresenter
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountView
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountWithOtherHelper
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountWithOtherView
import com.elbevia.app.R
import com.elbevia.app.ui.DialogFactory
import com.elbevia.app.ui.ModalFactory
import com.elbevia.app.ui.fragments.BenefitsView
import com.elbevia.app.ui.views.BladeComponentView
import com.elbevia.app.ui.views.SpecsView
import com.elbevia.app.ui.views.modal.MemberBoxConfirmationModal
import com.elbevia.app.utils.isNetworkAvailable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

class RazorLightActivity : BaseProductLightActivity(), ChangeBoxItemCountWithOtherHelper.HelperListener {

    protected lateinit var boxItemCountPresenter: ChangeBoxItemCountWithOtherPresenter
    private lateinit var boxItemCountHelper: ChangeBoxItemCountWithOtherHelper
    /**
     * Holds the blade component fetch so a later init or onDestroy can cancel it.
     */
    private var bladeComponentsDisposable: Disposable? = null

    companion object {
        fun start(context: Context, id: Long) {
            val starter = Intent(context, RazorLightActivity::class.java)
            starter.putExtra(PRODUCT_ID, id)
            context.startActivity(starter)
        }
    }

    /**
     * The order matters: inject first, then build the helper from the injected presenter, bind it
     * as the view, and only then attach the listener and mark it alive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val productsComponent = DaggerProductsComponent.builder()
                .dataLayerComponent((application as App).dataLayerComponent)
                .build()
        productsComponent.inject(this)

        boxItemCountHelper = ChangeBoxItemCountWithOtherHelper(this, boxItemCountPresenter, supportFragmentManager)
        boxItemCountPresenter.bindView(boxItemCountHelper)
        boxItemCountHelper.listener = this
        boxItemCountHelper.isAlive = true
    }

    override fun init(product: Product) {
        super.init(product)

        val productBrand = findViewById<TextView>(R.id.productBrand)
        productBrand.text = getString(R.string.razors_brand_name)
        val benefitsView = findViewById<BenefitsView>(R.id.benefitsView)
        benefitsView.setSpecs(product.specs, SpecsView.Mode.UNDERLINE)
        // Cancels any earlier fetch so a repeated init cannot deliver components for a previous
        // product after the new ones.
        bladeComponentsDisposable?.dispose()
        // The result is a pair: first is the cartridges product and second the handle, and results
        // are handled on the main thread because they touch views. Errors are only logged, leaving
        // both component views as they were.
        bladeComponentsDisposable = productUseCase.getComponentsForBlade(product.sku)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ components -> setBladeComponents(components.first, components.second) },
                        { throwable -> Timber.e(throwable, "Error when fetching components for blade") })
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_razor_light
    }

    /**
     * Presenter, helper and subscription are released before super.onDestroy.
     */
    override fun onDestroy() {
        boxItemCountPresenter.onViewDestroyed()
        boxItemCountHelper.listener = null
        boxItemCountHelper.isAlive = false
        bladeComponentsDisposable?.dispose()
        super.onDestroy()
    }

    fun setBladeComponents(cartridges: Product, handle: Product) {
        val cartridgesView = findViewById<BladeComponentView>(R.id.cartridgesView)
        cartridgesView.setProduct(cartridges)
        cartridgesView.addClickListener = { product ->
            product?.let {
                // Offline taps show a network error dialog instead of calling the presenter.
                if (this.isNetworkAvailable()) {
                    boxItemCountPresenter.addToBox(product)
                } else {
                    DialogFactory.showErrorDialog(supportFragmentManager, getString(R.string.dialog_network_title))
                }
            }
        }
        val handleView = findViewById<BladeComponentView>(R.id.handleView)
        handleView.setProduct(handle)
        // The handle view reuses the same lambda, so both components follow the same network check
        // and add path.
        handleView.addClickListener = cartridgesView.addClickListener
    }

    override fun onSuccessfulAddToBox(boxType: ChangeBoxItemCountView.BoxType, boxItem: BoxItem, action: ChangeBoxItemCountWithOtherView.SuccessAction, nowBoxEmpty: Boolean) {
        AnalyticsManager.trackAddToBoxEvent(AnalyticsManager.AddButtonClick.PRODUCT_PAGE, boxItem.product, boxItem.quantity)
        // Other success actions only record the analytics event.
        if (action == ChangeBoxItemCountWithOtherView.SuccessAction.VIEW_BOX_OR_CHECKOUT) {
            val memberBoxConfirmationModal = ModalFactory.getMemberBoxConfirmationModal()
            memberBoxConfirmationModal.observeButtonsClick().subscribe(
                    { event ->
                        memberBoxConfirmationModal.dismissAllowingStateLoss()
                        // Event types other than view box and checkout only dismiss the modal.
                        when {
                            event.type == MemberBoxConfirmationModal.MemberBoxConfirmationEvent.TYPE_VIEW_BOX -> {
                                BoxActivity.start(this)
                            }
                            event.type == MemberBoxConfirmationModal.MemberBoxConfirmationEvent.TYPE_CHECKOUT -> {
                                CheckoutActivity.start(this, "checkout_subs")
                            }
                        }
                    }, {
                memberBoxConfirmationModal.dismissAllowingStateLoss()
            }
            )
            // Shown under the fragment tag "confirm".
            memberBoxConfirmationModal.show(supportFragmentManager, "confirm")
        }

    }
}
