/*
 * Shows a bottom modal where the user reviews one box item: they can change its quantity, turn
 * auto-restock on or off, see the ship date, or remove the item. `setupView` stores the item, its
 * box type and the callbacks. `setupDialog` reads those fields, so `setupView` has to run first.
 * After that, the presenter receives every quantity or restock change through `onModalUpdated` and
 * answers through the `ProductPeekView` callbacks, such as `updatePrice` and `enableUpdateButton`.
 * The auto-restock info tooltip fades in, stays for 1500 ms and fades out. Its animators are
 * tracked in `animators` so that `onDestroyView` can cancel them.
 */
package com.elbevia.app.ui.views.modal.add_flow

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import butterknife.BindView
import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.di.component.DaggerAddFlowComponent
import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.domain.entity.boxes.BoxItemSource
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountView.BoxType
import com.elbevia.app.ui.viewmodel.ProductCountViewModel
import com.elbevia.app.ui.views.AddButtonWithPrice
import com.elbevia.app.ui.views.GetItSoonerView
import com.elbevia.app.ui.views.ProductCounterView
import com.elbevia.app.ui.views.modal.BaseBottomModal
import com.elbevia.app.ui.views.modal.bm2_add_flow.AutoRestockTooltipView
import com.elbevia.app.ui.views.modal.bm2_add_flow.ProductPeekAutoRestockView
import com.elbevia.app.ui.views.modal.bm2_add_flow.listeners.ProductAutoRestockListener
import com.elbevia.app.utils.addFinishListener
import com.elbevia.app.utils.setVisible
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

class ProductPeekModal : BaseBottomModal(), ProductPeekView, ProductAutoRestockListener {

    @BindView(R.id.product_peek_container)
    protected lateinit var container: FrameLayout

    @BindView(R.id.update_btn)
    protected lateinit var updateButton: AddButtonWithPrice

    @BindView(R.id.product_info_view)
    protected lateinit var productInfoView: ProductPeekProductView

    @BindView(R.id.product_quantity_view)
    protected lateinit var productCounter: ProductCounterView

    @BindView(R.id.product_ship_date)
    protected lateinit var getItSoonerView: GetItSoonerView

    @BindView(R.id.product_ship_date_divider)
    protected lateinit var shipDateDivider: View

    @BindView(R.id.product_auto_restock_divider)
    protected lateinit var autoRestockDivider: View

    @BindView(R.id.product_auto_restock_view)
    protected lateinit var autoRestockView: ProductPeekAutoRestockView

    /**
     * Injected by Dagger at the start of `setupDialog`. Reading it before then throws, because it
     * is lateinit.
     */
    protected lateinit var productPeekPresenter: ProductPeekPresenter

    /**
     * These four lateinit fields are assigned only in `setupView`. `setupDialog` reads them, so
     * the dialog must not be set up before `setupView` is called.
     */
    private lateinit var boxType: BoxType
    private lateinit var boxItem: BoxItem
    private lateinit var updateListener: (Int, BoxType, BoxItemSource) -> Unit
    private lateinit var removeProductListener: () -> Unit
    /**
     * A null value hides the get-it-sooner block. When it is non-null, `shipSoonerListener` must
     * also be non-null, because `setupDialog` unwraps it with `!!`.
     */
    private var shipDate: String? = null
    private var shipSoonerListener: (() -> Unit)? = null
    private var isPlanUser: Boolean = false
    private var isMakeItWorks: Boolean = false
    private var priceCalculator: ((quantity: Int) -> Float)? = null
    private var onRestockInfoClickListener: (() -> Unit)? = null
    private var onCancelListener: (() -> Unit)? = null
    /**
     * Holds the fade animators that are still running, so that `onDestroyView` can cancel them.
     */
    private val animators: MutableList<ValueAnimator> = mutableListOf()

    /**
     * The most recently created tooltip. It is not cleared after fade-out, so `onInfoIconClick`
     * relies on its `isShown` state.
     */
    internal var tooltip: AutoRestockTooltipView? = null


    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        // Injects presenter from dagger
        DaggerAddFlowComponent.builder()
                .dataLayerComponent((context?.applicationContext as App).dataLayerComponent)
                .build().inject(this)

        // The view is bound before the first `onModalUpdated` call below, so the presenter can
        // answer right away.
        productPeekPresenter.bindView(this)

        val product = boxItem.product

        // The remove action calls the caller's listener first and then tells the presenter that
        // the cart item changed.
        productInfoView.setup(product, boxItem.isRecurring) {
            removeProductListener()
            productPeekPresenter.onCartItemUpdated()
        }

        shipDate?.let {
            getItSoonerView.setup(it, shipSoonerListener!!, !isMakeItWorks)
            setGetItSoonerBlockVisibility(true)
        } ?: setGetItSoonerBlockVisibility(false)

        // The bar is shown only to plan users, only for plan-eligible products, only in NEXT or
        // NEXT_RECURRING boxes, and never in make-it-works mode. For example, an eligible plan
        // user with BoxType.NEXT sees it unless `isMakeItWorks` is true.
        val isAutoRestockBarVisible = isEligibleForAutoRestock(boxType, boxItem.product) && !isMakeItWorks

