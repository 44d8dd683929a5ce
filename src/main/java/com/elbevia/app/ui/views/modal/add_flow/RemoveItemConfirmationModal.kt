/*
 * Bottom modal that asks the user to confirm removing an item. setUpView stores a string resource
 * and a callback, and setupDialog shows that text. Cancel dismisses, while OK only runs the
 * callback, so closing after confirmation is left to it.
 */
package com.elbevia.app.ui.views.modal.add_flow

import android.app.Dialog
import android.widget.TextView

import androidx.annotation.StringRes

import butterknife.BindView
import butterknife.OnClick

import com.elbevia.app.R
import com.elbevia.app.ui.views.modal.BaseBottomModal

class RemoveItemConfirmationModal : BaseBottomModal() {

    @BindView(R.id.modal_remove_confirmation_text)
    protected lateinit var removeConfirmationText: TextView

    private var messageResId : Int? = null
    private var confirmationListener: (() -> Unit?)? = null

    @OnClick(R.id.modal_remove_cancel_button)
    fun onCancelButtonClick(){
        dismiss()
    }

    @OnClick(R.id.modal_remove_ok_button)
    fun onOkButtonClick(){
        confirmationListener?.invoke()
    }

    fun setUpView(@StringRes messageRes : Int, confirmationListener : () -> Unit) {
        messageResId = messageRes
        this.confirmationListener = confirmationListener
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // The lambda yields Unit, so the throw happens only when setUpView was not called before
        // the dialog was set up.
        messageResId?.let { removeConfirmationText.text = getString(it) }?: throw IllegalStateException("You must set viewModel for this modal")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getViewLayout(): Int {
        return R.layout.layout_bottom_modal_remove_item
    }
}
