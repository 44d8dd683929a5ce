/*
 * Binds the three product views and the three shadow views from a source view into CarouselView's
 * two lists, and clears both lists on unbind. unbind works once: it nulls target, so a second call
 * throws IllegalStateException.
 */
package com.elbevia.app.ui.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CarouselView_ViewBinding implements Unbinder {
  private CarouselView target;

  public CarouselView_ViewBinding(CarouselView target, View source) {
    this.target = target;

    // The order of the ids sets the list index CarouselView uses, so product_1 is index 0;
    // findRequiredViewAsType fails naming the field if an id is absent.
    target.products = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.product_1, "field 'products'", SimpleDraweeView.class), Utils.findRequiredViewAsType(source, R.id.product_2, "field 'products'", SimpleDraweeView.class), Utils.findRequiredViewAsType(source, R.id.product_3, "field 'products'", SimpleDraweeView.class));
    target.shadows = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.shadow_1, "field 'shadows'", SimpleDraweeView.class), Utils.findRequiredViewAsType(source, R.id.shadow_2, "field 'shadows'", SimpleDraweeView.class), Utils.findRequiredViewAsType(source, R.id.shadow_3, "field 'shadows'", SimpleDraweeView.class));
  }

  @Override
  public void unbind() {
    CarouselView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.products = null;
    target.shadows = null;
  }
}
