/*
 * Cancel-plan bottom modal whose dismiss text closes it, while its two buttons call action lambdas
 * the caller assigns.
 */
package com.elbevia.app.ui.views.modal

import android.app.Dialog
import android.widget.Button
import android.widget.TextView
import butterknife.BindView
import com.elbevia.app.R

class CancelPlanModal : BaseBottomModal() {

    @BindView(R.id.dont_cancel_plan)
    lateinit var dontCancelPlanTextView: TextView

    @BindView(R.id.cancel_plan_button)
    lateinit var cancelPlanButton: Button

    @BindView(R.id.contact_club_pro_button)
    lateinit var contactClubProButton: Button

    /**
     * Defaults to a no-op and is read at tap time, so it can be assigned even after setup.
     */
    var cancelButtonAction: () -> Unit = {}

    var contactClubProButtonAction: () -> Unit = {}

    // Layout resource id of the cancel plan modal
    override fun getViewLayout(): Int {
        return R.layout.modal_cancel_plan
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // The lateinit views must already be bound here, or reading them throws.
        dontCancelPlanTextView.setOnClickListener { dismiss() }
        this.cancelPlanButton.setOnClickListener { cancelButtonAction() }
        this.contactClubProButton.setOnClickListener { contactClubProButtonAction() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
