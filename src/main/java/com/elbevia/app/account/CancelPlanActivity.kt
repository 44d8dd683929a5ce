/*
 * Modal screen that hosts the plan cancellation flow. It first shows the reasons fragment in its
 * container. showGoodByeFragment then replaces that with the farewell fragment, sliding the old
 * fragment out and hiding the toolbar.
 */
package com.elbevia.app.account

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.transition.Slide

import com.elbevia.app.R
import com.elbevia.app.ui.activities.modals.BaseModalActivity

class CancelPlanActivity : BaseModalActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    toolbarActionButton?.visibility = View.GONE
    toolbarDivider?.visibility = View.INVISIBLE

    // On recreation the fragment manager restores the reasons fragment, so it is added only on a
    // fresh start. The "reasons" tag is how showGoodByeFragment finds it later.
    if (savedInstanceState == null) {
      val fragment = CancelReasonsFragment()

      supportFragmentManager
        .beginTransaction()
        .add(R.id.container, fragment, "reasons")
        .commit()
    }
  }

  override fun getToolbarLayoutId(): Int = R.layout.reactivate_modal_toolbar_layout

  override fun getResizedToolbar(): Toolbar = toolbar

  fun showGoodByeFragment() {
    supportFragmentManager.findFragmentByTag("reasons")?.apply {
      // The exit transition is set before the replace transaction below commits, so the outgoing
      // fragment slides out over 250 ms.
      exitTransition = Slide().apply {
        duration = 250
      }
    }

    runOnUiThread {
      toolbarContainer?.visibility = View.GONE
    }

    supportFragmentManager
      .beginTransaction()
      .replace(R.id.container, GoodByeFragment())
      .commit()
  }

  override fun getContentLayoutId(): Int = R.layout.activity_modal_with_fragment
}
