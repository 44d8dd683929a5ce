/*
 * Binds the now-cart add modal's counter, shipping price, add button and packaging views from an
 * inflated layout, and clears them again on unbind. The constructor fills every field before it
 * returns, so the modal can use them right away; unbind may run only once.
 */
package com.elbevia.app.ui.views.modal.bm2_add_flow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;
import com.elbevia.app.ui.views.AddButtonWithPrice;
import com.elbevia.app.ui.views.ProductCounterView;

public final class AddToNowCartModal_ViewBinding implements Unbinder {
    private AddToNowCartModal target;

    public AddToNowCartModal_ViewBinding(AddToNowCartModal target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent from source or the view is not of the given
        // class; the quoted text only names the field in that error.
        target.counterView = Utils.findRequiredViewAsType(source, R.id.modal_add_item_count_view, "field 'counterView'", ProductCounterView.class);
        target.shippingPrice = Utils.findRequiredViewAsType(source, R.id.shipping_price, "field 'shippingPrice'", TextView.class);
        target.addButton = Utils.findRequiredViewAsType(source, R.id.add_to_box_button, "field 'addButton'", AddButtonWithPrice.class);
        target.newPackagingLayout = Utils.findRequiredViewAsType(source, R.id.new_packaging_layout, "field 'newPackagingLayout'", LinearLayout.class);
        target.packagingText = Utils.findRequiredViewAsType(source, R.id.new_packaging_text, "field 'packagingText'", TextView.class);
    }

    public void unbind() {
        AddToNowCartModal target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling this.target first makes any second unbind call throw at the check above.
        this.target = null;
        target.counterView = null;
        target.shippingPrice = null;
        target.addButton = null;
        target.newPackagingLayout = null;
        target.packagingText = null;
    }
}
