/*
 * Shows the safety-razor upsell layout using BaseUpsellActivity's modal setup, and closes the
 * screen when the got-it button is tapped.
 */
package com.elbevia.app.ui.activities.modals

import android.os.Bundle
import android.widget.Button

import com.elbevia.app.R

class NSRQAnnounceModal : BaseUpsellActivity() {

    override fun getContentLayoutId(): Int = R.layout.activity_upsell_safety_razor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<Button>(R.id.gotIt).setOnClickListener { finish() }
    }
}
