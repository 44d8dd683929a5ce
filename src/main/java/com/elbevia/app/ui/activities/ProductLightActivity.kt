/*
 * Shows a light product screen whose add button puts the product into the member box, with
 * behaviour that depends on how the screen was opened. onCreate injects the presenter, reads the
 * StartedFrom extra and connects the helper between presenter and activity. The init override
 * receives a product and sets up the packaging notice and the price button. A click goes to the
 * presenter, and its result comes back through onSuccessfulAddToBox, which either shows a
 * confirmation modal or refetches the product to redraw the price.
 */
package com.elbevia.app.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.contentful.ContentfulTranslations
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.di.component.store.DaggerProductsComponent
import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.presentation.boxes.presenters.ChangeBoxItemCountWithOtherPresenter
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountView
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountWithOtherHelper
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountWithOtherView
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.ui.DialogFactory
import com.elbevia.app.ui.ModalFactory
import com.elbevia.app.ui.views.AddButtonWithPrice
import com.elbevia.app.ui.views.ScrollViewWithListener
import com.elbevia.app.ui.views.modal.MemberBoxConfirmationModal
import com.elbevia.app.utils.isNetworkAvailable
import javax.inject.Inject

class ProductLightActivity : BaseProductLightActivity(), ChangeBoxItemCountWithOtherHelper.HelperListener {

    private lateinit var startedFrom: StartedFrom

    @Inject
    lateinit var boxItemCountPresenter: ChangeBoxItemCountWithOtherPresenter

    private lateinit var boxItemCountHelper: ChangeBoxItemCountWithOtherHelper

    override fun getContentViewId() = R.layout.activity_product_light

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must finish here, before onCreate hands boxItemCountPresenter to the helper.
        val component = DaggerProductsComponent.builder()
            .dataLayerComponent((application as App).dataLayerComponent)
            .build()

        component.inject(this)

        // A missing or non-StartedFrom extra falls back to OTHER, which keeps the add button
        // visible and records no analytics event on click.
        startedFrom = intent.getSerializableExtra(STARTED_FROM) as? StartedFrom
            ?: StartedFrom.OTHER

        // For the full-size trial kit origin, the add button container is hidden and the scroll
        // view loses its padding.
        if (startedFrom == StartedFrom.TRIAL_KIT_FULL_SIZE) {
            findViewById<FrameLayout>(R.id.addButtonContainer).visibility = View.GONE
            findViewById<ScrollViewWithListener>(R.id.scrollView).setPadding(0, 0, 0, 0)
        }

