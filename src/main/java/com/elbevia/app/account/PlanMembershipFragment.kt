/*
 * Shows a subscription plan's membership details and lets the user change its frequency, next ship
 * date, refill items and status. Dagger injects the presenter in onCreate, the fragment binds
 * itself to it in onViewCreated, notifies it in onStart and detaches it in onDestroyView. The
 * overridden PlanMembershipView methods are where results come back to the screen. An edit goes
 * from a modal's listener to the presenter, and a loader stays visible until
 * showBottomInfoLightDialog or showErrorModal hides it.
 */
package com.elbevia.app.account

import android.os.Bundle
import android.os.Handler
import android.view.View

import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.data.redwood.entity.plan.Plan
import com.elbevia.app.di.component.account.DaggerAccountComponent
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.ui.DialogFactory
import com.elbevia.app.ui.activities.BoxActivity
import com.elbevia.app.ui.activities.MainActivity
import com.elbevia.app.ui.fragments.ContactUsFragment
import com.elbevia.app.ui.fragments.account.BaseAccountFragment
import com.elbevia.app.ui.views.modal.CancelPlanModal
import com.elbevia.app.ui.views.modal.ChangeFrequencyForPlanModal
import com.elbevia.app.ui.views.modal.PlanEditShipDateModal
import com.elbevia.app.ui.views.modal.add_flow.SuccessModal
import com.elbevia.app.utils.ProductUtils
import com.elbevia.app.utils.setVisible

import kotlinx.android.synthetic.main.plan_membership_fragment.*

import org.jetbrains.anko.support.v4.startActivity
import org.joda.time.DateTime

class PlanMembershipFragment : BaseAccountFragment(), PlanMembershipView {

    /**
     * Set by the inject call in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: PlanMembershipPresenter

    // Once one edit modal has been opened from the other, further switches dismiss the current modal
    var isOpenFromFrequencyModal = false
    /**
     * Nothing in this class resets these flags, so after the first switch every later switch from
     * that modal type also dismisses it.
     */
    var isOpenFromShipDateModal = false

