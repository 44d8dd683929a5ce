/*
 * Shows the free-month upsell layout using BaseUpsellActivity's modal setup, and closes the screen
 * when the close image is tapped.
 */
package com.elbevia.app.ui.activities.modals

import android.os.Bundle
import android.widget.ImageView

import com.elbevia.app.R

class FreeMonthUpsellActivity : BaseUpsellActivity() {

    override fun getContentLayoutId(): Int = R.layout.activity_upsell_free_month

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<ImageView>(R.id.close).setOnClickListener { finish() }
    }
}
