/*
 * Wires the checkout screen's views into a CheckoutActivity and later removes that wiring. The
 * constructor first lets the drawer base class bind its own views. It then looks up each id in the
 * given root view, assigns the result to the activity's field, and attaches debounced click
 * listeners that call four activity methods. The four clicked views are kept in fields so unbind
 * can detach them. unbind nulls every field it set, removes the listeners, then lets the base
 * class clear its part, and a second unbind throws.
 */
package com.elbevia.app.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevia.app.R;
import com.elbevia.app.ui.views.PriceView;

public class CheckoutActivity_ViewBinding extends BaseDrawerActivity_ViewBinding {
  /**
   * Kept only so unbind can tell whether it already ran; the first unbind sets it to null.
   */
  private CheckoutActivity target;

  /**
   * The four click-target fields hold the exact views that got listeners, because the activity
   * fields are cleared before the listeners are removed, and place_order_btn has no activity field
   * at all.
   */
  private View editShippingClickTarget;

  private View editBillingClickTarget;

  private View giftCodeClickTarget;

  private View placeOrderClickTarget;

  /**
   * source is the root view searched for every id; a missing required id makes the lookup throw,
   * so the constructor stops partway with the earlier fields already assigned.
   */
  public CheckoutActivity_ViewBinding(CheckoutActivity target, View source) {
    // The base binding runs first, so the drawer views are set before these checkout views.
    super(target, source);

    this.target = target;

    View view;
    // The quoted text only feeds the error message when the id is absent; the class argument casts
    // the found view, and a wrong view type throws.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTextView'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.shippingAddress, "field 'address'", TextView.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'cardNumber'", TextView.class);
    target.subtotalTitle = Utils.findRequiredViewAsType(source, R.id.subtotal_title, "field 'subtotalTitle'", TextView.class);
    target.subtotalValue = Utils.findRequiredViewAsType(source, R.id.subtotal_value, "field 'subtotalValue'", TextView.class);
    target.discountTile = Utils.findRequiredViewAsType(source, R.id.discount_tile, "field 'discountTile'", RelativeLayout.class);
    target.discountValue = Utils.findRequiredViewAsType(source, R.id.discount_value, "field 'discountValue'", TextView.class);
    target.discountTitle = Utils.findRequiredViewAsType(source, R.id.discount_title, "field 'discountTitle'", TextView.class);
    target.couponTile = Utils.findRequiredViewAsType(source, R.id.coupon_tile, "field 'couponTile'", RelativeLayout.class);
    target.couponValue = Utils.findRequiredViewAsType(source, R.id.coupon_value, "field 'couponValue'", TextView.class);
    target.shippingValue = Utils.findRequiredViewAsType(source, R.id.shipping_value, "field 'shippingValue'", TextView.class);
    target.shippingTile = Utils.findRequiredViewAsType(source, R.id.shipping_tile, "field 'shippingTile'", RelativeLayout.class);
    target.taxTile = Utils.findRequiredViewAsType(source, R.id.tax_tile, "field 'taxTile'", RelativeLayout.class);
    target.taxValue = Utils.findRequiredViewAsType(source, R.id.tax_value, "field 'taxValue'", TextView.class);
    // These three use the optional lookup: when the layout lacks the id, the field becomes null
    // instead of throwing, so code reading taxCurrency, extraTaxValue or extraTaxCurrency has to
    // allow null.
    target.taxCurrency = Utils.findOptionalViewAsType(source, R.id.tax_currency, "field 'taxCurrency'", TextView.class);
    target.extraTaxValue = Utils.findOptionalViewAsType(source, R.id.extra_tax_value, "field 'extraTaxValue'", TextView.class);
    target.extraTaxCurrency = Utils.findOptionalViewAsType(source, R.id.extra_tax_currency, "field 'extraTaxCurrency'", TextView.class);
    target.balanceDivider = Utils.findRequiredView(source, R.id.balanceDivider, "field 'balanceDivider'");
    target.creditsTile = Utils.findRequiredViewAsType(source, R.id.credits_tile, "field 'creditsTile'", RelativeLayout.class);
    target.creditsValue = Utils.findRequiredViewAsType(source, R.id.credits_value, "field 'creditsValue'", TextView.class);
    target.creditsTitle = Utils.findRequiredViewAsType(source, R.id.credits_title, "field 'creditsTitle'", TextView.class);
    target.totalTile = Utils.findRequiredViewAsType(source, R.id.total_tile, "field 'totalTile'", RelativeLayout.class);
    target.totalValue = Utils.findRequiredViewAsType(source, R.id.total_value, "field 'totalValue'", TextView.class);
    target.balanceTile = Utils.findRequiredViewAsType(source, R.id.balance_tile, "field 'balanceTile'", RelativeLayout.class);
    target.balanceValue = Utils.findRequiredViewAsType(source, R.id.balance_value, "field 'balanceValue'", TextView.class);
    // A view that is both a field and a click source is looked up once, cast for the field, and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.edit_shipping, "field 'editShipping' and method 'onEditShipping'");
    target.editShipping = Utils.castView(view, R.id.edit_shipping, "field 'editShipping'", Button.class);
    editShippingClickTarget = view;
    // The debouncing listener drops a click that arrives before its shared reset runs, so a quick
    // double tap calls the handler once; the anonymous listener captures target, which is why
    // unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditShipping();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_billing, "field 'editBilling' and method 'onEditBilling'");
    target.editBilling = Utils.castView(view, R.id.edit_billing, "field 'editBilling'", Button.class);
    editBillingClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditBilling();
      }
    });
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", PriceView.class);
    view = Utils.findRequiredView(source, R.id.giftCodeField, "field 'giftCodeTv' and method 'giftCode'");
    target.giftCodeTv = Utils.castView(view, R.id.giftCodeField, "field 'giftCodeTv'", TextView.class);
    giftCodeClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.giftCode();
      }
    });
    // The place order button gets no field, only a listener, so the description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.place_order_btn, "method 'placeOrder'");
    placeOrderClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.placeOrder();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and then nulling the field makes a repeated unbind fail the null check
    // instead of clearing twice.
    CheckoutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitleTextView = null;
    target.address = null;
    target.cardNumber = null;
    target.subtotalTitle = null;
    target.subtotalValue = null;
    target.discountTile = null;
    target.discountValue = null;
    target.discountTitle = null;
    target.couponTile = null;
    target.couponValue = null;
    target.shippingValue = null;
    target.shippingTile = null;
    target.taxTile = null;
    target.taxValue = null;
    target.taxCurrency = null;
    target.extraTaxValue = null;
    target.extraTaxCurrency = null;
    target.balanceDivider = null;
    target.creditsTile = null;
    target.creditsValue = null;
    target.creditsTitle = null;
    target.totalTile = null;
    target.totalValue = null;
    target.balanceTile = null;
    target.balanceValue = null;
    target.editShipping = null;
    target.editBilling = null;
    target.price = null;
    target.giftCodeTv = null;

    // Removing the listeners stops these views from holding the activity through the captured
    // target.
    editShippingClickTarget.setOnClickListener(null);
    editShippingClickTarget = null;
    editBillingClickTarget.setOnClickListener(null);
    editBillingClickTarget = null;
    giftCodeClickTarget.setOnClickListener(null);
    giftCodeClickTarget = null;
    placeOrderClickTarget.setOnClickListener(null);
    placeOrderClickTarget = null;

    // The base class is unbound last, the reverse of the constructor's order.
    super.unbind();
  }
}
