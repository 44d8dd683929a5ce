/*
 * Looks up each of BoxItemHolder's five views in a source view and stores them on the holder, and
 * unbind clears them again. The binding keeps its target until unbind, so it can release the view
 * references only once.
 */
package com.elbevia.app.ui.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;

public class BoxItemHolder_ViewBinding implements Unbinder {
    private BoxItemHolder target;

    public BoxItemHolder_ViewBinding(BoxItemHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has the wrong type, and the quoted
        // field name appears in that error.
        target.productImg = Utils.findRequiredViewAsType(source, R.id.product_img, "field 'productImg'", ImageView.class);
        target.productTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'productTitle'", TextView.class);
        target.productDetails = Utils.findRequiredViewAsType(source, R.id.product_details, "field 'productDetails'", TextView.class);
        target.productPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'productPrice'", TextView.class);
        target.editCount = Utils.findRequiredViewAsType(source, R.id.edit_count, "field 'editCount'", TextView.class);
    }

    @Override public void unbind() {
        BoxItemHolder target = this.target;
        // A second unbind call fails here, because the first call already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.productImg = null;
        target.productTitle = null;
        target.productDetails = null;
        target.productPrice = null;
        target.editCount = null;
    }
}
