/*
 * A generic bottom-sheet confirmation whose title, subtitle and button label come from a
 * ConfirmViewModel. Pressing the button emits true on confirmSubscriptionResult and completes the
 * subject. The modal neither dismisses itself nor emits false, so the caller decides what follows
 * and can toggle the loader in the meantime.
 */
package com.elbevia.app.ui.views.modal.manage_subscription

import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import com.elbevia.app.R
import com.elbevia.app.ui.views.modal.BaseBottomModal
import com.elbevia.app.utils.setVisible
import io.reactivex.rxjava3.subjects.PublishSubject

class SubscriptionSettingsConfirmationModal : BaseBottomModal() {

    @BindView(R.id.content_layout) lateinit var contentLayout: LinearLayout
    @BindView(R.id.progress_layout) lateinit var progressBar: ProgressBar
    @BindView(R.id.confirmButton) lateinit var confirmButton: Button
    @BindView(R.id.confirmation_modal_subtitle) lateinit var confirmationModalSubtitle: TextView
    @BindView(R.id.confirmation_modal_title) lateinit var confirmationModalTitle: TextView

    // Emits true once the user confirms
    val confirmSubscriptionResult: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * The model must be assigned before setupDialog runs. If it is still null, each TextView
     * receives null and shows empty text.
     */
    var model: ConfirmViewModel? = null
    private val viewLayout = R.layout.modal_subscription_settings_confirmation

    override fun getViewLayout() = viewLayout

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        confirmationModalTitle.text = model?.title
        confirmationModalSubtitle.text = model?.subtitle
        confirmButton.text = model?.confirmButtonTitle
        confirmButton.setOnClickListener { // if user clicks on confirm
            confirmSubscriptionResult.onNext(true)
            // Completing after the first emission makes later taps reach no subscriber, since a
            // completed PublishSubject ignores onNext.
            confirmSubscriptionResult.onComplete()
        }
    }

    override fun showLoader() {
        // INVISIBLE rather than GONE keeps the layout's height while the progress bar replaces the
        // content.
        contentLayout.visibility = View.INVISIBLE
        progressBar.setVisible(true)
    }

    override fun hideLoader() {
        contentLayout.visibility = View.VISIBLE
        progressBar.setVisible(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
