/*
 * Hosts the store screen. On first creation it adds a StoreFragment into the fragment container,
 * and it gives hosted code access to the toolbar's views and actions. The companion starts it with
 * clear-top and new-task flags, so any activities stacked above an existing instance are cleared
 * and a non-activity context can launch it.
 */
package com.elbevia.moltres.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.elbevia.app.materialdesign.ui.DSCTextView
import com.elbevia.base.ui.BaseActivity
import com.elbevia.moltres.presentation.store.StoreFragment
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.appbar.AppBarLayout
import com.elbevia.app.R

class MoltresMainActivity : BaseActivity() {

    // Layout resource id of the activity's content view
    override val contentViewId = R.layout.activity_moltres_main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Add the fragment only on a fresh start, because after recreation the fragment manager
        // restores the existing one and adding again would stack a second StoreFragment.
        if (savedInstanceState == null) {
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.fragment_container, StoreFragment())
                    .commit()
        }
    }

    fun setSubtitleText(s: String) {
        // Posts the update to the main thread so callers on background threads can set the
        // subtitle.
        runOnUiThread {
            findViewById<DSCTextView>(R.id.toolbar_subtitle).text = s
        }
    }

    fun toolbarTitle(): DSCTextView = findViewById<DSCTextView>(R.id.toolbar_title)

    fun refineLayout(): FlexboxLayout = findViewById<FlexboxLayout>(R.id.store_toolbar_refine_tags_layout)

    fun refineButton() = findViewById<DSCTextView>(R.id.store_toolbar_refine_button)

    fun expandToolbar() {
        findViewById<AppBarLayout>(R.id.appbar_layout).setExpanded(true, true)
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, MoltresMainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
