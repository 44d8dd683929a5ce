/*
 * Standalone box screen inside the navigation drawer. It sets a menu icon and the title, records
 * analytics events, and hosts a NowBoxFragment in the container.
 */
package com.elbevia.app.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.box.now.NowBoxFragment

class NSRQBoxActivity : BaseDrawerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbar?.setNavigationIcon(R.drawable.ic_menu)
        // Tracked once per creation, while the page view in onStart repeats each time the screen
        // becomes visible again.
        AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.BOX_SHOWED)
        findViewById<TextView>(R.id.toolbar_title).setText(R.string.your_box)
        navDrawerFrag.updateSelection("")
        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores it and a second add would stack a duplicate.
        if (savedInstanceState == null) {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.container, NowBoxFragment.newInstance(true))
            fragmentTransaction.commit()
        }
    }

    override fun onStart() {
        super.onStart()
        AnalyticsManager.trackPage("cart_standalone")
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, NSRQBoxActivity::class.java))
        }
    }

    override fun getNavDrawerContentViewId(): Int {
        return R.layout.activity_nsrq_box
    }
}
