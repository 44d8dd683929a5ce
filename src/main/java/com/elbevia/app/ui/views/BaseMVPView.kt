package com.elbevia.app.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import com.elbevia.app.ui.DialogFactory
import com.elbevia.app.ui.MVPView

/**
 * Tracks at most one loading dialog, so repeated show and hide calls can reuse it.
 */
abstract class BaseMVPView : FrameLayout, MVPView {

    private var progressDialog: AlertDialog? = null

    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int): super(context, attrs, defStyle, defStyleRes){}

    override fun showError(message: String) {
        TODO("not implemented")
    }

    override fun showError(e: Throwable) {
        TODO("not implemented")
    }

    override fun showError(errorRes: Int) {
        TODO("not implemented")
    }

    override fun showLoader() {
        // Reuse the tracked dialog, showing it if hidden; create and show a new one only when none exists
        if (progressDialog != null) {
            if (!progressDialog!!.isShowing) progressDialog?.show()
            return
        }
        // Reached only when no dialog exists yet. The reference then
        // moves to the newly shown dialog.
        progressDialog = DialogFactory.getLoadingDialog(context).show()
    }

    /**
     * Dismisses only a visible dialog and keeps the reference so showLoader can show it again.
     */
    override fun hideLoader() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }
}
