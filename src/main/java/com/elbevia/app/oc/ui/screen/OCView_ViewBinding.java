/*
 * Binds the tabs, pager and toolbar shadow views of an OCView by id, and clears them on unbind.
 */
package com.elbevia.app.oc.ui.screen;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;
import com.google.android.material.tabs.TabLayout;

public class OCView_ViewBinding implements Unbinder {
  private OCView target;

  public OCView_ViewBinding(OCView target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing. The first two also throw if the view found has the
    // wrong type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    target.toolbarShadow = Utils.findRequiredView(source, R.id.toolbar_shadow, "field 'toolbarShadow'");
  }

  @Override
  public void unbind() {
    OCView target = this.target;
    // Guards against a second unbind, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the OCView from holding references to these views.
    target.tabLayout = null;
    target.viewPager = null;
    target.toolbarShadow = null;
  }
}
