/*
 * Shows a bottom modal with a message and an OK button. setUpModal stores the text and an optional
 * callback. setupDialog then copies the text into the bound view and wires the button, so the text
 * must be set before the dialog is set up. The listener is read at click time, so setListener may
 * come later.
 */
package com.elbevia.app.ui.views.modal.add_flow

import android.app.Dialog
import android.widget.Button
import android.widget.TextView

import butterknife.BindView

import com.elbevia.app.R
import com.elbevia.app.ui.views.modal.BaseBottomModal

class InfoModal : BaseBottomModal() {

    private var messageText: String? = null
    private var listener: (() -> Unit)? = null

    @BindView(R.id.modal_info_message)
    lateinit var message: TextView

    @BindView(R.id.modal_info_ok_button)
    lateinit var okButton: Button

    fun setUpModal(message: String, listener: (() -> Unit)? = null) {
        messageText = message
        this.listener = listener
    }

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        message.text = messageText
        okButton.setOnClickListener {
            // Without a listener the OK button simply closes the modal
            val onClickListener = listener
            // A set listener runs, and its Unit result is never null, so the modal stays open and
            // only the no-listener case reaches dismiss.
            if (onClickListener == null || onClickListener() == null) {
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getViewLayout(): Int {
        return R.layout.layout_bottom_modal_info
    }
}
