/*
 * Implements the removal-capable quantity view by opening bottom modals on the given
 * FragmentManager and sending their results back to the presenter. Loader, error and success
 * events go to a HelperListener. For recurring items with snooze enabled, removal goes through
 * RemovalReasonsListener instead. The reason and snooze screens return result codes through
 * onRemoveReasonResult and onSnoozeResult, and a remove choice runs the confirmation callback
 * saved earlier. The last box item, reason slug, pending callback and current modal persist
 * between these calls, so results act on whatever the earlier calls stored.
 */
package com.elbevia.app.presentation.boxes.views

import androidx.fragment.app.FragmentManager
import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.presentation.boxes.presenters.ChangeBoxItemCountWithRemovalPresenter
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountView.BoxType
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountWithRemovalView.ActionType
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.ui.viewmodel.AddItemModalViewModel
import com.elbevia.app.ui.views.modal.BaseBottomModal
import com.elbevia.app.ui.views.modal.add_flow.ProductPeekModal
import com.elbevia.app.ui.views.modal.add_flow.RemoveItemConfirmationModal
import com.elbevia.app.ui.views.modal.bm2_add_flow.AddToNowCartModal

class ChangeBoxItemCountWithRemovalHelper(private val presenterHelper: ChangeBoxItemCountWithRemovalPresenter, private val fragmentManager: FragmentManager) : ChangeBoxItemCountWithRemovalView {

    var isAlive: Boolean = true

    /**
     * Receives loader, error and end-of-change events; every call uses ?., so a null listener
     * drops them silently.
     */
    var listener: HelperListener? = null
    /**
     * While this is null, the reason screen never opens and onSuccess always reports through
     * listener, even for recurring removals.
     */
    var removalReasonsListener: RemovalReasonsListener? = null

    /**
     * Holds the most recently shown modal, and hideCurrentModal dismisses only this one; the
     * reference is not cleared after dismissal.
     */
    private var currentModal: BaseBottomModal? = null

    /**
     * openSnooze reads this lateinit field, so a snooze request before any call that sets it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var lastUsedBoxItem: BoxItem

    /**
     * Only onRemoveClicked sets this, and onSuccess passes it on; it is never cleared, so a later
     * removal with no new reason reuses the previous slug.
     */
    private var reasonSlug: String? = null
    /**
     * Holds the pending removal callback from the reason flow; it starts as a no-op and is reset
     * to one so that late results do nothing.
     */
    private var confirmationListener: () -> Unit = { }

    override fun showChangeQuantityModal(boxItem: BoxItem, type: BoxType, shipDate: String?, removeProductListener: () -> Unit, isPlanUser: Boolean, isMakeItWorks: Boolean) {
        lastUsedBoxItem = boxItem

        // A ship-sooner action exists only when a ship date is known; with a null shipDate the
        // modal receives a null listener.
        val shipSoonListener: (() -> Unit)? = shipDate?.let { { presenterHelper.shipSoonerClicked() } }
        val productPeekModal = ProductPeekModal()
        // Quantity edits go straight to the presenter, while cancelling the modal notifies
        // HelperListener.
        productPeekModal.setupView(boxItem, type,
            { newQuantity, type, source -> presenterHelper.onBoxItemUpdated(newQuantity, type, source) }, removeProductListener, isPlanUser, isMakeItWorks, shipDate, shipSoonListener, null, { listener?.onChangeQuantityCancelled() })
        currentModal = productPeekModal

        productPeekModal.show(fragmentManager, "changeQuantityModal")
    }

    override fun showAddToNowBoxModal(viewModel: AddItemModalViewModel, isPlanUser: Boolean) {
        val addToNowModal = AddToNowCartModal()
        addToNowModal.viewModel = viewModel
        addToNowModal.setPlanUser(isPlanUser)
        addToNowModal.setAddToNowBoxListener { quantity -> presenterHelper.onBoxItemAdded(quantity, BoxType.NOW) }

        currentModal = addToNowModal
        addToNowModal.show(fragmentManager, "addToNowBoxModal")
    }

    override fun showRecurringItemRemoveConfirmationView(messageRes: Int, boxItem: BoxItem, confirmationListener: () -> Unit) {
        lastUsedBoxItem = boxItem

        // With snooze enabled, confirmation waits for the reason screen and runs later from
        // onRemoveClicked; otherwise a confirmation modal runs it directly.
        if (DSCShop.isSnoozeEnabled()) {
            showRemovalReasonsSelection(messageRes, confirmationListener)
        } else {
            showRemoveItemConfirmation(messageRes, confirmationListener)
        }
    }

    override fun showRemoveConfirmationView(messageRes: Int, confirmationListener: () -> Unit) {
        // Unlike the recurring path, this dismisses the open modal first so that the confirmation
        // replaces it.
        hideCurrentModal()
        showRemoveItemConfirmation(messageRes, confirmationListener)
    }

    private fun showRemovalReasonsSelection(messageRes: Int, confirmationListener: () -> Unit) {
        // The callback is stored rather than run, because the reason screen answers later through
        // onRemoveReasonResult.
        this.confirmationListener = confirmationListener
        this.removalReasonsListener?.showRemovalReasonActivity(messageRes)
    }

