/*
 * View binding for NSRQPostPurchaseActivity: the constructor finds the OK button in the source
 * view and sends its debounced clicks to onOkClick, and unbind removes that listener and drops
 * both references.
 */
package com.elbevia.app.ui.activities.post_purchase;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevia.app.R;

public class NSRQPostPurchaseActivity_ViewBinding implements Unbinder {
  private NSRQPostPurchaseActivity target;

  private View view2131362979;

  public NSRQPostPurchaseActivity_ViewBinding(final NSRQPostPurchaseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ok_btn, "method 'onOkClick'");
    view2131362979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first call already set target to null.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131362979.setOnClickListener(null);
    view2131362979 = null;
  }
}