    override fun getContentViewId(): Int {
        return R.layout.plan_membership_fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast throws if the fragment has no activity or if the application is not App.
        DaggerAccountComponent.builder()
                .dataLayerComponent((activity?.application as App).dataLayerComponent)
                .build()
                .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding comes before the click listeners below, so any later tap already reaches a bound
        // presenter.
        presenter.bindView(this)

        message_us.setOnClickListener {
            val bundle = Bundle()
            // Opens the contact screen with the REACTIVATE issue type under the "issue_type" key.
            bundle.putSerializable("issue_type", ContactUsFragment.IssueType.REACTIVATE)
            MainActivity.startActivity(activity, "contact_us", bundle)
        }

        edit_frequency.setOnClickListener {
            presenter.onEditFrequencyClicked()
        }

        edit_ship_date.setOnClickListener {
            presenter.onEditShipDateClicked()
        }

        edit_refill_items.setOnClickListener {
            BoxActivity.start(context, BoxActivity.StartWithBox.NEXT)
        }

        // The listener below is still attached, but a GONE view cannot be tapped, so sharing is
        // unreachable when referrals are unsupported.
        if (!DSCShop.isReferralSupported()) {
            get_more_credits.visibility = View.GONE
        }

        get_more_credits.setOnClickListener {
            MainActivity.startActivity(activity, "share")
        }

        edit_plan_status.setOnClickListener {
            val modal = CancelPlanModal()
            // The modal is dismissed before CancelPlanActivity starts, so it is not left behind on
            // return.
            modal.cancelButtonAction = {
                modal.dismiss()
                startActivity<CancelPlanActivity>()
            }
            modal.contactClubProButtonAction = {
                context?.let {
                    modal.dismiss()
                    MainActivity.startActivity(context, "contact_us")
                }
            }
            activity?.let {
                modal.show(it.supportFragmentManager, "CancelPlanModal")
            }
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    /**
     * The presenter is told before super runs, so it is detached while the view still exists.
     */
    override fun onDestroyView() {
        presenter.onViewDestroyed()
        super.onDestroyView()
    }

    override fun setStoppedState() {
        stopped_plan_container.setVisible(true)
        active_plan_container.setVisible(false)
    }

    override fun initUserData() {
        presenter.initUserData()
    }

    override fun showChangeFrequencyModal(recurringMonths: Int, billsAt: String) {
        val modal = ChangeFrequencyForPlanModal()

        modal.setupView(recurringMonths, billsAt)
        modal.setUpdateFrequencyListener { newFrequency ->
            showLoader()
            presenter.updateFrequency(newFrequency)
            modal.dismiss()
        }
        modal.setAdjustShipDateListener {
            // Trace: on the first "adjust ship date" tap the flag is false, so this modal stays
            // open under the ship-date modal. From then on the flag is true, so this modal is
            // dismissed before the switch.
            if (isOpenFromFrequencyModal) {
                modal.dismiss()
            }
            isOpenFromFrequencyModal = true
            presenter.onEditShipDateClicked()
        }

        activity?.let {
            modal.show(it.supportFragmentManager, "ChangeFrequencyForPlan")
        }
    }

    override fun showChangeShipDateModal(recurringMonths: Int, time: DateTime?) {
        val modal = PlanEditShipDateModal()
        // With no known bill date, the picker starts at the current time.
        val nextBillDateTime = if (time != null) time else DateTime()
        modal.setupView(nextBillDateTime, recurringMonths)
        modal.setShipDateListener { date ->
            showLoader()
            presenter.updateShipDate(date)
            modal.dismiss()
        }
        modal.setAdjustFrequencyListener {
            // Mirrors the frequency modal: it is kept on the first switch and dismissed on later
            // ones.
            if (isOpenFromShipDateModal) {
                modal.dismiss()
            }
            isOpenFromShipDateModal = true
            presenter.onEditFrequencyClicked()

        }
        activity?.let {
            modal.show(it.supportFragmentManager, "ChangeShipDateForPlan")
        }
    }

    override fun showBottomInfoLightDialog(messageResId: Int, recurringMonths: Int, newBillDate: String) {
        hideLoader()
        activity?.let {
            val successModal = it.supportFragmentManager?.let {
                val successModal = SuccessModal()
                successModal.setUpModal(getString(messageResId))
                successModal
            }
            successModal?.show(it.supportFragmentManager, "SuccessModal")
            // The Handler is tied to the calling thread's looper. The dismissal runs 2000 ms
            // later, and dismissAllowingStateLoss avoids an exception if state was saved in the
            // meantime.
            Handler().postDelayed({
                successModal?.dismissAllowingStateLoss()
            }, 2000)
        }
        // Only the two labels are refreshed here, from the arguments, not from a new view model.
        // For example, recurringMonths = 2 picks the plural form for 2 and also fills 2 into the
        // text.
        frequency_subtitle.text = resources.getQuantityString(R.plurals.account_plan_membership_frequency, recurringMonths, recurringMonths)
        bill_date.text = getString(R.string.account_payment_next_bill, newBillDate)
    }

    override fun activateAccount() {
    }

    override fun pauseAccount() {
    }

    override fun cancelAccount() {
    }

    override fun showErrorModal(messageResId: Int) {
        hideLoader()
        DialogFactory.showErrorDialog(fragmentManager, getString(messageResId))
    }

    override fun setViewModel(viewModel: PlanMembershipViewModel) {

        // Any view model switches the screen to the active layout, undoing setStoppedState.
        stopped_plan_container.setVisible(false)
        active_plan_container.setVisible(true)

        val recurringMonths = viewModel.recurringMonths

        frequency_subtitle.text = resources.getQuantityString(R.plurals.account_plan_membership_frequency, recurringMonths, recurringMonths)

        bill_date.text = getString(R.string.account_payment_next_bill, viewModel.billDate)

        // refillItems chooses the plural form and is also the number shown.
        refill_items_count.text = resources.getQuantityString(R.plurals.account_plan_membership_refill_items, viewModel.refillItems, viewModel.refillItems)

        dsc_credits_amount.text = getString(R.string.usecredits_amount_with_currency,
                DSCShop.getShopCurrencySymbol(),
                ProductUtils.formatPrice(viewModel.credits))

        dsc_plan_status_value.text = getPlanStatusStringResource(viewModel.status)

    }

    private fun getPlanStatusStringResource(status: Plan.Status): CharSequence {
        // Used as an expression, this `when` must cover every Plan.Status, so adding a status
        // without a branch here fails to compile.
        val stringId = when (status) {
            Plan.Status.ACTIVE -> R.string.active
            Plan.Status.INACTIVE -> R.string.inactive
            Plan.Status.PENDING -> R.string.pending
            Plan.Status.REBILLING -> R.string.rebilling
            Plan.Status.SUSPENDED -> R.string.suspended
        }

        return this.getString(stringId)
    }
}
