/*
 * Looks up two TextViews and one Button inside a given root view and stores them on a
 * FullServiceCheckoutCompleteActivity. The constructor does the binding at once, and unbind
 * releases the references so the activity no longer holds the views.
 */
package com.elbevia.app.full_service_checkout.checkout;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elbevia.app.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class FullServiceCheckoutCompleteActivity_ViewBinding implements Unbinder {
  private FullServiceCheckoutCompleteActivity target;

  public FullServiceCheckoutCompleteActivity_ViewBinding(FullServiceCheckoutCompleteActivity target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.ctaGoToMyDsc = Utils.findRequiredViewAsType(source, R.id.go_to_myDsc, "field 'ctaGoToMyDsc'", Button.class);
  }

  @Override
  public void unbind() {
    FullServiceCheckoutCompleteActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.desc = null;
    target.ctaGoToMyDsc = null;
  }
}
