/*
 * Shows the checkout order review list and passes the user's actions to an injected presenter,
 * which calls back through the view and navigator methods here to open modals, refresh the items
 * or leave checkout. Dependencies are injected in onAttach. onViewCreated binds the presenter and
 * sets up the recycler and the quantity-change helper, and onDestroyView unbinds both presenters
 * and drops the subscriptions. Quantity edits go through a separate presenter and helper pair,
 * whose success callback asks the main presenter to reload. Results from the shipping, billing and
 * starter-set screens come back through onActivityResult and rerun presenter.onStart, which also
 * runs on every onStart.
 */
package com.elbevia.app.full_service_checkout.checkout.order_review

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.contentful.ContentfulTranslations
import com.elbevia.app.di.component.store.DaggerBoxComponent
import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.domain.interactors.redwood.StandaloneCartUseCase
import com.elbevia.app.errors.GenericErrorRxBus
import com.elbevia.app.full_service_checkout.StarterSetSelectionActivity
import com.elbevia.app.full_service_checkout.StarterSetViewModel
import com.elbevia.app.full_service_checkout.checkout.FullServiceCheckoutCompleteActivity
import com.elbevia.app.full_service_checkout.checkout.billing.FSCUpdateBillingModal
import com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel.OrderReviewItem
import com.elbevia.app.full_service_checkout.checkout.shipping.FullServiceCheckoutUpdateShippingModalActivity
import com.elbevia.app.presentation.boxes.presenters.ChangeBoxItemCountWithRemovalPresenter
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountView
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountWithRemovalHelper
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountWithRemovalView
import com.elbevia.app.ui.BaseFragment
import com.elbevia.app.ui.activities.MainActivity
import com.elbevia.app.ui.activities.post_purchase.NSRQPostPurchaseActivity
import com.elbevia.app.ui.views.DividerItemDecoration
import com.elbevia.app.ui.views.modal.BaseBottomModal
import com.elbevia.app.ui.views.modal.ChangeFrequencyForPlanModal
import com.elbevia.app.ui.views.modal.EditStarterSetListener
import com.elbevia.app.ui.views.modal.EditStarterSetModal
import com.elbevia.app.ui.views.modal.add_flow.SuccessModal
import com.elbevia.base.ui.DSCButton

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import org.jetbrains.anko.dip

