/*
 * Shows a bottom modal with two choices. Cancel only dismisses it. The contact button dismisses it
 * and then opens MainActivity with the "contact_us" key.
 */
package com.elbevia.app.ui.views.modal

import android.app.Dialog
import android.widget.Button
import butterknife.BindView
import com.elbevia.app.R
import com.elbevia.app.ui.activities.MainActivity

class ReactivateSubscriptionModal : BaseBottomModal() {

    @BindView(R.id.modal_reactivate_cancel_button) lateinit var cancelButton: Button
    @BindView(R.id.modal_reactivate_contact_button) lateinit var contactClubProButton: Button
    override fun getViewLayout(): Int =
        R.layout.modal_reactivate_subscription

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        cancelButton.setOnClickListener { dismiss() }
        contactClubProButton.setOnClickListener {
            dismiss()
            // The modal is dismissed first, and then context is used to launch the activity.
            MainActivity.startActivity(context, "contact_us")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
