/*
 * A bottom modal where the user picks a quantity of one product and adds it to the cart.
 * setupDialog injects the presenter, gives it the plan-user flag and binds this view, then starts
 * it. The presenter then drives the UI back through initializeViews, updatePrice and
 * updateShippingFee. The add button shows a loading state from setup and after each quantity
 * change, and updatePrice clears it when a price arrives. setPlanUser and the add listener must be
 * set before the dialog is set up, because the flag is copied once there and the click handler
 * reads the listener.
 */
package com.elbevia.app.ui.views.modal.bm2_add_flow

import android.app.Dialog
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView

import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.contentful.ContentfulTranslations
import com.elbevia.app.di.component.DaggerAddFlowComponent
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.ui.viewmodel.AddItemModalViewModel
import com.elbevia.app.ui.viewmodel.ProductCountViewModel
import com.elbevia.app.ui.views.AddButtonWithPrice
import com.elbevia.app.ui.views.ProductCounterView
import com.elbevia.app.ui.views.modal.BaseBottomModal

import javax.inject.Inject

class AddToNowCartModal : BaseBottomModal(), AddToNowCartView {

    companion object {
    }

    private val viewLayout = R.layout.modal_add_to_now_cart
    private var addToBoxListener: ((quantity: Int) -> Unit)? = null
    /**
     * Copied into the presenter once in setupDialog and read again when the counter is built, so
     * changing it after setup does not reach the presenter.
     */
    private var isPlanUser: Boolean = true

    fun setPlanUser(planUser: Boolean) {
        isPlanUser = planUser
    }

    @BindView(R.id.shipping_price)
    lateinit var shippingPrice: TextView

    @BindView(R.id.modal_add_item_count_view)
    lateinit var counterView: ProductCounterView

    @BindView(R.id.add_to_box_button)
    lateinit var addButton: AddButtonWithPrice

    @BindView(R.id.packaging_text)
    lateinit var packagingText: TextView

    @BindView(R.id.new_packaging_layout)
    lateinit var newPackagingLayout: LinearLayout

    @Inject lateinit var presenter: AddToNowCartPresenter

    lateinit var viewModel: AddItemModalViewModel

    override fun getViewLayout() = viewLayout

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // Needs an attached fragment whose application is App: a null context or another
        // Application type makes this cast throw.
        DaggerAddFlowComponent.builder()
                .dataLayerComponent((context?.applicationContext as App).dataLayerComponent)
                .build()
                .inject(this)
        presenter.isPlanUser = isPlanUser
        presenter.bindView(this)
        // Stays loading until the presenter's first price reaches updatePrice.
        addButton.showLoading()
        presenter.onStart()
    }

    override fun onStart() {
        super.onStart()
        AnalyticsManager.trackPage("product_add_quantity")
    }

    override fun onDestroyView() {
        // The presenter is detached before the base class tears down the views.
        presenter.onViewDestroyed()
        super.onDestroyView()
    }

    fun setAddToNowBoxListener(listener: (quantity: Int) -> Unit) {
        addToBoxListener = listener
    }

    override fun initializeViews(viewModel: AddItemModalViewModel, isFreeShipping: Boolean) {
        val product = viewModel.item.product
        val price = viewModel.productPrice
        updateShippingFee(isFreeShipping)

        // Each change shows loading, stores the quantity on the item and asks the presenter for a
        // new price, which arrives through updatePrice.
        counterView.setCountListener { quantity ->
            addButton.showLoading()
            viewModel.item.quantity = quantity
            presenter.onQuantityChanged(quantity, product)
        }

        // The counter starts at 1 and is bounded from 1 to the product's maxQuantity; with
        // maxQuantity 5, only 1 through 5 can be chosen.
        counterView.product = (ProductCountViewModel(
                count = 1,
                minValue = 1,
                maxValue = product.maxQuantity,
                type = product.type,
                isPlanUser = isPlanUser))

        updatePrice(price)
        // The packaging notice appears only when both the shop flag and the product flag are true;
        // otherwise the layout keeps its own visibility.
        if (DSCShop.isProductNewPackagingEnabled() && viewModel.item.product.hasNewPackaging) {
            packagingText.text = ContentfulTranslations.getMobileGeneralTranslation(
                    "product_notification_new_packaging")
            newPackagingLayout.visibility = View.VISIBLE
        }

        // Sold-out products get no click handler, so neither the add listener nor onAddToCart can
        // fire from this button.
        if (product.isSoldOut) {
            addButton.setUpSoldOut()
        } else {
            addButton.setOnClickListener {
                // Notify listener with the selected count, then add to cart
                addToBoxListener?.invoke(counterView.getCount())
                presenter.onAddToCart()
            }
        }
    }

    override fun updateShippingFee(isFreeShipping: Boolean) {
        val fee = if (isFreeShipping) {
            getString(R.string.free_shipping)
        } else {
            // The non-free text is formatted from the shop's currency symbol, its shipping cost
            // and its free-shipping threshold.
            val config = DSCShop.getShopConfig()
            getString(R.string.shipping_fee_info,
                    DSCShop.getShopCurrencySymbol(), config.shippingCost, config.freeShippingThreshold)
        }

        shippingPrice.text = fee
    }

    override fun updatePrice(price: Float) {
        addButton.setPrice(price)
        // Clears the loading state set during setup or by a quantity change.
        addButton.hideLoading()
    }
}