class OrderReviewFragment : BaseFragment(),
        OrderReviewListener, OrderReviewNavigator, OrderReviewView, ChangeBoxItemCountWithRemovalHelper.HelperListener {

    override fun getContentViewId() = R.layout.fragment_order_review

    @Inject
    lateinit var presenter: OrderReviewPresenter

    /**
     * Assigned only in setupViews, and only when fragmentManager is non-null; dismissCurrentModal
     * and showRemoveModal depend on that having happened.
     */
    lateinit var boxItemCountHelper: ChangeBoxItemCountWithRemovalHelper

    @Inject
    lateinit var boxItemCountPresenter: ChangeBoxItemCountWithRemovalPresenter

    @Inject
    lateinit var standaloneCartUseCase: StandaloneCartUseCase

    /**
     * The adapter gets this fragment as its listener, so row actions such as changing shipping or
     * editing an item come back through the OrderReviewListener overrides below.
     */
    private var orderReviewAdapter = OrderReviewAdapter(this)
    /**
     * Holds the last starter-set or frequency modal shown, so opening a new one can dismiss the
     * old one first.
     */
    private var currentModal: BaseBottomModal? = null
    private val compositeDisposable = CompositeDisposable()
    /**
     * Bound to the main looper so the delayed success-modal dismissal runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    companion object {

    }

    override fun onAttach(context: Context) {
        // Injection runs first, so every @Inject field is set before the later lifecycle callbacks
        // use it.
        inject()
        super.onAttach(context)
    }

    private fun inject() {
        // Builds the component from the application's dataLayerComponent, which requires the host
        // activity's application to be an App.
        DaggerBoxComponent
            .builder()
            .dataLayerComponent(((activity?.application) as App).dataLayerComponent)
            .build()
            .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Errors published on the global bus are shown only while this view exists; the
        // subscription is cleared in onDestroyView.
        compositeDisposable.add(GenericErrorRxBus.getErrorObservable().subscribe{ error -> showError(error.messageStringIdRes) })
        presenter.bindView(this)
        presenter.setNavigator(this)
        presenter.runPageAnalytics()
        requireView().findViewById<RecyclerView>(R.id.reviewOrderItems).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.reviewOrderItems).adapter = orderReviewAdapter
        setupViews()
        setupListeners()
    }

    override fun onDestroyView() {
        // clear() rather than dispose() keeps the CompositeDisposable reusable if the view is
        // created again.
        compositeDisposable.clear()
        presenter.onViewDestroyed()
        boxItemCountPresenter.onViewDestroyed()
        super.onDestroyView()
    }

    private fun setupViews() {
        // Wires the helper and its presenter to each other and sets this fragment as the helper's
        // listener, so successful quantity changes reach onSuccessfulChangeOfQuantity.
        fragmentManager?.let { fragmentManager ->
            boxItemCountHelper = ChangeBoxItemCountWithRemovalHelper(boxItemCountPresenter, fragmentManager = fragmentManager)
            boxItemCountHelper.isAlive = true
            boxItemCountPresenter.bindView(boxItemCountHelper)
            boxItemCountHelper.listener = this
            boxItemCountPresenter.type = ChangeBoxItemCountView.BoxType.GUEST_BOX
            // An empty lambda, so this presenter's box-change notification does nothing on this
            // screen.
            boxItemCountPresenter.nowBoxChangeListener = {
            }
        }
        // Adds a 1dp divider between review rows, coloured from resources.
        activity?.let { activity ->
            DividerItemDecoration.Builder()
                    .dividerHeight(requireActivity().dip(1))
                    .color(ContextCompat.getColor(activity, R.color.order_review_divider))
                    .orientation(2)
                    .build()
                    .let {
                        requireView().findViewById<RecyclerView>(R.id.reviewOrderItems).addItemDecoration(it)
                    }
        }
    }

    private fun setupListeners() {
        requireView().findViewById<DSCButton>(R.id.complete_order_button).setOnClickListener {
            // The main presenter handles placing the order; its outcome comes back through
            // onSuccessfulCheckout or the view methods.
            presenter.processOrder()
        }
    }

    override fun onChangeShippingInfoClick() {
        presenter.onChangeShippingInfoClick()
    }

    override fun onChangeBillingInfoClick() {
        presenter.onChangeBillingInfoClick()
    }

    override fun onChangeBoxFrequencyClick() {
        presenter.onChangeFrequencyClick()
    }

    override fun onEditBoxItemClicked(boxItem: BoxItem) {
        // Item edits skip the main presenter; the quantity presenter handles them and reports back
        // through the helper listener.
        boxItemCountPresenter.changeQuantityClicked(boxItem)
    }

    override fun onEditStarterSetClicked(starterSetViewModel: StarterSetViewModel) {
        presenter.onEditStarterSetClick(starterSetViewModel)
    }

    override fun showEditStarterSetModal(starterSet: StarterSetViewModel, listener: EditStarterSetListener) {
        // Only one tracked modal stays open: any previous one is dismissed before the new one is
        // created.
        currentModal?.dismiss()
        activity?.supportFragmentManager?.let { fragmentManager ->
            EditStarterSetModal().apply {
                setUpModal(starterSet, listener)
                currentModal = this
                show(fragmentManager, "EditStarterSetModal")
            }
        }
    }

    override fun dismissCurrentModal() {
        currentModal?.dismiss()
        boxItemCountHelper.hideCurrentModal()
    }

    override fun showRemoveModal(model: StarterSetViewModel) {
        // The starter set is removed only if the user confirms in the helper's confirmation view.
        boxItemCountHelper.showRemoveConfirmationView(R.string.remove_starter_set_confirmation) { presenter.onRemoveStarterSet(model) }
    }

    override fun onGiftCodeEntered(code: String?) {
        presenter.onGiftCodeEntered(code)
    }

    override fun onValidateGiftCodeClick(code: String) {
        presenter.onValidateGiftCardClick(code)
    }

    /**
     * The success modal closes itself after 1500 ms. The isLive check skips closing it once the
     * fragment is gone, and dismissAllowingStateLoss avoids the state-loss exception if state was
     * already saved.
     */
    override fun showSuccessModal(messageRes: Int) {
        val message = getString(messageRes)
        activity?.supportFragmentManager?.also {fragmentManager ->
            SuccessModal().apply {
                setUpModal(SuccessModal.ActionType.DEFAULT, message)
                show(fragmentManager, "SuccessModal")
                handler.postDelayed( {
                    if (this@OrderReviewFragment.isLive) {
                        dismissAllowingStateLoss()
                    }
                }, 1500)
            }
        }
    }

    override fun onSuccessfulCheckout(email: String, nsrq: Boolean) {
        // With nsrq true the post-purchase screen opens, otherwise the completion screen opens
        // with the email. The host activity finishes in both cases, so checkout is not left on the
        // back stack.
        activity?.let { activity ->
            if (nsrq) {
                NSRQPostPurchaseActivity.start(activity)
            } else {
                FullServiceCheckoutCompleteActivity.start(activity, email)
            }
            activity.finish()
        }
    }

    override fun showChangePlanFrequencyModal(frequency: Int, billsAt: String) {
        currentModal?.dismiss()
        activity?.supportFragmentManager?.let {fragmentManager ->
            ChangeFrequencyForPlanModal().apply {
                setupView(frequency, billsAt, false)
                // On a new frequency the presenter is told first, then the modal is closed.
                setUpdateFrequencyListener { newFrequency ->
                    presenter.onFrequencyChanged(newFrequency)
                    currentModal?.dismiss()
                }
                currentModal = this
                show(fragmentManager, "ChangeFrequencyForPlan")
            }
        }
    }

    override fun openChangeShippingInfoModal() {
        FullServiceCheckoutUpdateShippingModalActivity.expandForResult(this)
    }

    override fun openChangeBillingInfoModal() {
        FSCUpdateBillingModal.expandForResult(this)
    }

    override fun openStarterSetSelectionScreen() {
        activity?.let {
            // Request code 911 is matched in onActivityResult, which reloads the review when this
            // screen returns.
            startActivityForResult(Intent(it, StarterSetSelectionActivity::class.java), 911)
        }
    }

    override fun getScreenSize(): Point {
        val screenSize = Point()
        // getRealSize includes system decoration areas; if the activity is detached the point
        // stays at (0, 0).
        activity?.windowManager?.defaultDisplay?.getRealSize(screenSize)
        return screenSize
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Codes 120 and 911 reload the review whatever the result code, 121 reloads only on
        // RESULT_OK, and any other code is ignored.
        when(requestCode) {
            120,
                911 -> presenter.onStart()
            121 -> {
                if (resultCode == Activity.RESULT_OK) {
                    presenter.onStart()
                }
            }
        }
    }

    override fun onSuccessfulChangeOfQuantity(boxItem: BoxItem, action: ChangeBoxItemCountWithRemovalView.ActionType, boxType: ChangeBoxItemCountView.BoxType, isPlanUser: Boolean) {
        // Every successful change reloads the review, whatever the action, box type or plan flag.
        presenter.onBoxItemUpdated()
    }

    override fun onFinishedChangingQuantity() {
    }

    override fun onChangeQuantityCancelled() {
    }

    override fun onStart() {
        super.onStart()
        // presenter.onStart doubles as the refresh entry point, so the data reloads each time the
        // fragment becomes visible.
        presenter.onStart()
        AnalyticsManager.trackPage("checkout_review")

    }

    override fun handleEmptyCart() {
        // An empty cart sends the user to the storefront in MainActivity and closes checkout.
        activity?.let {
            MainActivity.startActivity(it, "storefront")
            it.finish()
        }
    }

    override fun showOrderReviewItems(orderReviewItems: List<OrderReviewItem>) {
        // Runs on the UI thread, so the adapter is touched only on the main thread whichever
        // thread the presenter calls from.
        requireActivity().runOnUiThread {
            orderReviewAdapter.setItems(orderReviewItems)
        }
    }

    override fun setCTAText(checkoutMode: CheckoutMode) {
        requireActivity().runOnUiThread {
            requireView().findViewById<DSCButton>(R.id.complete_order_button)
                .text = if (checkoutMode == CheckoutMode.FSC_NSRQ) {
                context?.getString(R.string.place_order)
            } else {
                ContentfulTranslations.getCTATranslationString("complete_your_order")
            }
        }
    }
}
