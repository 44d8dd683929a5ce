/*
 * Shows a trial kit as the base product cell plus its size text, which is filled after the shared
 * views.
 */
package com.elbevia.app.ui.holders.brand_page;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elbevia.app.R;
import com.elbevia.app.data.entity.products.Product;

import io.reactivex.rxjava3.subjects.PublishSubject;

public class TrialKitHolder extends BaseItemHolder {
    @BindView(R.id.sizeTV)
    protected TextView sizeTV;

    public TrialKitHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setup(Product product, PublishSubject<Product> onItemClick, PublishSubject<Product> onAddClick, boolean isInAutoShipMode) {
        super.setup(product, onItemClick, onAddClick, isInAutoShipMode);
        // The size is set on every setup call, so the holder does not keep a previous kit's size
        // text.
        sizeTV.setText(product.getPrettySizeString());
    }
}
