/*
 * Shows the add-to-box bottom modals on the given FragmentManager and forwards the user's choices
 * to the presenter. Each modal it opens is stored in currentModal, so hideCurrentModal or the next
 * modal can close it. Loader and error calls pass straight to the optional HelperListener. That
 * listener also gets onSuccessfulAddToBox after a success message closes or, for a price
 * celebration, when the celebration dialog is dismissed. Setting isAlive to false stops the
 * guarded show methods and the delayed celebration step from touching fragments.
 */
package com.elbevia.app.presentation.boxes.views

import android.content.Context
import android.os.Handler
import android.util.Log
import androidx.fragment.app.FragmentManager
import com.elbevia.app.R
import com.elbevia.app.box.snooze.presentation.SnoozeActivity
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.domain.interactors.redwood.Discount
import com.elbevia.app.presentation.boxes.presenters.ChangeBoxItemCountWithOtherPresenter
import com.elbevia.app.ui.viewmodel.AddItemModalViewModel
import com.elbevia.app.ui.views.discountcelebration.PriceTierCelebrationDialog
import com.elbevia.app.ui.views.modal.BaseBottomModal
import com.elbevia.app.ui.views.modal.add_flow.AddItemModal
import com.elbevia.app.ui.views.modal.add_flow.InfoModal
import com.elbevia.app.ui.views.modal.add_flow.SuccessModal
import com.elbevia.app.ui.views.modal.bm2_add_flow.AddToNowCartModal
import com.elbevia.app.ui.views.modal.bm2_add_flow.AddToScheduledCartModal
import com.elbevia.app.ui.views.modal.bm2_add_flow.GetItSoonerModal

