/*
 * Shows the current box as a list of items or an empty state, and sends taps to checkout, the
 * storefront, starter-set editing and quantity changes. onCreate injects the presenters, reads the
 * flag from the arguments and binds NowBoxPresenter to this fragment as both view and navigator.
 * onViewCreated builds the list and creates a ChangeBoxItemCountWithRemovalHelper bound to the
 * second presenter, then wires the adapter callbacks. Quantity, removal and snooze flows run
 * through that helper, and the removal-reason and snooze screens report back through
 * onActivityResult. After a successful change the fragment asks the presenter to reload or to
 * update its quantity notification, and onDestroyView detaches the helper.
 */
package com.elbevia.app.box.now

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.box.BoxAdapter
import com.elbevia.app.box.selectremovalreason.presentation.SelectRemovalReasonActivity
import com.elbevia.app.box.snooze.presentation.SnoozeActivity
import com.elbevia.app.box.viewmodel.BoxItemViewModel
import com.elbevia.app.di.component.store.DaggerBoxComponent
import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.full_service_checkout.StarterSetSelectionActivity
import com.elbevia.app.full_service_checkout.StarterSetViewModel
import com.elbevia.app.full_service_checkout.checkout.FullServiceCheckoutActivity
import com.elbevia.app.presentation.boxes.presenters.ChangeBoxItemCountWithRemovalPresenter
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountView
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountWithRemovalHelper
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountWithRemovalView
import com.elbevia.app.ui.BaseFragment
import com.elbevia.app.ui.activities.CheckoutActivity
import com.elbevia.app.ui.activities.MainActivity
import com.elbevia.app.ui.views.DividerItemDecoration
import com.elbevia.app.ui.views.modal.BaseBottomModal
import com.elbevia.app.ui.views.modal.EditStarterSetListener
import com.elbevia.app.ui.views.modal.EditStarterSetModal
import com.elbevia.app.ui.views.modal.add_flow.SuccessModal
import com.elbevia.base.ui.DSCButton
import javax.inject.Inject
import org.jetbrains.anko.dip

/**
 * Implements both helper listener interfaces so the helper's outcomes come back here as callbacks,
 * next to the presenter's view and navigator roles.
 */
