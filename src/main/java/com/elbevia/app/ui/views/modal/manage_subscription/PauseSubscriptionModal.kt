/*
 * Modal where the user picks a one-, two- or three-month pause and the outcome is reported to
 * whoever subscribes to its result stream. setupDialog runs Dagger injection, makes the three
 * option views mutually exclusive, builds the stop link and then binds itself to the presenter.
 * onStart forwards to the presenter, and the presenter later hands back ship dates through
 * setViewModel. The update button turns the selected option into a month count for the presenter,
 * and its success or error callback emits a ManageSubscriptionEvent and dismisses the modal.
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
import com.elbevia.app.di.component.DaggerPauseSubscriptionComponent
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.ui.activities.webview.SimpleWebViewActivity
import com.elbevia.app.ui.presenters.PauseSubscriptionPresenter
import com.elbevia.app.ui.viewmodel.PauseSubscriptionViewModel
import com.elbevia.app.ui.views.PauseOptionView
import com.elbevia.app.ui.views.modal.BaseBottomModal
import com.elbevia.app.utils.SpannableUtils
import com.elbevia.app.utils.setVisible

import io.reactivex.rxjava3.subjects.PublishSubject

class PauseSubscriptionModal : BaseBottomModal(), PauseSubscriptionView {

    @BindView(R.id.progress_layout) lateinit var progressLayout: ProgressBar
    @BindView(R.id.update_btn) lateinit var updateButton: Button
    @BindView(R.id.content_layout) lateinit var contentLayout: ViewGroup
    @BindView(R.id.month_1) lateinit var pause1MonthButton: PauseOptionView
    @BindView(R.id.month_2) lateinit var pause2MonthsButton: PauseOptionView
    @BindView(R.id.month_3) lateinit var pause3MonthsButton: PauseOptionView
    @BindView(R.id.title) lateinit var title: TextView
    @BindView(R.id.stop_link) lateinit var stopLink: TextView

    /**
     * Expected to be filled by the Dagger inject call in setupDialog; reading it while still unset
     * throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: PauseSubscriptionPresenter
    /**
     * A PublishSubject replays nothing, so a caller only receives Paused or Error if it subscribes
     * before the presenter reports back.
     */
    val pauseSubscriptionResult = PublishSubject.create<ManageSubscriptionEvent>()

    override fun getViewLayout(): Int = R.layout.modal_pause_subscription

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        // Must run before the stop-link lambda and bindView use the presenter; the cast throws if
        // the application context is not an App.
        DaggerPauseSubscriptionComponent.builder()
            .dataLayerComponent((context?.applicationContext as App).dataLayerComponent)
            .build()
            .inject(this)

        val buttons = listOf(pause1MonthButton, pause2MonthsButton, pause3MonthsButton)

        // Tapping an unselected option clears all three, selects it and enables update; tapping
        // the already selected one does nothing, so at most one option is ever selected.
        buttons.forEach { button ->
            button.setOnClickListener {
                if (!it.isSelected) {
                    pause1MonthButton.isSelected = false
                    pause2MonthsButton.isSelected = false
                    pause3MonthsButton.isSelected = false

                    it.isSelected = true
                    updateButton.isEnabled = true
                }
            }
        }

        // Without LinkMovementMethod the clickable span in the text does not react to taps.
        stopLink.movementMethod = LinkMovementMethod.getInstance()
        stopLink.text = SpannableUtils.getSpannable(context,
            getString(R.string.need_to_stop),
            getString(R.string.go_to_website),
            ContextCompat.getColor(context!!, R.color.colorPrimary)
        ) {
            presenter.cancelSubscription()
        }

        // Bound last, so any presenter callback finds the options and the link already wired.
        presenter.bindView(this)
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()

        // Runs on every onStart, so returning to the modal logs the page again.
        AnalyticsManager.trackPage("subscription_settings_pause")
    }

    override fun setViewModel(viewModel: PauseSubscriptionViewModel) {
        pause1MonthButton.setShipDate(viewModel.oneMonthDate)
        pause2MonthsButton.setShipDate(viewModel.twoMonthsDate)
        pause3MonthsButton.setShipDate(viewModel.threeMonthsDate)
    }

    @OnClick(R.id.update_btn)
    fun confirm() {
        // Checked from three down; if nothing is selected the count falls back to 1, e.g. only the
        // two-month option selected gives 2.
        val numberOfMonths = when {
            pause3MonthsButton.isSelected -> 3
            pause2MonthsButton.isSelected -> 2
            else -> 1
        }

        presenter.pauseSubscription(numberOfMonths)
    }

    override fun onSubscriptionPaused(monthsCount: Int) {
        // Emitted before dismiss, so subscribers see the result while the modal is still attached.
        pauseSubscriptionResult.onNext(ManageSubscriptionEvent.Paused(monthsCount))
        dismiss()
    }

    override fun onSubscriptionPauseError() {
        pauseSubscriptionResult.onNext(ManageSubscriptionEvent.Error())
        dismiss()
    }

    override fun onCancelSubscription(subscriptionId: String) {
        // The id is appended with no separator, so the shop's base URL must already end where the
        // id belongs.
        val url = "${DSCShop.cancelSubscriptionUrl()}$subscriptionId"
        SimpleWebViewActivity.startActivity(activity,
            url,
            getString(R.string.title_cancel_subscription)
        )

        AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.ACCOUNT_CANCEL_LINK_CLICK)
    }

    override fun showLoader() {
        // INVISIBLE rather than GONE keeps the content's space, so the dialog keeps its size while
        // the progress bar shows.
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