class ChangeBoxItemCountWithOtherHelper(private val context: Context, val presenter: ChangeBoxItemCountWithOtherPresenter,
                                        private val fragmentManager: FragmentManager) : ChangeBoxItemCountWithOtherView {

    /**
     * Receives loader, error and success callbacks; while null, these calls are dropped.
     */
    var listener: ChangeBoxItemCountWithOtherHelper.HelperListener? = null
    /**
     * The last modal this helper showed, replaced on every show; hideCurrentModal dismisses only
     * this one.
     */
    var currentModal: BaseBottomModal? = null
    private var product: Product? = null

    /**
     * Set through setReorderFromBox and read back through reorderFromBox().
     */
    private var isReorderFromBox: Boolean = false
    /**
     * Milliseconds the success modal stays open before it is dismissed and any price celebration
     * starts.
     */
    private val PRODUCT_ADDED_MODAL_DURATION: Long = 1800

    /**
     * Only one celebration dialog is kept; showing a new one dismisses the previous one first.
     */
    private var priceTierCelebrationDialog: PriceTierCelebrationDialog? = null

    /**
     * When false, showMaxCountModal and showSuccessModal return early, and the delayed success
     * step skips the celebration dialog.
     */
    var isAlive = true

    fun setReorderFromBox(reorderFromBox: Boolean) {
        isReorderFromBox = reorderFromBox
    }

    /**
     * The confirm action hands the chosen quantity and box type to presenter.onAddItemClicked;
     * unlike the sooner and now modals, no earlier modal is closed first.
     */
    override fun showAddModal(viewModel: AddItemModalViewModel) {

        AddItemModal().run {
            this.viewModel = viewModel
            setAddToBoxListener { newQuantity, boxType ->
                this@ChangeBoxItemCountWithOtherHelper.presenter.onAddItemClicked(newQuantity, boxType)
            }
            show(this@ChangeBoxItemCountWithOtherHelper.fragmentManager, "addModal")
            currentModal = this
        }
    }

    /**
     * Works like showAddModal, with an extra "get it sooner" action that passes the same view
     * model back to the presenter.
     */
    override fun showAddModalForPlanUser(viewModel: AddItemModalViewModel) {

        AddToScheduledCartModal().run {
            this.viewModel = viewModel
            setAddToBoxListener { newQuantity, boxType ->
                this@ChangeBoxItemCountWithOtherHelper.presenter.onAddItemClicked(newQuantity, boxType)
            }
            setGetSoonerListener {
                this@ChangeBoxItemCountWithOtherHelper.presenter.onGetSoonerClicked(viewModel)
            }
            show(this@ChangeBoxItemCountWithOtherHelper.fragmentManager, "addScheduledModal")
            currentModal = this
        }
    }

    override fun showGetItSoonerModal(addItemModalViewModel: AddItemModalViewModel) {

        // Closing the tracked modal first keeps a single modal on screen.
        hideCurrentModal()

        GetItSoonerModal().run {
            setGotItClickListener {
                presenter.onShipSoonerGotItClicked(addItemModalViewModel)
            }
            show(this@ChangeBoxItemCountWithOtherHelper.fragmentManager, "getItSoonerModal")
            currentModal = this
        }

    }

    override fun showAddToNowBoxModal(viewModel: AddItemModalViewModel) {

        // Closing the tracked modal first keeps a single modal on screen.
        hideCurrentModal()

        AddToNowCartModal().run {
            this.viewModel = viewModel
            // The box type is fixed here: GUEST_BOX mode maps to GUEST_BOX, and every other mode
            // maps to NOW.
            val boxType = if(viewModel.boxMode == AddItemModal.BoxMode.GUEST_BOX) ChangeBoxItemCountView.BoxType.GUEST_BOX else  ChangeBoxItemCountView.BoxType.NOW
            setAddToNowBoxListener { quantity: Int ->
                    this@ChangeBoxItemCountWithOtherHelper.presenter.onAddItemClicked(quantity, boxType)
                }
            show(this@ChangeBoxItemCountWithOtherHelper.fragmentManager, "addToNowBoxModal")
            currentModal = this
        }

    }

    /**
     * The presenter hears about the "got it" tap only when shouldNotifyAboutGotIt is true;
     * otherwise the modal has no listener, and productName is unused.
     */
    override fun showMaxCountModal(productName: String, maxQuantity: Int, shouldNotifyAboutGotIt: Boolean) {

        if (!isAlive) return

        InfoModal().run {
            setUpModal(this@ChangeBoxItemCountWithOtherHelper.context.getString(R.string.max_quantity_reached, maxQuantity))
            if (shouldNotifyAboutGotIt) {
                setListener {
                    presenter.onMaxQuantityAgreeClicked()
                }
            }
            show(this@ChangeBoxItemCountWithOtherHelper.fragmentManager, "infoModal")
            currentModal = this
        }
    }

    override fun reorderFromBox(): Boolean {
        return isReorderFromBox
    }

    /**
     * Dismisses any earlier celebration dialog, then builds a new one from the discounts that
     * Discount marks for currentDiscount.
     */
    fun showPriceTierCelebrationDialog(currentDiscount: Float, dismissListener: () -> Unit) {
        priceTierCelebrationDialog?.let {
            it.dismiss()
            priceTierCelebrationDialog = null
        }

        val discounts = Discount.getMarkedDiscounts(currentDiscount)

        // Showing after state is saved would throw, so the dialog is skipped; dismissListener is
        // then never called.
        if (fragmentManager.isStateSaved) return
        priceTierCelebrationDialog = PriceTierCelebrationDialog.newInstance(ArrayList(Discount.getMarkedDiscounts(currentDiscount)))

        priceTierCelebrationDialog?.setDismissListener(dismissListener)
        priceTierCelebrationDialog?.show(fragmentManager, "priceTierCelebrationDialog")
    }

    override fun showLoader() {
        listener?.showLoader()
    }

    override fun hideLoader() {
        listener?.hideLoader()
    }

    override fun showError(message: String) {
        listener?.showError(message)
    }

    override fun showError(messageResId: Int) {
        listener?.showError(messageResId)
    }

    /**
     * The throwable is also logged, using the class's simple name as the tag.
     */
    override fun showError(e: Throwable) {
        listener?.showError(e)
        Log.e(javaClass.simpleName, "", e)
    }

    /**
     * The reference is kept after dismissing, so a later call dismisses the same modal again.
     */
    override fun hideCurrentModal() {
        currentModal?.dismiss()
    }

    /**
     * With no messageText, the listener is told at once. Otherwise a SuccessModal shows for 1800
     * ms; for PRICE_CELEBRATION the callback waits for the celebration dialog instead of the
     * modal.
     */
    override fun showSuccessModal(boxType: ChangeBoxItemCountView.BoxType, boxItem: BoxItem, action: ChangeBoxItemCountWithOtherView.SuccessAction, isNowBoxEmpty: Boolean, messageText: String?, currentDiscountPercentage: Float?) {
        if (!isAlive) {
            return
        }
        product = boxItem.product

        if (messageText != null) {
            val successModal = SuccessModal()
            successModal.run {
                // For price celebration the listener is notified from the celebration dialog instead
                if (action != ChangeBoxItemCountWithOtherView.SuccessAction.PRICE_CELEBRATION) {
                    setDismissListener{
                        listener?.onSuccessfulAddToBox(boxType, boxItem, action, isNowBoxEmpty)
                    }
                }
                setUpModal(messageText)
                show(this@ChangeBoxItemCountWithOtherHelper.fragmentManager, "productAdded")
                currentModal = this
            }

            // A Handler built without a Looper uses the calling thread's Looper, so this must run
            // on a Looper thread. The delayed step runs even if the modal was closed earlier.
            Handler().postDelayed({

                if (action == ChangeBoxItemCountWithOtherView.SuccessAction.PRICE_CELEBRATION) {
                    // If currentDiscountPercentage is null, no celebration dialog appears, and
                    // onSuccessfulAddToBox is not called for this action.
                    currentDiscountPercentage?.let { discount ->
                        if (isAlive) {
                            showPriceTierCelebrationDialog(discount) {
                                listener?.onSuccessfulAddToBox(boxType, boxItem, action, isNowBoxEmpty)
                            }
                        }
                    }
                }
                // isAdded skips modals already dismissed, and dismissAllowingStateLoss avoids
                // throwing after state is saved.
                if (successModal.isAdded) {
                    successModal.dismissAllowingStateLoss()
                }

            }, PRODUCT_ADDED_MODAL_DURATION)
        } else {
            // With no message to show, the success callback fires right away.
            listener?.onSuccessfulAddToBox(boxType, boxItem, action, isNowBoxEmpty)
        }
    }

    /**
     * Starts the snooze screen for a result from the activity of the last fragment in the manager.
     */
    override fun showUnsnooze(boxItem: BoxItem) {
        fragmentManager.fragments.last().activity!!.let {
            SnoozeActivity.startSnoozedForResult(it, boxItem)
        }
    }

    /**
     * Implemented by the owner to show loading and errors and to continue after an item is added.
     */
    interface HelperListener {
        fun onSuccessfulAddToBox(boxType: ChangeBoxItemCountView.BoxType, boxItem: BoxItem, action: ChangeBoxItemCountWithOtherView.SuccessAction, nowBoxEmpty: Boolean)
        fun showLoader()
        fun hideLoader()
        fun showError(message: String)
        fun showError(messageResId: Int)
        fun showError(e: Throwable)
    }
}
