/*
 * Shows the guest's box as a list and passes each user action to GuestBoxPresenter, which calls
 * back through the GuestBoxView and GuestBoxNavigator methods here to refresh the list, open
 * modals or leave the screen. Quantity edits take a separate path:
 * ChangeBoxItemCountWithRemovalPresenter is bound to a helper that shows its own modals, and a
 * successful change is reported back here and forwarded to the guest box presenter. Bottom modals
 * opened by this activity are tracked in one field, and each show method dismisses the previous
 * one first. Dagger injection in onCreate must run before either presenter is used, and onDestroy
 * unbinds the helper again.
 */
package com.elbevia.app.full_service_checkout.guest_box

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.di.component.store.DaggerBoxComponent
import com.elbevia.app.dle.box_preview.DiscountViewModel
import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.full_service_checkout.StarterSetSelectionActivity
import com.elbevia.app.full_service_checkout.StarterSetViewModel
import com.elbevia.app.full_service_checkout.checkout.FullServiceCheckoutActivity
import com.elbevia.app.full_service_checkout.guest_box.viewmodel.GuestBoxViewModel
import com.elbevia.app.presentation.boxes.presenters.ChangeBoxItemCountWithRemovalPresenter
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountView
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountWithRemovalHelper
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountWithRemovalView
import com.elbevia.app.ui.BaseActivity
import com.elbevia.app.ui.activities.BoxActivity
import com.elbevia.app.ui.activities.MainActivity
import com.elbevia.app.ui.views.modal.BaseBottomModal
import com.elbevia.app.ui.views.modal.ChangeFrequencyForPlanModal
import com.elbevia.app.ui.views.modal.EditStarterSetListener
import com.elbevia.app.ui.views.modal.EditStarterSetModal
import com.elbevia.app.ui.views.modal.add_flow.SuccessModal
import com.elbevia.app.ui.views.modal.bm2_add_flow.QuickAddModal
import com.elbevia.app.ui.views.modal.bm2_add_flow.QuickAddRouter
import com.elbevia.app.ui.views.modal.boxinfo.BoxInfoModal

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_guest_box.*

