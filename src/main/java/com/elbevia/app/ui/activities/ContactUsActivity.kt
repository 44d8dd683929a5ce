/*
 * Hosts a ContactUsFragment inside the navigation drawer screen and passes it an optional issue
 * type taken from the launching intent. On creation it reuses a fragment the fragment manager
 * restored, or adds a new one. When the issue type is CANT_USE_APP, it locks the drawer closed and
 * disables the box count view. In onStart the toolbar takes its colours from the fragment, so the
 * fragment field must already be set in onCreate. The fragment reports box count changes back
 * through updateCurrentBoxSize.
 */
package com.elbevia.app.ui.activities

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.presentation.boxes.views.CurrentBoxCountChangedView
import com.elbevia.app.ui.fragments.ContactUsFragment
import com.elbevia.app.ui.views.BoxCircleView

import java.io.Serializable

class ContactUsActivity : BaseDrawerActivity(), CurrentBoxCountChangedView{

    private lateinit var contactUsFragment: ContactUsFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addContactUsFragment()
        navDrawerFrag.updateSelection("contact_us")
        findViewById<BoxCircleView>(R.id.box_count).setOnClickListener { BoxActivity.start(this) }
    }

    private fun addContactUsFragment() {
        // After a configuration change the fragment manager has already restored the fragment, so
        // it is looked up first to avoid adding a second copy.
        val restoredFragment = supportFragmentManager.findFragmentById(R.id.contact_us_container) as? ContactUsFragment
        contactUsFragment = restoredFragment ?: ContactUsFragment()
        if (intent.hasExtra("issue_type")) {
            val args = Bundle()
            val issueType = intent.getSerializableExtra("issue_type")
            args.putSerializable("issue_type", issueType)
            // Only a new fragment gets arguments; a restored one keeps its own.
            if (restoredFragment == null) {
                contactUsFragment.arguments = args
            }

            // Enum constants remain single instances through serialization, so the identity check
            // matches.
            if (issueType === ContactUsFragment.IssueType.CANT_USE_APP) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                findViewById<BoxCircleView>(R.id.box_count).isEnabled = false
            }
        }

        if (restoredFragment == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.contact_us_container, contactUsFragment)
                    .commit()
        }
    }

    /**
     * This also runs for fragments the framework restores, so new and restored fragments both get
     * the listener.
     */
    override fun onAttachFragment(fragment: Fragment) {
        if (fragment is ContactUsFragment) {
            fragment.setOnBoxCountChangeListener(this)
        } else {
            super.onAttachFragment(fragment)
        }
    }

    override fun onStart() {
        super.onStart()
        setUpToolbar()
        AnalyticsManager.trackPage("contact_us")
    }

    private fun setUpToolbar() {
        val toolbarContentColor = contactUsFragment.toolbarContentColor
        val toolbarColor = contactUsFragment.toolbarColor

        // MULTIPLY mode tints the white parts of icons with the content colour.
        val colorFilter = PorterDuffColorFilter(toolbarContentColor, PorterDuff.Mode.MULTIPLY)

        findViewById<TextView>(R.id.toolbar_title).setTextColor(toolbarContentColor)
        findViewById<TextView>(R.id.toolbar_title).setText(R.string.contact_us)
        findViewById<ImageView>(R.id.box_icon).setColorFilter(colorFilter)
        if (toolbar != null) {
            colorizeNavDrawerIcon(toolbar!!, colorFilter)
            toolbar!!.setBackgroundColor(toolbarColor)
        }
    }

    override fun updateCurrentBoxSize(count: Int) {
        findViewById<BoxCircleView>(R.id.box_count).setCount(count)
    }


    override fun getNavDrawerContentViewId(): Int = R.layout.activity_contact_us

    companion object {

        @JvmStatic
        fun start(context: Context, issueType: ContactUsFragment.IssueType?) {
            val intent = Intent(context, ContactUsActivity::class.java).apply {
                // A null issue type adds no extra, so the screen opens with the drawer unlocked.
                issueType?.let { putExtra("issue_type", it as Serializable) }
            }
            context.startActivity(intent)
        }
    }
}
