/*
 * Shows a bottom-sheet dialog where the user picks a product quantity and, depending on the view
 * model's box mode, a shipping option before adding it to a box. The view model must be assigned
 * before setup. Setup injects the presenter, wires the counter, chooser and add button, then binds
 * itself to the presenter. Counter changes flow back into the view model item and on to the
 * presenter. The add button hands the count and the resolved box type to the external listener,
 * and the presenter can later refresh the ship-now fee.
 */
package com.elbevia.app.ui.views.modal.add_flow

import android.app.Dialog
import android.view.View
import android.widget.LinearLayout
import butterknife.BindView
import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.di.component.DaggerAddFlowComponent
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountView.BoxType
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.shop.DSCShop.getShopCurrencySymbol
import com.elbevia.app.ui.presenters.AddItemPresenter
import com.elbevia.app.ui.viewmodel.AddItemModalViewModel
import com.elbevia.app.ui.viewmodel.ProductCountViewModel
import com.elbevia.app.ui.views.AddButtonWithPrice
import com.elbevia.app.ui.views.ProductCounterView
import com.elbevia.app.ui.views.gift_checkout.widget.CheckoutChoiceOptionView.Option
import com.elbevia.app.ui.views.gift_checkout.widget.CheckoutChoiceView
import com.elbevia.app.ui.views.gift_checkout.widget.CheckoutChoiceView.Mode
import com.elbevia.app.ui.views.gift_checkout.widget.CheckoutChoiceView.OptionSelectedListener
import com.elbevia.app.ui.views.modal.BaseBottomModal

class AddItemModal : BaseBottomModal(), OptionSelectedListener, AddItemView {

    private val layoutId = R.layout.layout_modal_item_add

    override fun getViewLayout(): Int = layoutId

    /**
     * Receives the chosen quantity and box type when add is clicked; while it is unset, clicking
     * add does nothing.
     */
    private var addToBoxListener: ((quantity: Int, boxType: BoxType) -> Unit)? = null

    enum class BoxMode {
        CURRENT,    // Adds to the current box without showing the chooser
        CHOOSER,    // Shows the shipping options selector
        GUEST_BOX   // Adds to the guest box
    }

    /**
     * Must be assigned before the dialog is set up, otherwise setup throws; the counter writes
     * each new count back into its item.
     */
    var viewModel: AddItemModalViewModel? = null

    @BindView(R.id.modal_add_item_count_view) lateinit var counterView: ProductCounterView
    @BindView(R.id.modal_add_item_choose_box_layout) lateinit var boxChooserLayout: LinearLayout
    @BindView(R.id.modal_add_item_choose_box) lateinit var chooseOptionView: CheckoutChoiceView
    @BindView(R.id.modal_add_item_add_button) lateinit var addButton: AddButtonWithPrice

    lateinit var presenter: AddItemPresenter
    /**
     * Assigned only in CHOOSER mode, so getOptionType must only run in that mode; the insertion
     * order, NEXT then NOW, is the order shown in the chooser.
     */
    private lateinit var boxOptions: LinkedHashMap<BoxType, Option>

    private var initialQuantityOfProduct: Int = 1
    private var isPlanUser: Boolean = false

    // Used for update shipping fee
    private var shipNow: Option? = null

    fun setAddToBoxListener(listener: (quantity: Int, boxType: BoxType) -> Unit) {
        addToBoxListener = listener
    }

