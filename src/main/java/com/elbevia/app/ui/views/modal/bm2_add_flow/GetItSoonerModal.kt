/*
 * Shows the get-it-sooner layout as a bottom modal and passes taps on its one bound button to a
 * callback the caller supplies.
 */
package com.elbevia.app.ui.views.modal.bm2_add_flow

import android.app.Dialog
import android.widget.Button

import butterknife.BindView

import com.elbevia.app.R
import com.elbevia.app.ui.views.modal.BaseBottomModal

/**
 *
 * Bottom modal with a "got it" button that notifies the listener when tapped
 *
 */
class GetItSoonerModal : BaseBottomModal() {

    override fun getViewLayout(): Int = R.layout.get_it_sooner_modal_layout
    @BindView(R.id.need_it_sooner_got_it_button)
    lateinit var gotIt: Button

    /**
     * Stays null until setGotItClickListener is called, so a tap before then does nothing.
     */
    private var getSoonerListener: (() -> Unit)? = null

    fun setGotItClickListener(listener: () -> Unit) {
        getSoonerListener = listener
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // The listener is read when the tap happens, so it can be set before or after the dialog
        // is set up.
        gotIt.setOnClickListener {
            getSoonerListener?.invoke()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
