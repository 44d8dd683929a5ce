/*
 * Extends the base product cell for bundles by showing the bundle's savings twice, once as an
 * upper-case label and once as plain text.
 */
package com.elbevia.app.ui.holders.brand_page;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elbevia.app.R;
import com.elbevia.app.data.entity.products.Product;
import com.elbevia.app.ui.views.LabelTextView;

import io.reactivex.rxjava3.subjects.PublishSubject;

public class BundleHolder extends BaseItemHolder {
    @BindView(R.id.savings)
    protected TextView savings;
    @BindView(R.id.label)
    protected LabelTextView label;

    public BundleHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setup(Product product, PublishSubject<Product> onItemClick, PublishSubject<Product> onAddClick, boolean isInAutoShipMode) {
        super.setup(product, onItemClick, onAddClick, isInAutoShipMode);

        Context context = itemView.getContext();
        // Both texts come from the same save_percent format with getSavings; only the label is
        // upper-cased, using the default locale.
        label.setText(context.getString(R.string.save_percent, product.getSavings()).toUpperCase());
        savings.setText(context.getString(R.string.save_percent, product.getSavings()));
    }
}
