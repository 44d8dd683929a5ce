/*
 * Connects UpdateBillingModal's annotated view fields to the views in the inflated layout and
 * routes clicks on topActionButton to topActionClicked. The constructor binds the base class first
 * and then looks up each view by id. unbind undoes the work in reverse: it nulls the fields,
 * detaches the click listener and unbinds the base class last.
 */
package com.elbevia.app.ui.activities.modals.account;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevia.app.R;
import com.elbevia.app.ui.activities.modals.BaseModalActivity_ViewBinding;
import com.elbevia.app.ui.views.BillingView2;
import com.elbevia.app.ui.views.gift_checkout.widget.CheckoutChoiceView;

public class UpdateBillingModal_ViewBinding extends BaseModalActivity_ViewBinding {
  /**
   * Held so unbind can reach the activity, and set to null there so a second unbind can be
   * detected.
   */
  private UpdateBillingModal target;

  /**
   * Keeps the button whose listener was set, so unbind can remove that listener.
   */
  private View view7f0a076b;

  public UpdateBillingModal_ViewBinding(final UpdateBillingModal target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup fails with an exception naming the field when the id is missing from the
    // layout or the view has the wrong type.
    target.billingView = Utils.findRequiredViewAsType(source, R.id.billingView, "field 'billingView'", BillingView2.class);
    target.methodChoiceView = Utils.findRequiredViewAsType(source, R.id.methodChoiceView, "field 'methodChoiceView'", CheckoutChoiceView.class);
    target.billingViewContainer = Utils.findRequiredView(source, R.id.billingViewContainer, "field 'billingViewContainer'");
    target.paypalButtonContainer = Utils.findRequiredView(source, R.id.paypalButtonContainer, "field 'paypalButtonContainer'");
    target.paypalBtn = Utils.findRequiredView(source, R.id.paypalBtn, "field 'paypalBtn'");
    target.paypalChangeButton = Utils.findRequiredView(source, R.id.paypal_change, "field 'paypalChangeButton'");
    target.paypalLinked = Utils.findRequiredView(source, R.id.paypal_linked_container, "field 'paypalLinked'");
    target.express_checkout_email_tile = Utils.findRequiredViewAsType(source, R.id.express_checkout_email_tile, "field 'express_checkout_email_tile'", LinearLayout.class);
    target.express_checkout_email_separator = Utils.findRequiredView(source, R.id.express_checkout_email_separator, "field 'express_checkout_email_separator'");
    target.express_checkout_pwd_tile = Utils.findRequiredViewAsType(source, R.id.express_checkout_pwd_tile, "field 'express_checkout_pwd_tile'", LinearLayout.class);
    target.express_checkout_pwd_separator = Utils.findRequiredView(source, R.id.express_checkout_pwd_separator, "field 'express_checkout_pwd_separator'");
    // The method name in the description only appears in the error message when the button is
    // missing.
    View view = Utils.findRequiredView(source, R.id.topActionButton, "method 'topActionClicked'");
    view7f0a076b = view;
    // DebouncingOnClickListener ignores further clicks that arrive right after one has been
    // handled, which keeps the save flow from starting twice off a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topActionClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateBillingModal target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.billingView = null;
    target.methodChoiceView = null;
    target.billingViewContainer = null;
    target.paypalButtonContainer = null;
    target.paypalBtn = null;
    target.paypalChangeButton = null;
    target.paypalLinked = null;
    target.express_checkout_email_tile = null;
    target.express_checkout_email_separator = null;
    target.express_checkout_pwd_tile = null;
    target.express_checkout_pwd_separator = null;

    // Removing the listener stops the button from keeping a reference to the activity after
    // unbind.
    view7f0a076b.setOnClickListener(null);
    view7f0a076b = null;

    // The base class is unbound after this class's own fields, the reverse of the order used in
    // the constructor.
    super.unbind();
  }
}