        setAutoRestockBlockVisibility(isAutoRestockBarVisible)

        if (isAutoRestockBarVisible) {
            autoRestockView.setUpView(boxItem.isRecurring)
            autoRestockView.setListener(this)
        }

        // The counter is only hidden here. It is still seeded below, so the update button sends
        // the item's original quantity.
        if (isMakeItWorks) {
            productCounter.visibility = View.GONE
        }

        val productCountModel = ProductCountViewModel(
                boxItem.quantity,
                0,
                product.maxQuantity,
                product.type,
                isPlanUser
        )

        productCounter.product = productCountModel

        // The presenter is seeded with the stored quantity so the price and button state are set
        // before any interaction. `isAutoRestock` is read from the view even when the bar is
        // hidden.
        productPeekPresenter.onModalUpdated(
                boxItem = boxItem,
                quantity = boxItem.quantity,
                boxType = boxType,
                isAutoRestock = autoRestockView.isAutoRestock(),
                isAdded = isPlanUser
        )

        // `updateListener` fires only when the quantity or the source differs from the item's. For
        // example, stored quantity 2 with source PLAN, counter still at 2 and the switch still on
        // does nothing. Moving the counter to 3 calls `updateListener(3, boxType, PLAN)`.
        updateButton.setOnClickListener {
            val count = productCounter.getCount()
            val isQuantitySame = count == boxItem.quantity
            val isSourceSame = getCurrentSource() == boxItem.source
            if (!isQuantitySame || !isSourceSame) {
                updateListener(count, boxType, getCurrentSource())
                productPeekPresenter.onCartItemUpdated()
            }
        }

