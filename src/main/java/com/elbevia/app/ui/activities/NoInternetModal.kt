/*
 * Modal shown when there is no network connection, which reports the user's choice to its caller
 * as an activity result: retry finishes with RESULT_OK and close with RESULT_CANCELED. It uses no
 * toolbar, returning View.NO_ID as the toolbar layout and null as the resized toolbar.
 */
package com.elbevia.app.ui.activities

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar

import com.elbevia.app.R
import com.elbevia.app.ui.activities.modals.BaseModalActivity
import com.elbevia.base.ui.DSCButton

class NoInternetModal : BaseModalActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val closeButton = findViewById<ImageView>(R.id.no_internet_modal_close_button)
        closeButton.setOnClickListener({
            // A system back press leaves the default activity result, which is RESULT_CANCELED as
            // well.
            setResult(Activity.RESULT_CANCELED)
            finish()
        })

        val retryButton = findViewById<DSCButton>(R.id.no_internet_modal_retry_button)
        retryButton.setOnClickListener({
            setResult(Activity.RESULT_OK)
            finish()
        })
    }

    companion object {
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_no_internet
    }

    override fun getResizedToolbar(): Toolbar? {
        return null
    }

    override fun getToolbarLayoutId(): Int {
        return View.NO_ID
    }

}
