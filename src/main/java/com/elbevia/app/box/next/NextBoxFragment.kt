/*
 * Shows the items of the next box in a list and routes user actions to two injected presenters.
 * NextBoxPresenter drives the screen through the NextBoxView callbacks: items, empty state, plan
 * modals and messages. ChangeBoxItemCountWithRemovalPresenter, wrapped by
 * ChangeBoxItemCountWithRemovalHelper, runs the quantity, removal and snooze flows and reports
 * back through the helper listeners. Injection and presenter binding happen in onCreate, before
 * onViewCreated builds the helper and the adapter, and onDestroyView unbinds the helper and clears
 * the click subscriptions. Each bottom modal opened here first dismisses the one held in
 * currentModal, so at most one tracked modal is open at a time.
 */
package com.elbevia.app.box.next

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.box.BoxAdapter
import com.elbevia.app.box.selectremovalreason.presentation.SelectRemovalReasonActivity
import com.elbevia.app.box.snooze.presentation.RemovalSuccessActivity
import com.elbevia.app.box.snooze.presentation.SnoozeActivity
import com.elbevia.app.box.viewmodel.BoxItemViewModel
import com.elbevia.app.di.component.store.DaggerBoxComponent
import com.elbevia.app.dle.box_preview.DiscountViewModel
import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.presentation.boxes.presenters.ChangeBoxItemCountWithRemovalPresenter
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountView
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountWithRemovalHelper
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountWithRemovalView
import com.elbevia.app.ui.BaseActivity
import com.elbevia.app.ui.BaseFragment
import com.elbevia.app.ui.DialogFactory
import com.elbevia.app.ui.activities.BoxActivity
import com.elbevia.app.ui.activities.MainActivity
import com.elbevia.app.ui.activities.modals.account.UpdateBillingModal
import com.elbevia.app.ui.activities.modals.account.UpdateShippingModal
import com.elbevia.app.ui.smoothScrollToPosition
import com.elbevia.app.ui.views.DividerItemDecoration
import com.elbevia.app.ui.views.modal.BaseBottomModal
import com.elbevia.app.ui.views.modal.ChangeFrequencyForPlanModal
import com.elbevia.app.ui.views.modal.PlanEditShipDateModal
import com.elbevia.app.ui.views.modal.add_flow.SuccessModal
import com.elbevia.app.ui.views.modal.bm2_add_flow.QuickAddModal
import com.elbevia.app.ui.views.modal.bm2_add_flow.QuickAddRouter
import com.elbevia.app.ui.views.modal.boxinfo.BoxInfoModal
import com.elbevia.base.ui.DSCButton
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import org.jetbrains.anko.dip
import org.joda.time.DateTime
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class NextBoxFragment : BaseFragment(), NextBoxView, PlanInfoListener, ChangeBoxItemCountWithRemovalHelper.HelperListener,
        ChangeBoxItemCountWithRemovalHelper.RemovalReasonsListener, QuickAddRouter {

    companion object {
        /**
         * Codes that onActivityResult compares against to decide which flow a returned result
         * belongs to.
         */
        private const val REQUEST_REMOVAL = 101
        private const val REQUEST_NEW_SHIPPING = 113
        private const val REQUEST_NEW_BILLING = 114
        private const val REQUEST_SNOOZE = 201
        private const val REQUEST_CODE_ENABLE_ANALYTICS = 401
    }

    /**
     * Set in onViewCreated, so showItems and onFinishedChangingQuantity must only run once the
     * view exists, or the lateinit access throws.
     */
    private lateinit var boxAdapter: BoxAdapter
    /**
     * Rebuilt for each view in onViewCreated because it needs the fragment manager;
     * onActivityResult and onDestroyView rely on it being set.
     */
    lateinit var boxItemCountHelper: ChangeBoxItemCountWithRemovalHelper
    @Inject
    lateinit var boxItemCountPresenter: ChangeBoxItemCountWithRemovalPresenter
    /**
     * The last bottom modal opened, kept so the next show call can dismiss it first.
     */
    private var currentModal: BaseBottomModal? = null
    @Inject
    lateinit var presenter: NextBoxPresenter
    /**
     * Holds the click subscription; onDestroyView calls clear rather than dispose, so the same
     * container can take new subscriptions when the view is created again.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun getContentViewId(): Int = R.layout.next_box_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must finish before bindView, since presenter is a lateinit field filled by
        // inject.
        DaggerBoxComponent.builder()
                .dataLayerComponent((activity!!.application as App).dataLayerComponent)
                .build()
                .inject(this)
        presenter.bindView(this)
        // A hint that came before the injection was dropped by the override below, so the
        // just-injected presenter is told the current one.
        presenter.setUserVisibleHint(userVisibleHint)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The hint can arrive before onCreate, while presenter is still unset, and reading an
        // unset lateinit field throws.
        if (::presenter.isInitialized) {
            presenter.setUserVisibleHint(isVisibleToUser)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The divider height is converted from 1 dp to pixels for the current screen density.
        val dividerItemDecoration = DividerItemDecoration.Builder()
                .dividerHeight(requireActivity().dip(1))
                .orientation(2)
                .color(ContextCompat.getColor(activity!!, R.color.gray_main))
                .build()

        boxItemCountHelper = ChangeBoxItemCountWithRemovalHelper(boxItemCountPresenter, fragmentManager!!)
        // The helper stays alive from here until onDestroyView sets this back to false.
        boxItemCountHelper.isAlive = true

        boxItemCountPresenter.bindView(boxItemCountHelper)
        boxItemCountPresenter.type = ChangeBoxItemCountView.BoxType.NEXT

        // Runs only while the fragment is live, and casts the context, so the fragment must be
        // hosted by BoxActivity.
        boxItemCountPresenter.nowBoxChangeListener = {
            if (isLive) {
                (context as BoxActivity).invalidateCurrentBox()
            }
        }
        boxItemCountHelper.listener = this
        boxItemCountHelper.removalReasonsListener = this
        boxItemCountPresenter.type = ChangeBoxItemCountView.BoxType.NEXT

        // With throttleFirst, taps at 0, 200 and 600 ms give two calls to onAddMoreClick, at 0 and
        // 600 ms, because a new 500 ms window starts only with the first tap after the previous
        // window ends; errors are logged instead of crashing.
        val keepShoppingBtn = requireView().findViewById<DSCButton>(R.id.keep_shopping)
        // Throttled so that repeated taps only trigger one click.
        keepShoppingBtn.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe({ presenter.onAddMoreClick() }, { e -> Timber.e(e, "Error while click on Add Stuff button") })
                .addTo(compositeDisposable)

        boxAdapter = BoxAdapter().apply {
            addMoreClickListener = { presenter.onAddMoreClick() }
            changeQuantityClickListener = { boxItem -> boxItemCountPresenter.changeQuantityClicked(boxItem) }
            planInfoListener = this@NextBoxFragment
            editShippingClickListener = { UpdateShippingModal.expandForResult(activity) }
            editBillingClickListener = { UpdateBillingModal.expandForResult(activity) }
            // Editing the frequency and the manage action both open the account tab of
            // MainActivity.
            editFrequencyClickListener =  { MainActivity.startActivity(activity, "account") }
            manageClickListener = { MainActivity.startActivity(activity, "account") }
            // Scrolls the list to the given position so the snoozed items come into view.
            countSnoozedClickListener = { position ->
                val recyclerView = requireView().findViewById<RecyclerView>(R.id.next_box_items)
                (recyclerView.layoutManager as LinearLayoutManager).smoothScrollToPosition(
                        position, context!!)
            }
            unsnoozeClickListener = { boxItem -> showUnsnoozeScreen(boxItem) }
        }

        // The list takes the divider and the adapter that was just built.
        with(requireView().findViewById<RecyclerView>(R.id.next_box_items)) {
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(dividerItemDecoration)
            adapter = boxAdapter
        }
    }

    fun showUnsnoozeScreen(boxItem: BoxItem) {
        SnoozeActivity.startSnoozedForResult(activity!!, boxItem)
    }

    override fun showItems(items: List<BoxItemViewModel>) {
        boxAdapter.items = items
    }

    override fun onDestroyView() {
        // Listener and presenter are unbound before isAlive turns false, so late presenter results
        // no longer reach a destroyed view.
        boxItemCountHelper.listener = null
        boxItemCountPresenter.onViewDestroyed()
        boxItemCountHelper.isAlive = false
        compositeDisposable.clear()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful billing or shipping edit reloads the box by re-running the presenter start.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_NEW_BILLING || requestCode == REQUEST_NEW_SHIPPING) presenter.onStart()
        }
        // Removal and snooze results go to the helper whatever the result code, so it can also
        // handle a cancel; the slug is null when no data came back.
        if (requestCode == REQUEST_REMOVAL) {
            val slug = data?.getStringExtra("EXTRA_SLUG")
            boxItemCountHelper.onRemoveReasonResult(resultCode, slug)
        }
        if (requestCode == REQUEST_SNOOZE) {
            boxItemCountHelper.onSnoozeResult(resultCode, data?.getStringExtra("EXTRA_SLUG"))
        }
        // Turns analytics pausing back on, the counterpart of showRemovalReasonActivity switching
        // it off.
        if (requestCode == REQUEST_CODE_ENABLE_ANALYTICS) {
            (activity as BaseActivity).setPauseAnalyticsOnLifecycleEvents(true)
        }
    }

    /**
     * Hands the result to the last fragment in this manager's list. Nothing happens when the
     * manager is gone, the list is empty or this fragment is the last one.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (fragmentManager != null) {
            val listFragment = fragmentManager?.fragments
            // The identity check stops the result being handed back to this same fragment, which
            // would call this method again.
            if (listFragment != null && listFragment.isNotEmpty() &&
                    listFragment[listFragment.size - 1] != null && listFragment[listFragment.size - 1] !== this) {
                listFragment[listFragment.size - 1].onRequestPermissionsResult(
                        requestCode, permissions, grantResults
                )
            }
        }
    }

    /**
     * After a quantity change the presenter updates its notification for the action and box type.
     */
    override fun onSuccessfulChangeOfQuantity(boxItem: BoxItem,
                                              action: ChangeBoxItemCountWithRemovalView.ActionType,
                                              boxType: ChangeBoxItemCountView.BoxType,
                                              invalidateActivity: Boolean) {
        onSuccess(boxItem, action, boxType, invalidateActivity) {
            presenter.updateQuantityNotification(action, boxType)
        }
    }

    /**
     * Order matters: the host activity is invalidated first when asked, then the caller's step
     * runs, then analytics; only REMOVE and ADD send an event, every other action is tracked by
     * nothing.
     */
    private fun onSuccess(boxItem: BoxItem,
                          action: ChangeBoxItemCountWithRemovalView.ActionType,
                          boxType: ChangeBoxItemCountView.BoxType,
                          invalidateActivity: Boolean,
                          callback: () -> Unit) {
        if (invalidateActivity) (activity as BoxActivity).invalidate()
        callback.invoke()
        when (action) {
            ChangeBoxItemCountWithRemovalView.ActionType.REMOVE -> {
                AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.NEXT_BOX_REMOVE_PRODUCT)
            }
            ChangeBoxItemCountWithRemovalView.ActionType.ADD -> {
                AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.NEXT_BOX_EDIT_QUANTITY)
            }
            else -> {
            }
        }
    }

    override fun onFinishedChangingQuantity() {
        boxAdapter.notifyDataSetChanged()
    }

    override fun onChangeQuantityCancelled() {}

    /**
     * Reloads the box by running the presenter's start again.
     */
    fun invalidate() {
        presenter.onStart()
    }

    override fun onShippingDateClick() {
        presenter.onShippingDateClick()
    }

    override fun onFrequencyInfoClick() {
        presenter.onFrequencyInfoClick()
    }

    override fun onDiscountInfoClick() {
        presenter.onDiscountInfoClick()
    }

    /**
     * Choosing a frequency saves it and closes the modal; the ship date link closes this modal and
     * asks the presenter to open the ship date one.
     */
    override fun showChangeFrequencyModal(frequency: Int, billsAt: String) {
        currentModal?.dismiss()
        activity?.supportFragmentManager?.let { supportFragmentManager ->
            currentModal = ChangeFrequencyForPlanModal().also { modal ->
                modal.setupView(frequency, billsAt)
                modal.setUpdateFrequencyListener { presenter.updateFrequency(it); modal.dismiss() }
                modal.setAdjustShipDateListener {
                    modal.dismiss()
                    presenter.onShippingDateClick()
                }
                currentModal = modal
                modal.show(supportFragmentManager, "ChangeFrequencyForPlan")
            }
        }
    }

    /**
     * With no billing date the picker starts at the current time; choosing a date shows a loader,
     * saves it through the presenter and closes the modal.
     */
    override fun showChangeShipDateModal(frequency: Int, billsAt: DateTime?) {
        currentModal?.dismiss()
        activity?.supportFragmentManager?.let { supportFragmentManager ->
            currentModal = PlanEditShipDateModal().also { modal ->
                modal.setupView(billsAt ?: DateTime(), frequency)
                modal.setShipDateListener {
                    modal.showLoader()
                    presenter.updateShipDate(it)
                    modal.dismiss()
                }
                modal.setAdjustFrequencyListener {
                    modal.dismiss()
                    presenter.onFrequencyInfoClick()
                }
                currentModal = modal
                modal.show(supportFragmentManager, "ChangeShipDateForPlan")
            }
        }
    }

    /**
     * The success modal closes itself after 1500 ms, using dismissAllowingStateLoss and only while
     * the fragment is live, and the box is then reloaded through invalidate.
     */
    override fun showBottomInfoLightDialog(actionType: SuccessModal.ActionType, message: Int) {
        hideLoader()
        currentModal?.dismiss()
        activity?.supportFragmentManager?.let { supportFragmentManager ->
            SuccessModal().apply {
                setUpModal(actionType, this@NextBoxFragment.getString(message))
                show(supportFragmentManager, "SuccessModal")
                this@NextBoxFragment.currentModal = this
                Handler().postDelayed({ if (this@NextBoxFragment.isLive) dismissAllowingStateLoss() }, 1500)
            }
        }
        invalidate()
    }

    /**
     * Errors go through DialogFactory on the fragment's own manager and are not kept in
     * currentModal.
     */
    override fun showErrorModal(message: Int) {
        hideLoader()
        DialogFactory.showErrorDialog(fragmentManager, getString(message))
    }

    /**
     * The add more action inside the discount info is handed to the presenter.
     */
    override fun showBoxInfoDialog(discounts: List<DiscountViewModel>) {
        currentModal?.dismiss()
        activity?.supportFragmentManager?.let { supportFragmentManager ->
            currentModal = BoxInfoModal().apply {
                setUpModal(discounts, true) {
                    this@NextBoxFragment.presenter.onDiscountInfoAddMoreClick()
                }
                show(supportFragmentManager, "boxInfoModal")
            }
        }
    }

    override fun updateBox() {
        invalidate()
    }

    /**
     * This fragment acts as the router for the quick add modal.
     */
    override fun showQuickAddModal() {
        currentModal?.dismiss()
        activity?.supportFragmentManager?.let { supportFragmentManager ->
            currentModal = QuickAddModal().apply {
                setRouter(this@NextBoxFragment)
                show(supportFragmentManager, "QuickAddModal")
            }
        }
    }

    override fun showStoreFront() {
        MainActivity.startActivity(context, "storefront")
    }

    /**
     * Shows the empty box container and hides the list; each view is changed only if it is found.
     */
    override fun setEmpty() {
        requireView().findViewById<RelativeLayout>(R.id.empty_box_container)?.let {
            it.visibility = View.VISIBLE
        }
        requireView().findViewById<RecyclerView>(R.id.next_box_items)?.let {
            it.visibility = View.GONE
        }
    }

    /**
     * Analytics pausing is switched off before the removal reason screen opens.
     */
    override fun showRemovalReasonActivity(descriptionResId: Int) {
        (activity as BaseActivity).setPauseAnalyticsOnLifecycleEvents(false)
        SelectRemovalReasonActivity.startForResult(this, descriptionResId)
    }

    override fun showSnoozeActivity(boxItem: BoxItem, reasonSlug: String?) {
        SnoozeActivity.startForResult(this, boxItem, reasonSlug)
    }

    /**
     * After a removal the presenter is notified and the success screen opens with the reason slug,
     * which may be null.
     */
    override fun onSuccessfulRemoval(boxItem: BoxItem,
                                     action: ChangeBoxItemCountWithRemovalView.ActionType,
                                     boxType: ChangeBoxItemCountView.BoxType,
                                     invalidateActivity: Boolean,
                                     reasonSlug: String?) {
        onSuccess(boxItem, action, boxType, invalidateActivity) {
            presenter.onSuccessfulRemoval()
            RemovalSuccessActivity.startForResult(this, reasonSlug)
        }
    }

    /**
     * Snoozing and unsnoozing both lead to the same presenter update.
     */
    override fun onSuccessfulSnooze() {
        presenter.onSuccessfulSnoozing()
    }

    override fun onSuccessfulUnSnooze() {
        presenter.onSuccessfulSnoozing()
    }
}