        // Each counter change sends the new count to the presenter so the price and button state
        // follow it.
        productCounter.setCountListener { count ->
            productPeekPresenter.onModalUpdated(
                    boxItem = boxItem,
                    quantity = count,
                    boxType = boxType,
                    isAutoRestock = autoRestockView.isAutoRestock(),
                    isAdded = isPlanUser
            )
        }
    }

    override fun onStart() {
        super.onStart()
        AnalyticsManager.trackPage("product_add_quantity", false)
    }

    /**
     * Runs when the dialog is cancelled, not on every dismiss, so `onCancelListener` fires only on
     * a cancel.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelListener?.invoke()
    }

    /**
     * Reads the switch state from `autoRestockView` and the count from the counter, then sends
     * both to the presenter.
     */
    override fun onRestockSwitchUpdated(isRestock: Boolean) {
        val count = productCounter.getCount()

        productPeekPresenter.onModalUpdated(
                boxItem = boxItem,
                quantity = count,
                boxType = boxType,
                isAutoRestock = autoRestockView.isAutoRestock(),
                isAdded = isPlanUser
        )
    }

    /**
     * A new tooltip is created only when none exists or the previous one is no longer shown. Taps
     * while a tooltip is visible do nothing.
     */
    override fun onInfoIconClick(infoIconPosition: Pair<Int, Int>, iconWidth: Int) {
        tooltip?.let {
            if (!it.isShown)
                showTooltipView(infoIconPosition, iconWidth)
        } ?: showTooltipView(infoIconPosition, iconWidth)
    }

    private fun setGetItSoonerBlockVisibility(isVisible: Boolean) {
        getItSoonerView.setVisible(isVisible)
        shipDateDivider.setVisible(isVisible)
    }

    private fun setAutoRestockBlockVisibility(isVisible: Boolean) {
        autoRestockView.setVisible(isVisible)
        autoRestockDivider.setVisible(isVisible)
    }

    private fun isEligibleForAutoRestock(boxType: BoxType, product: Product): Boolean {
        return (isPlanUser && product.planEligible
                && (boxType == BoxType.NEXT || boxType == BoxType.NEXT_RECURRING))
    }

    /**
     * Non-plan users always map to UNKNOWN. For plan users the switch decides: on gives PLAN, off
     * gives USER.
     */
    private fun getCurrentSource(): BoxItemSource =
            when {
                !isPlanUser -> BoxItemSource.UNKNOWN
                autoRestockView.isAutoRestock() -> BoxItemSource.PLAN
                else -> BoxItemSource.USER
            }

    /**
     * Guards the animator and timer callbacks so they touch views only while the fragment is
     * attached and the dialog is showing.
     */
    internal fun isAlive() = !isDetached && dialog?.isShowing == true

    private fun showTooltipView(infoIconPosition: Pair<Int, Int>, iconWidth: Int) {
        val windowManager = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay

        val screenSize = Point()
        display.getSize(screenSize)

        val tooltipWidth = resources.getDimensionPixelSize(R.dimen.tooltip_width)
        val tooltipHeight = resources.getDimensionPixelSize(R.dimen.tooltip_height)
        val tooltipBottomMargin = resources.getDimensionPixelSize(R.dimen.tooltip_bottom_margin)
        val arrowHorizontalMargin = resources.getDimensionPixelSize(R.dimen.tooltip_arrow_horizontal_margin)

        // The tooltip is anchored to the bottom, and the margin is measured up from the screen
        // bottom. For example, screen height 2000, icon y 1500, bottom margin 40 and arrow margin
        // 10 give 2000-1500-40+10 = 470. The left margin centres the tooltip on the icon: icon x
        // 300, icon width 48 and tooltip width 200 give 300+24-100 = 224, using integer division.
        val marginBottom = (screenSize.y - infoIconPosition.second - tooltipBottomMargin) + arrowHorizontalMargin
        val marginLeft = infoIconPosition.first + iconWidth / 2 - tooltipWidth / 2

        val tooltip = AutoRestockTooltipView(requireContext())

        val params = FrameLayout.LayoutParams(tooltipWidth, tooltipHeight)
        params.setMargins(marginLeft, 0, 0, marginBottom)
        params.gravity = Gravity.BOTTOM
        // Starts fully transparent so the fade-in below starts from invisible.
        tooltip.alpha = 0f

        // Stored before the animation starts because both the update listener and `hideTooltip`
        // read the field, not the local.
        this.tooltip = tooltip

        container.addView(tooltip, params)

        val appearAnimator = ValueAnimator.ofFloat(0f, 1f)
        appearAnimator.addUpdateListener { animation ->
            if (isAlive()) {
                this.tooltip?.alpha = animation.animatedValue as Float
            }
        }

        // When the fade-in finishes, the animator leaves the list. After 1500 ms on the main
        // thread, the tooltip fades out if the modal is still alive and a tooltip is set.
        appearAnimator.addFinishListener {
            animators.remove(appearAnimator)

            Observable.timer(1500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        if (isAlive() && this.tooltip != null) {
                            hideTooltip()
                        }
                    }
        }

        appearAnimator.start()
        // Tracked so `onDestroyView` can cancel it if the view goes away mid-fade.
        animators.add(appearAnimator)
    }

    /**
     * Fades the current tooltip from 1 to 0. The view is removed from the container, and the
     * animator from the list, only if the modal is still alive at the end. A removed tooltip
     * reports `isShown` as false, which lets the next info tap create a new one.
     */
    internal fun hideTooltip() {
        val animator = ValueAnimator.ofFloat(1f, 0f)
        animator.addUpdateListener { animation ->
            if (isAlive()) {
                tooltip?.alpha = animation.animatedValue as Float
            }
        }
        animator.addFinishListener {
            if (isAlive()) {
                animators.remove(animator)
                container.removeView(tooltip)
            }
        }
        animator.start()
        animators.add(animator)
    }

    /**
     * Animators are cancelled before the presenter and the superclass release the view. Looping
     * over a copy keeps the loop valid if a finish listener removes an animator during `cancel`.
     */
    override fun onDestroyView() {
        for (animator in animators.toList()) {
            animator.cancel()
        }

        productPeekPresenter.onViewDestroyed()
        super.onDestroyView()
    }

    override fun updatePrice(price: Float) {
        updateButton.setUpdatePriceView(price)
    }

    override fun enableUpdateButton(isEnabled: Boolean) {
        updateButton.isEnabled = isEnabled
    }

    override fun showRemoveView() {
        updateButton.setRemoveView()
    }

    override fun showContinueView() {
        updateButton.setContinueView()
    }

    /**
     * Posts to the UI thread so the presenter may call this from any thread. `requireActivity`
     * throws if the fragment is not attached.
     */
    override fun showPriceLoading() {
        requireActivity().runOnUiThread {
            updateButton.showLoading()
        }
    }

    override fun hidePriceLoading() {
        requireActivity().runOnUiThread {
            updateButton.hideLoading()
        }
    }

    override fun getViewLayout(): Int = R.layout.modal_product_peek

    /**
     * Must be called before the dialog is set up. Only `boxItem`, `boxType`, `updateListener`,
     * `removeProductListener` and `isPlanUser` are required. The other parameters default to off
     * or null.
     */
    fun setupView(boxItem: BoxItem,
                  boxType: BoxType,
                  updateListener: (quantity: Int, boxType: BoxType, source: BoxItemSource) -> Unit,
                  removeProductListener: () -> Unit,
                  isPlanUser: Boolean,
                  isMakeItWorks: Boolean = false,
                  shipDate: String? = null,
                  shipSoonerListener: (() -> Unit)? = null,
                  onRestockInfoClickListener: (() -> Unit)? = null,
                  onCancelListener: (() -> Unit)? = null,
                  priceCalculator: ((quantity: Int) -> Float)? = null) {
        this.boxItem = boxItem
        this.boxType = boxType
        this.updateListener = updateListener
        this.shipDate = shipDate
        this.shipSoonerListener = shipSoonerListener
        this.removeProductListener = removeProductListener
        this.isPlanUser = isPlanUser
        this.isMakeItWorks = isMakeItWorks
        this.onRestockInfoClickListener = onRestockInfoClickListener
        this.onCancelListener = onCancelListener
        this.priceCalculator = priceCalculator
    }

    companion object
}
