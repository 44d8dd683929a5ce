/*
 * A bottom-sheet modal that lets the user choose to resume a paused subscription either
 * immediately or at the next box, then asks the presenter to resume it. setupDialog injects the
 * presenter, wires the two options and the stop link, and binds itself as the presenter's view.
 * onStart then hands control to the presenter, which fills the screen through setViewModel and
 * reports back through the callbacks below. Each outcome is pushed on resumeSubscriptionResult
 * just before the modal dismisses itself. A PublishSubject replays nothing, so the caller must
 * subscribe before the result arrives.
 */
package com.elbevia.app.ui.views.modal.manage_subscription

import android.app.Dialog
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.OnClick
import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.di.component.DaggerResumeSubscriptionComponent
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.ui.activities.webview.SimpleWebViewActivity
import com.elbevia.app.ui.presenters.ResumeSubscriptionPresenter
import com.elbevia.app.ui.viewmodel.ResumeSubscriptionViewModel
import com.elbevia.app.ui.views.ResumeOptionView
import com.elbevia.app.ui.views.modal.BaseBottomModal
import com.elbevia.app.utils.SpannableUtils
import com.elbevia.app.utils.setVisible
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject

class ResumeSubscriptionModal : BaseBottomModal(), ResumeSubscriptionView {

    @BindView(R.id.content_layout) lateinit var contentLayout: ViewGroup
    @BindView(R.id.resume_btn) lateinit var resumeButton: Button
    @BindView(R.id.subtitle) lateinit var subtitle: TextView
    @BindView(R.id.stop_link) lateinit var stopLink: TextView
    @BindView(R.id.immediately_option) lateinit var immediatelyOption: ResumeOptionView
    @BindView(R.id.next_box_option) lateinit var nextBoxOption: ResumeOptionView
    @BindView(R.id.progress_layout) lateinit var progressLayout: ProgressBar
    // Reports the outcome of the resume flow to the caller
    val resumeSubscriptionResult: PublishSubject<ManageSubscriptionEvent> = PublishSubject.create()
    private val viewLayout = R.layout.modal_resume_subscription

    @Inject
    lateinit var presenter: ResumeSubscriptionPresenter

    override fun getViewLayout() = viewLayout

    /**
     * Injection has to finish before the stop-link callback or bindView can use the presenter. The
     * cast assumes the application context is an App, and a null context makes the cast throw.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        DaggerResumeSubscriptionComponent
                .builder()
                .dataLayerComponent((context?.applicationContext as App).dataLayerComponent)
                .build()
                .inject(this)
        // The two options behave as a radio pair. Clicking an unselected one clears both, selects
        // the clicked view and enables the resume button. Clicking the option that is already
        // selected changes nothing.
        arrayOf(nextBoxOption, immediatelyOption)
                .forEach {
                    it.setOnClickListener {
                        if (!it.isSelected) {
                            immediatelyOption.isSelected = false
                            nextBoxOption.isSelected = false
                            it.isSelected = true
                            resumeButton.isEnabled = true
                        }
                    }

                }

        // LinkMovementMethod is what lets the clickable span built below receive taps. Without it
        // the span's callback, which asks the presenter to cancel, would never fire.
        stopLink.movementMethod = LinkMovementMethod.getInstance()
        stopLink.text = SpannableUtils.getSpannable(
                context,
                getString(R.string.need_to_stop),
                getString(R.string.go_to_website),
                ContextCompat.getColor(context!!, R.color.colorAccent)) {
            presenter.cancelSubscription()
        }

        // Binding last ensures the views and listeners are ready before the presenter can call
        // back.
        presenter.bindView(this)
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    /**
     * The immediate option shows a fixed label with the formatted immediate date as its second
     * line. The next-box option instead uses its date as the first line, over a fixed note about
     * the bill date.
     */
    override fun setViewModel(viewModel: ResumeSubscriptionViewModel) {
        subtitle.text = String.format(
                getString(R.string.resume_subscription_date),
                viewModel.selfResumeDate)
        immediatelyOption.setup(
                getString(R.string.immediately),
                String.format(getString(R.string.resume_immediately_date), viewModel.immediateResumeDate))
        nextBoxOption.setup(viewModel.nextBoxResumeDate, getString(R.string.keep_current_bill_date))
    }

    @OnClick(R.id.resume_btn)
    fun resume() {
        // Only the immediate flag is sent, so false stands for the next-box choice.
        presenter.resumeSubscription(immediatelyOption.isSelected)
    }

    /**
     * The subject is not completed, so the same subscriber still gets events if the modal is shown
     * again.
     */
    override fun onSubscriptionResumed(immediate: Boolean) {
        resumeSubscriptionResult.onNext(ManageSubscriptionEvent.Resumed(immediate))
        dismiss()
    }

    override fun onSubscriptionResumeError() {
        resumeSubscriptionResult.onNext(ManageSubscriptionEvent.Error())
        dismiss()
    }

    override fun onCancelSubscription(subscriptionId: String) {
        // The cancel address is built by appending the subscription id directly to the shop's
        // cancel URL. The click is then logged to analytics.
        SimpleWebViewActivity.startActivity(
                activity,
                "${DSCShop.cancelSubscriptionUrl()}$subscriptionId",
                getString(R.string.cancel_subscription))
        AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.ACCOUNT_CANCEL_LINK_CLICK)
    }

    /**
     * INVISIBLE keeps the content's space, so the sheet keeps its height while the spinner shows.
     */
    override fun showLoader() {
        contentLayout.visibility = View.INVISIBLE
        progressLayout.setVisible(true)
    }

    override fun hideLoader() {
        contentLayout.visibility = View.VISIBLE
        progressLayout.setVisible(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
