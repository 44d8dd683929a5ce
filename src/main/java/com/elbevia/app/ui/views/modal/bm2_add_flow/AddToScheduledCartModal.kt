/*
 * Shows a bottom modal where the user picks a quantity and, for some products, recurring or
 * one-time delivery, then taps add to pass the count and box type to the caller's listener. The
 * caller must set viewModel before setupDialog runs, and each listener before it is read. Setup
 * injects the presenter and wires the counter so each count change is stored in the view model's
 * item and sent for repricing. It then binds the presenter, which pushes prices back through
 * updatePrice.
 */
package com.elbevia.app.ui.views.modal.bm2_add_flow

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import butterknife.BindView
import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.contentful.ContentfulTranslations
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.di.component.DaggerAddFlowComponent
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountView.BoxType
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountView.BoxType.NEXT
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountView.BoxType.NEXT_RECURRING
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.ui.viewmodel.AddItemModalViewModel
import com.elbevia.app.ui.viewmodel.ProductCountViewModel
import com.elbevia.app.ui.views.AddButtonWithPrice
import com.elbevia.app.ui.views.GetItSoonerView
import com.elbevia.app.ui.views.ProductCounterView
import com.elbevia.app.ui.views.modal.BaseBottomModal
import com.elbevia.app.utils.setVisible
import com.makeramen.roundedimageview.RoundedImageView
import javax.inject.Inject

class AddToScheduledCartModal: BaseBottomModal(), AddToScheduledCartView {
    override fun getViewLayout(): Int = R.layout.modal_add_item
    /**
     * The counter starts at DEFAULT_COUNT and cannot go below MIN_COUNT; its upper bound is the
     * product's maxQuantity.
     */
    private val MIN_COUNT = 1
    private val DEFAULT_COUNT = 1
    /**
     * Both listeners are lateinit, so reading one before its setter ran throws
     * UninitializedPropertyAccessException: set addToBoxListener before add can be tapped, and
     * getSoonerListener before setup when ship-now is available.
     */
    private lateinit var addToBoxListener: (Int, BoxType) -> Unit
    private lateinit var getSoonerListener: () -> Unit
    @Inject
    lateinit var presenter: AddToScheduledCartPresenter

    @BindView(R.id.modal_add_item_count_view)
    lateinit var productCounterView: ProductCounterView
    @BindView(R.id.recurring_option)
    lateinit var recurringOption: ViewGroup
    @BindView(R.id.one_time_option)
    lateinit var onetimeOption: ViewGroup
    @BindView(R.id.recurring_option_checkmark)
    lateinit var recurringCheckmark: RoundedImageView
    @BindView(R.id.one_time_option_checkmark)
    lateinit var onetimeCheckmark: RoundedImageView
    @BindView(R.id.add_to_box_button)
    lateinit var addButton: AddButtonWithPrice
    @BindView(R.id.time_options_container)
    lateinit var timeOptionsContainer: LinearLayout
    @BindView(R.id.ic_autoreplenish)
    lateinit var icAutoreplenish: ImageView
    @BindView(R.id.ic_onetime)
    lateinit var icOnetime: ImageView
    @BindView(R.id.get_it_sooner_view)
    lateinit var getItSoonerView: GetItSoonerView
    @BindView(R.id.get_it_sooner_divider)
    lateinit var getItSoonerViewDivider: View
    @BindView(R.id.new_packaging_layout)
    lateinit var newPackagingLayout: LinearLayout
    @BindView(R.id.packaging_text)
    lateinit var packagingText: TextView

    var viewModel: AddItemModalViewModel? = null

    fun setAddToBoxListener(listener: (Int, BoxType) -> Unit) {
        addToBoxListener = listener
    }

