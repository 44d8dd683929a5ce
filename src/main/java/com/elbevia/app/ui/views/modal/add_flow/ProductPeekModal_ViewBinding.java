/*
 * Binds eight views of ProductPeekModal: the quantity counter, product info, update button,
 * ship-date view, auto-restock view, their two dividers and the container. Each typed lookup
 * throws IllegalStateException if its id is missing or the view has another class. unbind nulls
 * all eight fields and can run only once.
 */
package com.elbevia.app.ui.views.modal.add_flow;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;
import com.elbevia.app.ui.views.AddButtonWithPrice;
import com.elbevia.app.ui.views.GetItSoonerView;
import com.elbevia.app.ui.views.ProductCounterView;
import com.elbevia.app.ui.views.modal.bm2_add_flow.ProductPeekAutoRestockView;

public final class ProductPeekModal_ViewBinding implements Unbinder {
  private ProductPeekModal target;

  public ProductPeekModal_ViewBinding(ProductPeekModal target, View source) {
    this.target = target;

    target.productCounter = Utils.findRequiredViewAsType(source, R.id.product_quantity_view, "field 'productCounter'", ProductCounterView.class);
    target.productInfoView = Utils.findRequiredViewAsType(source, R.id.product_info_view, "field 'productInfoView'", ProductPeekProductView.class);
    target.updateButton = Utils.findRequiredViewAsType(source, R.id.update_btn, "field 'updateButton'", AddButtonWithPrice.class);
    target.getItSoonerView = Utils.findRequiredViewAsType(source, R.id.product_ship_date, "field 'getItSoonerView'", GetItSoonerView.class);
    // The two dividers use findRequiredView, which returns a plain View, so only their presence is
    // checked, not their class.
    target.shipDateDivider = Utils.findRequiredView(source, R.id.product_ship_date_divider, "field 'shipDateDivider'");
    // ProductPeekAutoRestockView is imported from the bm2_add_flow package, while the other custom
    // views come from ui.views or this package.
    target.autoRestockView = Utils.findRequiredViewAsType(source, R.id.product_auto_restock_view, "field 'autoRestockView'", ProductPeekAutoRestockView.class);
    target.autoRestockDivider = Utils.findRequiredView(source, R.id.product_auto_restock_divider, "field 'autoRestockDivider'");
    target.container = Utils.findRequiredViewAsType(source, R.id.product_peek_container, "field 'container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ProductPeekModal target = this.target;
    // target is dropped first, so a repeat unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so adding a bound view means adding
    // a line in both places.
    target.productCounter = null;
    target.productInfoView = null;
    target.updateButton = null;
    target.getItSoonerView = null;
    target.shipDateDivider = null;
    target.autoRestockView = null;
    target.autoRestockDivider = null;
    target.container = null;
  }
}