        // The helper is bound as the presenter's view and the activity as the helper's listener,
        // so add results reach onSuccessfulAddToBox.
        boxItemCountHelper = ChangeBoxItemCountWithOtherHelper(this, boxItemCountPresenter, supportFragmentManager)
        boxItemCountPresenter.bindView(boxItemCountHelper)
        boxItemCountHelper.listener = this
        boxItemCountHelper.isAlive = true
    }

    override fun init(product: Product) {
        super.init(product)

        // The notice appears only when both the shop flag and the product flag are true; otherwise
        // the layout keeps its visibility from the layout file.
        if (DSCShop.isProductNewPackagingEnabled() && product.hasNewPackaging) {
            val newPackagingTextView = findViewById<TextView>(R.id.new_packaging_text)
            newPackagingTextView.text = ContentfulTranslations.getMobileGeneralTranslation("product_notification_new_packaging")
            val newPackagingLayout = findViewById<LinearLayout>(R.id.new_packaging_layout)
            newPackagingLayout.visibility = View.VISIBLE
        }

        initPrice(product)
    }

    private fun initPrice(product: Product) {
        // The price is set before the sold-out check, so a sold-out product still gets its price
        // before setUpSoldOut runs.
        findViewById<AddButtonWithPrice>(R.id.addButton).setPrice(product.price)

        if (product.isSoldOut) {
            findViewById<AddButtonWithPrice>(R.id.addButton).setUpSoldOut()
        } else {
            findViewById<AddButtonWithPrice>(R.id.addButton).setOnClickListener {
                // Connectivity is checked on each click; when offline, an error dialog is shown
                // and the presenter is not called.
                if (isNetworkAvailable()) {
                    boxItemCountPresenter.addToBox(product)

                    // Only four origins are tracked, and the event is sent right after addToBox is
                    // called, before any result; OTHER and TRIAL_KIT_FULL_SIZE send nothing.
                    when (startedFrom) {
                        StartedFrom.PROFILE_RECOMMENDATIONS -> AnalyticsManager.trackAddButtonEvent(AnalyticsManager.AddButtonClick.PROFILE_LIGHT, product)
                        StartedFrom.DLE_PROFILE -> AnalyticsManager.trackAddButtonEvent(AnalyticsManager.AddButtonClick.DLE_PROFILE_LIGHT, product)
                        StartedFrom.DLE_FAVORITES -> AnalyticsManager.trackAddButtonEvent(AnalyticsManager.AddButtonClick.DLE_FAVORITES_LIGHT, product)
                        StartedFrom.DLE_TRIAL_KIT -> AnalyticsManager.trackAddButtonEvent(AnalyticsManager.AddButtonClick.DLE_TRIAL_LIGHT, product)
                        else -> {
                        }
                    }
                } else {
                    DialogFactory.showErrorDialog(supportFragmentManager, getString(R.string.toast_no_connection))
                }
            }
        }
    }

    /**
     * The presenter is told first, then the helper's listener and alive flag are cleared before
     * the base class tears down.
     */
    override fun onDestroy() {
        boxItemCountPresenter.onViewDestroyed()
        boxItemCountHelper.listener = null
        boxItemCountHelper.isAlive = false

        super.onDestroy()
    }

    override fun onSuccessfulAddToBox(boxType: ChangeBoxItemCountView.BoxType, boxItem: BoxItem,
        action: ChangeBoxItemCountWithOtherView.SuccessAction, nowBoxEmpty: Boolean) {
        // VIEW_BOX_OR_CHECKOUT shows the modal, NONE and PRICE_CELEBRATION reload the price, and
        // any other action does nothing here.
        if (action == ChangeBoxItemCountWithOtherView.SuccessAction.VIEW_BOX_OR_CHECKOUT) {
            val modal = ModalFactory.getMemberBoxConfirmationModal()
            modal.observeButtonsClick()
                .subscribe({
                    modal.dismissAllowingStateLoss()
                    // Any type other than view box and checkout only dismisses.
                    if (it.type == MemberBoxConfirmationModal.MemberBoxConfirmationEvent.TYPE_VIEW_BOX) {
                        BoxActivity.start(this)
                    } else if (it.type == MemberBoxConfirmationModal.MemberBoxConfirmationEvent.TYPE_CHECKOUT) {
                        CheckoutActivity.start(this, "checkout_subs")
                    }
                }, {
                    // An error in the button-click stream only closes the modal.
                    modal.dismissAllowingStateLoss()
                })

            modal.show(supportFragmentManager, "confirm")

        } else if (action == ChangeBoxItemCountWithOtherView.SuccessAction.NONE ||
            action == ChangeBoxItemCountWithOtherView.SuccessAction.PRICE_CELEBRATION) {
            // Rerunning initPrice with the fetched product sets the price again and replaces the
            // button's click listener.
            fetchProduct { initPrice(it) }
        }
    }

    companion object {
        val STARTED_FROM = "startedFrom"

        /**
         * The product id goes under the base class key and the origin under STARTED_FROM, which
         * onCreate reads back.
         */
        fun start(context: Context, productId: Long, startedFrom: StartedFrom) {
            val intent = Intent(context, ProductLightActivity::class.java)
            intent.putExtra(BaseProductLightActivity.PRODUCT_ID, productId)
            intent.putExtra(STARTED_FROM, startedFrom)
            context.startActivity(intent)
        }
    }

    enum class StartedFrom {
        TRIAL_KIT_FULL_SIZE, PROFILE_RECOMMENDATIONS, DLE_PROFILE, DLE_FAVORITES, DLE_TRIAL_KIT, OTHER
    }
}
