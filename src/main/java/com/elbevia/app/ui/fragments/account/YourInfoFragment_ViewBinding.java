/*
 * Binds YourInfoFragment's fields to its layout. The constructor finds each required view by id,
 * type-checks it, stores it on the fragment and attaches debounced listeners that call the four
 * edit handlers. unbind clears the fields, detaches those listeners and throws if called twice.
 */
package com.elbevia.app.ui.fragments.account;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevia.app.R;

public class YourInfoFragment_ViewBinding implements Unbinder {
  private YourInfoFragment target;

  /**
   * Holds the edit email button for unbind; the next three fields hold the password, shipping and
   * billing buttons in the order they are assigned below.
   */
  private View view2131362472;

  private View view2131362474;

  private View view2131362480;

  private View view2131362469;

  /**
   * A missing id or a view of the wrong class throws at bind time with the field named in the
   * message.
   */
  @UiThread
  public YourInfoFragment_ViewBinding(final YourInfoFragment target, View source) {
    this.target = target;

    View view;
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    // A single lookup feeds both the Button field and its click listener.
    view = Utils.findRequiredView(source, R.id.edit_email, "field 'editEmail' and method 'editEmail'");
    target.editEmail = Utils.castView(view, R.id.edit_email, "field 'editEmail'", Button.class);
    view2131362472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_password, "field 'editPassword' and method 'editPassword'");
    target.editPassword = Utils.castView(view, R.id.edit_password, "field 'editPassword'", Button.class);
    view2131362474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editPassword();
      }
    });
    target.shippingAddress = Utils.findRequiredViewAsType(source, R.id.shipping_address, "field 'shippingAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_shipping, "field 'editShipping' and method 'editShipping'");
    target.editShipping = Utils.castView(view, R.id.edit_shipping, "field 'editShipping'", Button.class);
    view2131362480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editShipping();
      }
    });
    target.paymentMethodInfo = Utils.findRequiredViewAsType(source, R.id.payment_method_info, "field 'paymentMethodInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_billing, "field 'editBilling' and method 'editBilling'");
    target.editBilling = Utils.castView(view, R.id.edit_billing, "field 'editBilling'", Button.class);
    view2131362469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editBilling();
      }
    });
    // The card icon has no click handler, so it is bound as a field only.
    target.cardIcon = Utils.findRequiredViewAsType(source, R.id.account_card_icon, "field 'cardIcon'", ImageView.class);
  }

  /**
   * The anonymous listeners hold the fragment, so detaching them after nulling the fields drops
   * the last references this binding keeps.
   */
  @Override
  @CallSuper
  public void unbind() {
    YourInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;
    target.editEmail = null;
    target.editPassword = null;
    target.shippingAddress = null;
    target.editShipping = null;
    target.paymentMethodInfo = null;
    target.editBilling = null;
    target.cardIcon = null;

    view2131362472.setOnClickListener(null);
    view2131362472 = null;
    view2131362474.setOnClickListener(null);
    view2131362474 = null;
    view2131362480.setOnClickListener(null);
    view2131362480 = null;
    view2131362469.setOnClickListener(null);
    view2131362469 = null;
  }
}
