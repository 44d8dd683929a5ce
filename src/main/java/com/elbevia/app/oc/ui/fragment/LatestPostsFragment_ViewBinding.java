/*
 * Fills the fragment's four view fields from a root view and clears them on unbind. Each id must
 * exist in the layout with the stated type, and the fields must stay non-private.
 */
package com.elbevia.app.oc.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;

public class LatestPostsFragment_ViewBinding implements Unbinder {
  private LatestPostsFragment target;

  @UiThread
  public LatestPostsFragment_ViewBinding(LatestPostsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.latest_view_pager, "field 'viewPager'", ViewPager.class);
    target.segmentedGroup = Utils.findRequiredViewAsType(source, R.id.segmented, "field 'segmentedGroup'", LinearLayout.class);
    target.forYouButton = Utils.findRequiredViewAsType(source, R.id.for_you_button, "field 'forYouButton'", TextView.class);
    target.allButton = Utils.findRequiredViewAsType(source, R.id.all_button, "field 'allButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LatestPostsFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.segmentedGroup = null;
    target.forYouButton = null;
    target.allButton = null;
  }
}