    fun setGetSoonerListener(listener: () -> Unit) {
        getSoonerListener = listener
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        DaggerAddFlowComponent
            .builder()
            .dataLayerComponent((context?.applicationContext as App).dataLayerComponent)
            .build()
            .inject(this)

        // Fails fast if viewModel was not assigned before the dialog was set up; the local copy
        // stays non-null for the rest of setup.
        val viewModel = this.viewModel ?: throw IllegalStateException("You should set up viewModel")

        val product = viewModel.item.product

        handleTimeOptionsContainer(product)

        // Each count change is written into the view model's item and starts an asynchronous price
        // recalculation, whose result returns through updatePrice.
        productCounterView.setCountListener { count ->
            this.viewModel?.item?.quantity = count
            presenter.onQuantityChanged(count, product)
        }

        productCounterView.product = (
            ProductCountViewModel(
                DEFAULT_COUNT,
                MIN_COUNT,
                product.maxQuantity,
                product.type,
                true
            )
        )

        // The packaging notice shows only when the shop flag is on and the product has new
        // packaging; otherwise its visibility is left unchanged.
        if(DSCShop.isProductNewPackagingEnabled() && product.hasNewPackaging){
            packagingText.text =
                ContentfulTranslations.getMobileGeneralTranslation("product_notification_new_packaging")

            newPackagingLayout.visibility = View.VISIBLE
        }

        addButton.setPrice(product.price)

        // Sold-out products get no click listener, so addToBoxListener never fires for them.
        if (product.isSoldOut){
            addButton.setUpSoldOut()
        }
        else {
            addButton.setOnClickListener {
                // A product whose options were hidden always gets NEXT; e.g. a TRAVELER product
                // hides the container, so it yields NEXT whatever the recurring view's state.
                val boxType =
                    if (timeOptionsContainer.isVisible && recurringOption.isSelected)
                        NEXT_RECURRING
                    else
                        NEXT

                addToBoxListener(productCounterView.getCount(), boxType)
            }
        }

        setupGetItSoonerView(viewModel.isShipNowAvailable, viewModel)

        // The presenter is bound only after every view is wired, so the add button exists before
        // updatePrice can reach it.
        presenter.bindView(this)
    }

    override fun updatePrice(price: Float) {
        addButton.setPrice(price)
    }

    private fun setupGetItSoonerView(isAvailable: Boolean, viewModel: AddItemModalViewModel) {
        getItSoonerView.setVisible(isAvailable)
        getItSoonerViewDivider.setVisible(isAvailable)

        if (isAvailable)
            getItSoonerView.setup(viewModel.nextShippingDate, getSoonerListener)
    }

    private fun handleTimeOptionsContainer(productToAdd: Product) {
        // Options appear only for plan-eligible products whose type can recur; e.g. a SAMPLE, or
        // any product that is not plan-eligible, hides the whole container.
        val shouldHandleTimeOptionsContainer = !presenter.isProductNotRecurring(productToAdd)
                && productToAdd.planEligible

        if (shouldHandleTimeOptionsContainer) {
            // Recurring is preselected, but its icon and checkmark keep their layout state until a
            // tap runs deselect.
            recurringOption.isSelected = true

            recurringOption.setOnClickListener {
                deselect()
                recurringOption.isSelected = true

                icAutoreplenish.setImageResource(R.drawable.ic_box_autoreplenish_selected)
                recurringCheckmark.setVisible(true)
            }

            onetimeOption.setOnClickListener {
                deselect()
                onetimeOption.isSelected = true

                icOnetime.setImageResource(R.drawable.ic_box_one_time_selected)
                onetimeCheckmark.setVisible(true)

            }
        } else {
            timeOptionsContainer.visibility = View.GONE
        }
    }

    /**
     * Resets both options to unselected, with default icons and hidden checkmarks, so each click
     * handler only marks its own option.
     */
    private fun deselect() {
        recurringOption.isSelected = false
        onetimeOption.isSelected = false

        icAutoreplenish.setImageResource(R.drawable.ic_box_autoreplenish_default)
        icOnetime.setImageResource(R.drawable.ic_box_one_time_default)

        recurringCheckmark.setVisible(false)
        onetimeCheckmark.setVisible(false)
    }

    override fun onDestroyView() {
        presenter.onViewDestroyed()
        super.onDestroyView()
    }
}
