/*
 * A bottom modal that shows a success icon and a message, then calls an optional callback when it
 * is dismissed. The setUpModal overloads only store the icon id and text in fields. setupDialog
 * copies them into the bound views once, so a caller has to configure the modal before its dialog
 * is set up.
 */
package com.elbevia.app.ui.views.modal.add_flow

import android.app.Dialog
import android.content.DialogInterface
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.BindView

import com.elbevia.app.R
import com.elbevia.app.ui.views.modal.BaseBottomModal

class SuccessModal : BaseBottomModal() {

    companion object {
    }

    enum class ActionType {
        DEFAULT,
        AUTO_RESTOCK_ACTIVATED,
    }

    private var messageText: String? = null
    private var dismissListener: (() -> Unit)? = null
    /**
     * Starts as the checkmark, and the message-only setUpModal leaves it alone, so the modal shows
     * the checkmark unless an action type chose another icon.
     */
    private var iconDrawableId = R.drawable.success_checkmark

    @BindView(R.id.success_modal_icon)
    lateinit var icon: ImageView

    @BindView(R.id.success_modal_message)
    lateinit var message: TextView

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // When the fragment has no context this step is skipped, and the icon keeps whatever image
        // the layout gives it.
        context?.let { icon.setImageDrawable(ContextCompat.getDrawable(it, iconDrawableId)) }
        message.text = messageText
    }

    protected override fun getViewLayout(): Int = R.layout.modal_success

    fun setUpModal(actionType:ActionType,message: String) {
        // For example, AUTO_RESTOCK_ACTIVATED picks the auto-restock icon and DEFAULT resets to
        // the checkmark.
        iconDrawableId = when (actionType) {
            ActionType.AUTO_RESTOCK_ACTIVATED -> R.drawable.ic_success_auto_restock
            ActionType.DEFAULT -> R.drawable.success_checkmark
        }
        this.messageText = message
    }

    fun setUpModal(message: String) {
        this.messageText = message
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal handling; with no listener set, nothing more happens.
        dismissListener?.invoke()
    }

    fun setDismissListener(dismissListener: (() -> Unit)?) {
        this.dismissListener = dismissListener
    }
}