    private fun showRemoveItemConfirmation(messageRes: Int, confirmationListener: () -> Unit) {
        val confirmationModal = RemoveItemConfirmationModal()
        confirmationModal.setUpView(messageRes, confirmationListener)

        currentModal = confirmationModal
        confirmationModal.show(fragmentManager, "removeConfirmationModal")
    }

    /**
     * Coming back from reason activity
     * */
    fun onRemoveReasonResult(resultCode: Int, reasonSlug: String?) {
        // 1001 close, 1002 nevermind, 1003 remove, 1004 snooze
        when (resultCode) {
            // A code matching no branch is ignored and changes nothing.
            1001 -> onCloseClicked()
            1002 -> onNevermindClicked()
            1003 -> onRemoveClicked(reasonSlug)
            // The snooze screen receives lastUsedBoxItem together with the chosen reason slug.
            1004 -> openSnooze(reasonSlug)
        }
    }

    /**
     * Coming back from snooze activity
     * */
    fun onSnoozeResult(resultCode: Int, reasonSlug: String?) {
        // 2001 close, 2002 remove, 2003 snoozed, 2004 unsnoozed
        when (resultCode) {
            // As in onRemoveReasonResult, an unlisted code is ignored.
            2001 -> onCloseClicked()
            // A removal from the snooze screen carries its own slug, which overwrites any slug
            // from the reason screen.
            2002 -> onRemoveClicked(reasonSlug)
            2003 -> onSnoozed()
            2004 -> onUnSnoozed()
        }
    }

    private fun onCloseClicked() {
        // Closing drops the pending callback but leaves the current modal open.
        this.confirmationListener = { Unit }
    }

    private fun onNevermindClicked() {
        this.confirmationListener = { Unit }
        hideCurrentModal()
    }

    private fun onRemoveClicked(reasonSlug: String?) {
        this.reasonSlug = reasonSlug
        // Runs the callback saved by showRemovalReasonsSelection; after a close, nevermind, snooze
        // or unsnooze it is a no-op.
        this.confirmationListener.invoke()
    }

    private fun onUnSnoozed() {
        hideCurrentModal()
        // Unsnoozing ends the quantity change, which onSnoozed does not do.
        listener?.onFinishedChangingQuantity()
        removalReasonsListener?.onSuccessfulUnSnooze()

        // Reset our listener
        this.confirmationListener = { Unit }
    }

    private fun onSnoozed() {
        hideCurrentModal()
        removalReasonsListener?.onSuccessfulSnooze()

        this.confirmationListener = { Unit }
    }

    private fun openSnooze(reasonSlug: String?) {
        removalReasonsListener?.showSnoozeActivity(lastUsedBoxItem, reasonSlug)
    }

    override fun onSuccess(boxItem: BoxItem, action: ActionType, boxType: BoxType, isPlanUser: Boolean) {
        lastUsedBoxItem = boxItem

        // Example: with snooze enabled, removing a recurring item goes to onSuccessfulRemoval with
        // the stored slug, while adding it or removing a one-off item goes to listener.
        if (DSCShop.isSnoozeEnabled() && action == ActionType.REMOVE && boxItem.isRecurring && removalReasonsListener != null) {
            removalReasonsListener?.onSuccessfulRemoval(boxItem, action, boxType, isPlanUser, reasonSlug)
        } else {
            listener?.onSuccessfulChangeOfQuantity(boxItem, action, boxType, isPlanUser)
        }

        // This runs after either branch, so every success marks the flow finished.
        listener?.onFinishedChangingQuantity()
    }

    override fun showLoader() {
        listener?.showLoader()
    }

    override fun hideLoader() {
        listener?.hideLoader()
    }

    override fun showError(messageId: Int) {
        // Each error variant also ends the change flow, so the caller is released after a failure.
        listener?.showError(messageId)
        listener?.onFinishedChangingQuantity()
    }

    override fun showError(message: String) {
        listener?.showError(message)
        listener?.onFinishedChangingQuantity()
    }

    override fun showError(e: Throwable) {
        listener?.showError(e)
        listener?.onFinishedChangingQuantity()
    }

    override fun hideCurrentModal() {
        this.currentModal?.dismiss()
    }

    /**
     * Listener of ChangeBoxItemCount
     * */
    interface HelperListener {
        /**
         * The helper calls this after any success, after each error and after an unsnooze.
         */
        fun onFinishedChangingQuantity()
        fun onChangeQuantityCancelled()

        fun onSuccessfulChangeOfQuantity(item: BoxItem, action: ActionType, type: BoxType, isPlanUser: Boolean)

        fun showLoader()
        fun hideLoader()
        fun showError(messageId: Int)
        fun showError(error: String)
        fun showError(error: Throwable)
    }


    /**
     * Shows the removal reason and snooze screens and receives their outcomes.
     * */
    interface RemovalReasonsListener {
        fun showRemovalReasonActivity(descriptionResId: Int)
        fun showSnoozeActivity(boxItem: BoxItem, reasonSlug: String?)

        /**
         * Receives the slug saved by the last remove result, which may be null or left over from
         * an earlier removal.
         */
        fun onSuccessfulRemoval(item: BoxItem, action: ActionType, type: BoxType, isPlanUser: Boolean, reasonSlug: String?)
        fun onSuccessfulSnooze()
        fun onSuccessfulUnSnooze()
    }
}