    /**
     * shipNow is created only together with boxOptions in CHOOSER mode, so this null check also
     * guards boxOptions; the option is changed in place and the whole list is set again so the
     * chooser redraws it.
     */
    override fun updateShippingFee(hasFreeShipping: Boolean) {
        val shipNow = this.shipNow
        if (shipNow != null) {
            shipNow.description = getShippingString(hasFreeShipping)
            chooseOptionView.setOptions(this.boxOptions.values.toList(), Mode.SHIPPING)
        }
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        DaggerAddFlowComponent.builder()
                .dataLayerComponent((context?.applicationContext as App).dataLayerComponent)
                .build()
                .inject(this)

        val viewModel = viewModel ?: throw IllegalStateException("You should set up viewModel")

        val product = viewModel.item.product
        initialQuantityOfProduct = this.viewModel?.item?.quantity ?: 1

        // Example: with a price of 5 and a count of 3, the button shows 15 and the presenter
        // receives 15.
        counterView.setCountListener { count ->
            this.viewModel?.item?.quantity = count
            addButton.setPrice(count*product.price)
            presenter.onQuantityChanged(count*product.price)
        }

        // The counter starts at 1, matching the single-unit price put on the add button below.
        counterView.product = (ProductCountViewModel(1, 1, product.maxQuantity, product.type, isPlanUser))

        when (viewModel.boxMode) {
            BoxMode.CHOOSER -> {
                boxChooserLayout.visibility = View.VISIBLE
                boxOptions = prepareShippingOptions(viewModel)
                chooseOptionView.setOptions(boxOptions.values.toList(), Mode.SHIPPING)
                chooseOptionView.listener = this
            }
            else -> boxChooserLayout.visibility = View.GONE
        }
        addButton.setPrice(product.price)
        // A sold-out product gets no click listener, so nothing can be added.
        if (viewModel.item.product.isSoldOut) {
            addButton.setUpSoldOut()
        } else {
            addButton.setOnClickListener {

                val boxType: BoxType = when (viewModel.boxMode) {
                    BoxMode.CHOOSER -> {
                        // With no option selected, the click is ignored rather than falling back
                        // to a box type.
                        getOptionType(chooseOptionView.selectedOption ?: return@setOnClickListener)
                    }
                    BoxMode.CURRENT -> {
                        BoxType.NOW
                    }
                    BoxMode.GUEST_BOX -> {
                        BoxType.GUEST_BOX
                    }
                }

                addToBoxListener?.invoke(counterView.getCount(), boxType)
            }
        }
        // Bound last, so any presenter call back into this view runs after the views and options
        // are set up.
        presenter.bindView(this)
    }

    override fun onStart() {
        super.onStart()
        AnalyticsManager.trackPage("product_add_quantity")
    }

    /**
     * Only reached in CHOOSER mode, because the listener is set only there; for example, picking
     * the next-box option switches the button to the next-box label.
     */
    override fun onOptionSelected(selectedOption: Option) {
        val boxType = getOptionType(selectedOption)
        updateActionButton(boxType)
    }

    private fun updateActionButton(boxType: BoxType) {
        val textResId = when (boxType) {
            BoxType.NEXT,
            BoxType.NEXT_RECURRING -> R.string.modal_add_item_next_button_text
            BoxType.NOW,
            BoxType.GUEST_BOX -> R.string.modal_add_item_now_button_text
        }

        addButton.setText(textResId)
    }

    /**
     * Compares each stored option by equality and falls back to NOW when none matches.
     */
    fun getOptionType(option: Option): BoxType {
        for (boxType in boxOptions.keys) {
            if (boxOptions[boxType] == option) return boxType
        }
        return BoxType.NOW
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    private fun prepareShippingOptions(model: AddItemModalViewModel): LinkedHashMap<BoxType, Option> {
        val shipItString = getString(R.string.ship_it)
        // The next-box option always reads as free shipping, whatever the view model's
        // isShippingFree says.
        val nextOption = Option(shipItString, subtitle = model.nextShippingDate, description = getString(R.string.shipping_free_short))

        // Kept in the field so that updateShippingFee can change its description later.
        shipNow = Option(shipItString, subtitle = getString(R.string.shipping_ships_now), description = getShippingString(model.isShippingFree), isOptionEnabled = model.isShipNowAvailable)

        return linkedMapOf(
                BoxType.NEXT to nextOption,
                BoxType.NOW to shipNow!!
        )
    }

    private fun getShippingString(hasFreeShipping: Boolean): String = when {
        hasFreeShipping -> getString(R.string.shipping_free_short)
        else -> {
            val config = DSCShop.getShopConfig()
            // Fills in the shop's currency symbol, shipping cost and free-shipping threshold from
            // the shop config.
            getString(R.string.shipping_shipping_cost, getShopCurrencySymbol(), config.shippingCost, config.freeShippingThreshold)
        }
    }

    companion object
}
