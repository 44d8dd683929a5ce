/*
 * Binds an UpdateShippingModal to its layout once the base binding has run. It finds the
 * AddressView by id, stores it in shippingView, and makes the update button call
 * updateShippingInfo through a debounced listener. A missing or mistyped view throws.
 */
package com.elbevia.app.ui.activities.modals.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevia.app.R;
import com.elbevia.app.ui.activities.modals.BaseModalActivity_ViewBinding;
import com.elbevia.app.ui.views.AddressView;

public class UpdateShippingModal_ViewBinding extends BaseModalActivity_ViewBinding {
  private UpdateShippingModal target;

  private View updateButtonView;

  public UpdateShippingModal_ViewBinding(final UpdateShippingModal target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.shippingView = Utils.findRequiredViewAsType(source, R.id.shippingView, "field 'shippingView'", AddressView.class);
    view = Utils.findRequiredView(source, R.id.update, "method 'updateShippingInfo'");
    updateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateShippingInfo();
      }
    });
  }

  @Override
  public void unbind() {
    // Usable once: the first call nulls target, so a second call throws. The field and the click
    // listener are then cleared before the base unbind.
    UpdateShippingModal target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shippingView = null;

    updateButtonView.setOnClickListener(null);
    updateButtonView = null;

    super.unbind();
  }
}