class GuestBoxActivity : BaseActivity(), GuestBoxManagementListener, GuestBoxNavigator, GuestBoxView,
        ChangeBoxItemCountWithRemovalHelper.HelperListener, QuickAddRouter {

    // Only modals opened by this activity are stored here, so the next show call or onDestroy can
    // dismiss them; the count helper's modals are hidden through the helper instead.
    private var currentModal: BaseBottomModal? = null

    // Assigned in onCreate; onDestroy and the redirect methods read it, so it must be set before
    // they run.
    lateinit var boxItemCountHelper: ChangeBoxItemCountWithRemovalHelper

    @Inject
    lateinit var boxItemCountPresenter: ChangeBoxItemCountWithRemovalPresenter

    @Inject
    lateinit var guestBoxPresenter: GuestBoxPresenter

    private lateinit var guestBoxAdapter: GuestBoxAdapter

    // runOnUiThread runs the block at once when called on the main thread and posts it otherwise,
    // so the adapter is only touched on the main thread.
    override fun showData(guestBoxViewModel: GuestBoxViewModel) {
        runOnUiThread {
            guestBoxAdapter.setData(guestBoxViewModel.guestBoxItems)
        }
    }

    override fun getContentViewId() = R.layout.activity_guest_box

    // Only a successful return from the starter set flow reloads the box; any other request or
    // result just goes on to super.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == STARTER_SET_REQUEST_CODE && resultCode == RESULT_OK) {
            guestBoxPresenter.updateBox()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills both @Inject presenters, so this has to come before the helper is built from
        // boxItemCountPresenter.
        DaggerBoxComponent.builder()
                .dataLayerComponent((application as App).dataLayerComponent)
                .build()
                .inject(this)
        setSupportActionBar(guest_box_toolbar)
        setStatusBarColor(R.color.app_background)
        // The helper shows the count presenter's views and reports back to this activity through
        // listener; isAlive is set to false again in onDestroy.
        val boxItemCountHelper = ChangeBoxItemCountWithRemovalHelper(boxItemCountPresenter, supportFragmentManager)
        this.boxItemCountHelper = boxItemCountHelper
        boxItemCountHelper.isAlive = true
        boxItemCountPresenter.bindView(this.boxItemCountHelper)
        this.boxItemCountHelper.listener = this
        boxItemCountPresenter.type = ChangeBoxItemCountView.BoxType.GUEST_BOX
        // View and navigator are bound before onStart so the presenter has targets for anything it
        // calls during startup.
        guestBoxPresenter.bindView(this)
        guestBoxPresenter.setNavigator(this)
        guestBoxPresenter.onStart()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.apply {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = ContextCompat.getColor(this.context, R.color.app_background)
            }
            lightenStatusBarIcons(true)
        }
        guest_box_close.setOnClickListener {
            onBackPressed()
        }
        guestBoxList.layoutManager = LinearLayoutManager(this)
        guestBoxAdapter = GuestBoxAdapter(this)
        guestBoxList.adapter = guestBoxAdapter
        proceed_to_checkout_button.setOnClickListener {
            guestBoxPresenter.onProceedToCheckoutClick()
        }
    }

    // Back does not return to the previous screen: the presenter is told the screen is left,
    // MainActivity is opened with "my_dsc", and this activity finishes.
    override fun onBackPressed() {
        guestBoxPresenter.onLeaveScreen()
        MainActivity.startActivity(this, "my_dsc")
        finish()
    }

    override fun openStarterSetScreen() {
        // open the starter set moding flow
        val intent = Intent(this, StarterSetSelectionActivity::class.java)
        startActivityForResult(intent, STARTER_SET_REQUEST_CODE)
    }

    // The modal's action callback leads to the same presenter call as the list's add-more button.
    override fun showHandsomeDiscountInfoModal(discounts: List<DiscountViewModel>) {
        dismissCurrentModal()
        currentModal = BoxInfoModal().also {
            it.setUpModal(discounts, true) {
                guestBoxPresenter.onAddMoreClick()
            }
        }
        currentModal?.show(supportFragmentManager, "boxInfoModal")
    }

    override fun showChangePlanFrequencyModal(frequency: Int, billsAt: String) {
        dismissCurrentModal()
        val changeFrequencyModal = ChangeFrequencyForPlanModal()
        currentModal = changeFrequencyModal
        changeFrequencyModal.let {
            it.setupView(frequency, billsAt, false)
            // The modal shows a loader and is then dismissed right after the presenter call
            // returns, without waiting for any result from it.
            it.setUpdateFrequencyListener { newFrequency ->
                it.showLoader()
                guestBoxPresenter.updateFrequency(newFrequency)
                it.dismiss()
            }
            it.show(supportFragmentManager, "ChangeFrequencyForPlan")
        }
    }

    override fun onEditFrequencyClick() {
        guestBoxPresenter.onEditFrequencyClick()
    }

    override fun onDiscountClick(currentDiscount: DiscountViewModel) {
        guestBoxPresenter.onDiscountClick(currentDiscount)
    }

    override fun onChangeSelectionClick() {
        guestBoxPresenter.onChangeSelectionClick()
    }

    override fun onAddMoreClick() {
        guestBoxPresenter.onAddMoreClick()
    }

    override fun onEditBoxItemClick(item: BoxItem) {
        boxItemCountPresenter.changeQuantityClicked(item)
    }

    override fun onEditStarterSetClick(starterSet: StarterSetViewModel) {
        guestBoxPresenter.onEditStarterSetClick(starterSet)
    }

    override fun showEditStarterSetModal(starterSet: StarterSetViewModel, editStarterSetListener: EditStarterSetListener) {
        dismissCurrentModal()
        currentModal = EditStarterSetModal().also {
            it.setUpModal(starterSet, editStarterSetListener)
        }
        currentModal?.show(supportFragmentManager, "EditStarterSetModal")
    }

    // The confirmation is shown by the count helper, not tracked in currentModal; the starter set
    // is removed only if the user confirms.
    override fun showRemoveModal(model: StarterSetViewModel) {
        boxItemCountHelper.showRemoveConfirmationView(R.string.edit_starter_set_sub_header3) {
            guestBoxPresenter.onRemoveStarterSet(model)
        }
    }

    // Every redirect hides the helper's modal first; this one stays on the guest box, while the
    // others open another screen and finish.
    override fun redirectToGuestBox() {
        boxItemCountHelper.hideCurrentModal()
    }

    override fun redirectToGuestNowBox() {
        boxItemCountHelper.hideCurrentModal()
        BoxActivity.start(this)
        finish()
    }

    override fun redirectToStorefront() {
        boxItemCountHelper.hideCurrentModal()
        MainActivity.startActivity(this, "storefront", null)
        finish()
    }

    override fun dismissCurrentModal() {
        currentModal?.dismiss()
    }

    // Nothing to do here; the box is refreshed only through onSuccessfulChangeOfQuantity.
    override fun onChangeQuantityCancelled() { }

    override fun onFinishedChangingQuantity() { }

    override fun showQuickAddDialog() {
        dismissCurrentModal()
        val quickAddModal = QuickAddModal().also {
            it.setRouter(this)
        }
        currentModal = quickAddModal
        quickAddModal.show(supportFragmentManager, "QuickAddModal")
    }

    override fun onStart() {
        super.onStart()
        AnalyticsManager.trackPage("product_plan_detail")
    }

    // Teardown dismisses the tracked modal, tells the count presenter its view is gone, and clears
    // the helper's listener and isAlive, so the helper no longer calls into this activity.
    override fun onDestroy() {
        dismissCurrentModal()
        boxItemCountPresenter.onViewDestroyed()
        boxItemCountHelper.listener = null
        boxItemCountHelper.isAlive = false
        super.onDestroy()
    }

    // Unlike redirectToStorefront, this also calls onLeaveScreen and finishes before starting
    // MainActivity.
    override fun showStoreFront() {
        guestBoxPresenter.onLeaveScreen()
        finish()
        MainActivity.startActivity(this, "storefront")
    }

    override fun updateBox() {
        guestBoxPresenter.updateBox()
    }

    override fun showSuccessModal(actionType: SuccessModal.ActionType, messageRes: Int) {
        dismissCurrentModal()
        currentModal = SuccessModal().also {
            it.setUpModal(actionType, getString(messageRes))
        }
        // The success modal is passed 1500L through selfDismissAfter, and the result of that call
        // is what gets shown.
        currentModal?.selfDismissAfter(1500L)?.show(supportFragmentManager, "SuccessModal")
    }

    // The item, action, box type and plan flag are ignored; the presenter is only told that the
    // box changed.
    override fun onSuccessfulChangeOfQuantity(boxItem: BoxItem, action: ChangeBoxItemCountWithRemovalView.ActionType, boxType: ChangeBoxItemCountView.BoxType, isPlanUser: Boolean) {
        guestBoxPresenter.onBoxItemUpdated()
    }

    // Always starts checkout, whether or not another activity is waiting for a result.
    override fun openExpressCheckout() {
        FullServiceCheckoutActivity.start(this)
        finish()
    }

    // When another activity started this one for a result, it gets RESULT_OK instead of a new
    // checkout screen; in both cases this activity finishes.
    override fun openCheckoutScreen() {
        if(callingActivity != null) {
            setResult(Activity.RESULT_OK)
        } else {
            FullServiceCheckoutActivity.start(this)
        }
        finish()
    }

    companion object {
        /**
         * Request code for the starter set flow; onActivityResult matches it to decide whether to
         * reload the box.
         */
        private const val STARTER_SET_REQUEST_CODE = 911

        /**
         * Started without asking for a result, so callingActivity is null and openCheckoutScreen
         * starts checkout itself.
         */
        fun start(context: Context) {
            val intent = Intent(context, GuestBoxActivity::class.java)
            context.startActivity(intent)
        }
    }
}