class NowBoxFragment : BaseFragment(), NowBoxNavigator, NowBoxView,
    ChangeBoxItemCountWithRemovalHelper.HelperListener,
    ChangeBoxItemCountWithRemovalHelper.RemovalReasonsListener {

    @Inject
    lateinit var presenter: NowBoxPresenter

    @Inject
    lateinit var boxItemCountPresenter: ChangeBoxItemCountWithRemovalPresenter

    /**
     * Assigned in onViewCreated, so it must not be read before the view exists; onActivityResult
     * and onDestroyView both use it.
     */
    lateinit var boxItemCountHelper: ChangeBoxItemCountWithRemovalHelper
    /**
     * Holds only the modals this fragment opens itself (edit starter set, success). Opening a new
     * one dismisses the old one, so at most one of them shows at a time.
     */
    private var currentModal: BaseBottomModal? = null

    private val boxAdapter = BoxAdapter()

    /**
     * Written only in onCreate from the arguments. It is false when the arguments or the key are
     * missing, and goToCheckout uses it to pick the checkout route.
     */
    var isNSRQ: Boolean = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen first, because bindView and the navigator assignment below use
        // the injected presenter.
        DaggerBoxComponent.builder()
            .dataLayerComponent((activity?.application as App).dataLayerComponent)
            .build().inject(this)
        isNSRQ = arguments?.getBoolean(IS_NSRQ_PARAM, false) ?: false

        // Bound in onCreate, so the presenter already has its view and navigator when onStart
        // calls presenter.onStart.
        presenter.bindView(this)
        presenter.navigator = this
    }

    // Layout resource id
    override fun getContentViewId(): Int = R.layout.fragment_now_box

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.now_box_items).let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(activity)
            // The divider is one dip tall, converted to pixels for the screen density, and uses
            // the box_divider colour.
            recyclerView.addItemDecoration(
                DividerItemDecoration.Builder()
                    .dividerHeight(requireActivity().dip(1))
                    .orientation(2)
                    .color(
                        ContextCompat.getColor(
                            activity ?: throw NullPointerException(),
                            R.color.box_divider
                        )
                    )
                    .build()
            )
        }

        // The helper gets the fragment manager to show its own modals. isAlive stays true until
        // onDestroyView clears it.
        boxItemCountHelper =
            ChangeBoxItemCountWithRemovalHelper(
                boxItemCountPresenter,
                fragmentManager ?: throw NullPointerException()
            ).apply {
                isAlive = true
                // The presenter is bound to the helper, not to this fragment. The helper then
                // forwards results here through the two listeners, and type NOW tells the
                // presenter which box it acts on.
                boxItemCountPresenter.bindView(this)
                listener = this@NowBoxFragment
                removalReasonsListener = this@NowBoxFragment
                boxItemCountPresenter.type = ChangeBoxItemCountView.BoxType.NOW
            }

        requireView().findViewById<DSCButton>(R.id.keep_shopping).setOnClickListener {
            MainActivity.startActivity(activity, "storefront")
        }

        // Only forwards the tap along with the flag; the navigator methods below carry out the
        // route.
        boxAdapter.checkoutListener = {
            presenter.onCheckoutClick(isNSRQ)
        }

        boxAdapter.starterSetEditListener = { starterSetViewModel ->
            presenter.onEditStarterSetClick(starterSetViewModel)
        }

        boxAdapter.addMoreClickListener = {
            MainActivity.startActivity(activity, "storefront")
        }

        // Passes the tapped item to the count presenter and records an analytics event for the
        // quantity tap.
        boxAdapter.changeQuantityClickListener = {
            boxItemCountPresenter.changeQuantityClicked(it)
            AnalyticsManager.trackApplicationEvent(
                AnalyticsManager.ApplicationEvent.NOW_BOX_SELECT_QUANTITY
            )
        }

        // The adapter is attached only after all of its listeners are set.
        requireView().findViewById<RecyclerView>(R.id.now_box_items).adapter = boxAdapter
    }

    override fun showEditStarterSetModal(
        starterSet: StarterSetViewModel,
        editStarterSetListener: EditStarterSetListener
    ) {
        // Skipped when the activity is gone, in which case no modal is shown and currentModal
        // keeps its old value.
        currentModal?.dismiss()
        activity?.supportFragmentManager?.let {
            currentModal = EditStarterSetModal().apply {
                setUpModal(starterSet, editStarterSetListener)
                show(it, "EditStarterSetModal")
            }
        }
    }

    /**
     * Clears the listener and tells the presenter before the view is destroyed. Otherwise a late
     * result could reach methods like showItems that call requireView on a missing view.
     */
    override fun onDestroyView() {
        boxItemCountHelper.listener = null
        boxItemCountPresenter.onViewDestroyed()
        boxItemCountHelper.isAlive = false
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    /**
     * The slug is null when the result has no data; both helper methods receive it as is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results of the removal reasons (101) and snooze (201) screens opened by the helper.
        when (requestCode) {
            101 -> boxItemCountHelper.onRemoveReasonResult(resultCode, data?.getStringExtra("EXTRA_SLUG"))
            201 -> boxItemCountHelper.onSnoozeResult(resultCode, data?.getStringExtra("EXTRA_SLUG"))
        }
    }

    /**
     * This and setEmpty flip the same two views in opposite directions, so whichever runs last
     * decides what is visible.
     */
    override fun showItems(items: List<BoxItemViewModel>) {
        requireView().findViewById<RelativeLayout>(R.id.empty_box_container).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.now_box_items).visibility = View.VISIBLE
        boxAdapter.items = items
    }

    /**
     * Swaps the list for the empty-state container; showItems switches it back.
     */
    override fun setEmpty() {
        requireView().findViewById<RelativeLayout>(R.id.empty_box_container).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.now_box_items).visibility = View.GONE
    }

    /**
     * With the flag set it opens "checkout_new" and finishes the host activity. Otherwise it logs
     * two analytics events and opens "checkout_subs" on top of the current screen.
     */
    override fun goToCheckout() {
        if (isNSRQ) {
            CheckoutActivity.start(activity, "checkout_new")
            activity?.finish()
        } else {
            AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.BOX_CHECKOUT_TAP)
            AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.NOW_BOX_CHECKOUT)
            CheckoutActivity.start(activity, "checkout_subs")
        }
    }

    /**
     * Takes the same route as goToCheckout, so the flag decides here too.
     */
    override fun goToFunnelCheckout() = goToCheckout()

    /**
     * Does nothing once the fragment is detached and context is null; openExpressCheckout starts
     * the same screen.
     */
    override fun openCheckoutScreen() {
        context?.let { FullServiceCheckoutActivity.start(it) }
    }

    override fun openExpressCheckout() {
        context?.let { FullServiceCheckoutActivity.start(it) }
    }

    /**
     * Ignores the item details. The only effect is the completion block, which asks the presenter
     * to update its quantity notification.
     */
    override fun onSuccessfulChangeOfQuantity(
        boxItem: BoxItem,
        type: ChangeBoxItemCountWithRemovalView.ActionType,
        boxType: ChangeBoxItemCountView.BoxType,
        isPlanUser: Boolean
    ) {
        onSuccess(
            boxItem,
            type,
            boxType,
            isPlanUser
        ) { presenter.updateQuantityNotification() }
    }

    /**
     * A snooze triggers a full reload rather than the quantity-notification update used for
     * quantity changes.
     */
    override fun onSuccessfulSnooze() {
        onSuccess()
    }

    override fun onSuccessfulUnSnooze() {
        // Unused
    }

    /**
     * Redraws every row once a quantity flow ends, so the rows are refreshed on every outcome.
     */
    override fun onFinishedChangingQuantity() {
        boxAdapter.notifyDataSetChanged()
    }

    /**
     * The removal reason is not used here; a removal is handled exactly like a quantity change.
     */
    override fun onSuccessfulRemoval(
        boxItem: BoxItem,
        type: ChangeBoxItemCountWithRemovalView.ActionType,
        boxType: ChangeBoxItemCountView.BoxType,
        isPlanUser: Boolean,
        removalReason: String?
    ) {
        onSuccess(
            boxItem,
            type,
            boxType,
            isPlanUser
        ) { presenter.updateQuantityNotification() }
    }

    override fun onChangeQuantityCancelled() {
        // Unused
    }

    /**
     * Closes both this fragment's modal and any modal the helper is showing.
     */
    override fun dismissCurrentModal() {
        this.currentModal?.dismiss()
        boxItemCountHelper.hideCurrentModal()
    }

    /**
     * The presenter removes the starter set only from inside the confirmation callback, so nothing
     * happens unless the user confirms.
     */
    override fun showRemoveModal(model: StarterSetViewModel) {
        boxItemCountHelper.showRemoveConfirmationView(R.string.remove_starter_set_confirmation) {
            presenter.onRemoveStarterSet(model)
        }
    }

    private fun onSuccess() {
        presenter.loadData()
    }

    /**
     * Only onComplete runs; the other parameters are accepted but not read.
     */
    private fun onSuccess(
        boxItem: BoxItem,
        type: ChangeBoxItemCountWithRemovalView.ActionType,
        boxType: ChangeBoxItemCountView.BoxType,
        isPlanUser: Boolean,
        onComplete: () -> Unit
    ) {
        onComplete.invoke()
    }

    /**
     * Public so callers outside the fragment can trigger a reload.
     */
    fun invalidate() {
        presenter.loadData()
    }

    /**
     * Hides the loader, replaces any open modal with a success message, and closes it after 2000
     * ms. dismissAllowingStateLoss avoids an exception if the state has been saved by then. The
     * box reloads right away.
     */
    override fun showBottomInfoLightDialog(stringId: Int) {
        hideLoader()

        currentModal?.dismiss()
        activity?.supportFragmentManager?.let { fragmentManager ->
            currentModal = SuccessModal().apply {
                setUpModal(getString(stringId))
                show(fragmentManager, "SuccessModal")
                Handler().postDelayed({ this.dismissAllowingStateLoss() }, 2000)
            }
        }
        invalidate()
    }

    override fun openStarterSetSelectionScreen() {
        activity?.let {
            StarterSetSelectionActivity.start(it)
        }
    }

    /**
     * Started for a result with this fragment, so the result comes back to its onActivityResult;
     * the snooze screen below works the same way.
     */
    override fun showRemovalReasonActivity(
        descriptionResId: Int
    ) {
        SelectRemovalReasonActivity.startForResult(this, descriptionResId)
    }

    override fun showSnoozeActivity(boxItem: BoxItem, reasonSlug: String?) {
        SnoozeActivity.startForResult(this, boxItem, reasonSlug)
    }

    companion object {

        /**
         * The same key is written by newInstance and read in onCreate.
         */
        private const val IS_NSRQ_PARAM = "is_nsrq_param"

        /**
         * Stores the flag in the arguments rather than a field, so it is read again when the
         * fragment is recreated.
         */
        @JvmStatic
        fun newInstance(fromNSRQ: Boolean): Fragment = NowBoxFragment().also {
            it.arguments = Bundle().also { bundle ->
                bundle.putBoolean(IS_NSRQ_PARAM, fromNSRQ)
            }
        }

    }

}
