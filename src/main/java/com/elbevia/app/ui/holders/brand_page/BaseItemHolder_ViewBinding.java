/*
 * Binds BaseItemHolder's seven product-cell views from a source view and clears them on unbind.
 * Subclass bindings call this constructor first and call super.unbind last, so the shared fields
 * are set before their own fields and cleared after them.
 */
package com.elbevia.app.ui.holders.brand_page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;
import com.elbevia.app.ui.views.AddButtonWithPrice;
import com.elbevia.app.ui.views.PriceView;
import com.facebook.drawee.view.SimpleDraweeView;

public class BaseItemHolder_ViewBinding implements Unbinder {
    private BaseItemHolder target;

    public BaseItemHolder_ViewBinding(BaseItemHolder target, View source) {
        this.target = target;

        // Every required lookup throws if its id is missing, so the inflated layout must contain
        // all seven ids.
        target.productImageView = Utils.findRequiredViewAsType(source, R.id.product_img, "field 'productImageView'", SimpleDraweeView.class);
        target.productNameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'productNameTV'", TextView.class);
        target.addButton = Utils.findRequiredViewAsType(source, R.id.addBtn, "field 'addButton'", AddButtonWithPrice.class);
        // blankViewClick is stored as a plain View, so the lookup checks only that the view is
        // present, not its type.
        target.blankViewClick = Utils.findRequiredView(source, R.id.blank_view_click, "field 'blankViewClick'");
        target.regularPriceLabelView = Utils.findRequiredViewAsType(source, R.id.regular_price_label, "field 'regularPriceLabelView'", TextView.class);
        target.regularPriceView = Utils.findRequiredViewAsType(source, R.id.regular_price, "field 'regularPriceView'", PriceView.class);
        target.regularPriceLayout = Utils.findRequiredViewAsType(source, R.id.layout_regular_price, "field 'regularPriceLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BaseItemHolder target = this.target;
        // Unbinding twice throws, because the first call cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.productImageView = null;
        target.productNameTV = null;
        target.addButton = null;
        target.blankViewClick = null;
        target.regularPriceLabelView = null;
        target.regularPriceView = null;
        target.regularPriceLayout = null;
    }
}
