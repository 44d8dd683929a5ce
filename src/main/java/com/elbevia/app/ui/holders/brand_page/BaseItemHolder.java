/*
 * Fills the product cell shared by brand pages with the name, an add-to-box button with its price,
 * an optional regular-price row and the product image, and wires clicks to two Rx subjects.
 * Subclasses call setup first and then fill their own extra views. A click anywhere on the cell
 * publishes the product on onItemClick, and a click on the add button publishes it on onAddClick.
 */
package com.elbevia.app.ui.holders.brand_page;

import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.elbevia.app.R;
import com.elbevia.app.data.entity.products.Product;
import com.elbevia.app.ui.views.AddButtonWithPrice;
import com.elbevia.app.ui.views.PriceView;
import com.elbevia.app.utils.ImageUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import io.reactivex.rxjava3.subjects.PublishSubject;

public class BaseItemHolder extends BaseHolder {
    @BindView(R.id.product_img)
    protected SimpleDraweeView productImageView;
    @BindView(R.id.name)
    protected TextView productNameTV;
    @BindView(R.id.addBtn)
    protected AddButtonWithPrice addButton;
    @BindView(R.id.blank_view_click)
    protected View blankViewClick;
    @BindView(R.id.regular_price_label)
    protected TextView regularPriceLabelView;
    @BindView(R.id.regular_price)
    protected PriceView regularPriceView;
    @BindView(R.id.layout_regular_price)
    protected LinearLayout regularPriceLayout;

    public BaseItemHolder(View itemView) {
        super(itemView);
    }

    public void setup(Product product, PublishSubject<Product> onItemClick, PublishSubject<Product> onAddClick, final boolean isInAutoShipMode) {
        productNameTV.setText(product.getCompleteTitle());
        blankViewClick.setTag(product.getCompleteTitle());
        // Only products that are not sold out get the add-to-box style and a listener that
        // publishes to onAddClick.
        if (product.isSoldOut()) {
            addButton.setUpSoldOut();
        } else {
            addButton.setUp(R.drawable.add_button_normal, R.color.white, R.string.add_to_box);
            addButton.setOnClickListener(v -> onAddClick.onNext(product));
        }

        // The button shows getPrice in auto-ship mode and getOriginalPrice otherwise, so original
        // 20 with price 18 shows 18 in auto-ship and 20 outside it.
        addButton.setPrice(isInAutoShipMode ? product.getPrice() : product.getOriginalPrice());

        // Auto-ship mode has three cases. If the prices differ, the row shows the regular price in
        // dark text. If the prices are equal and the product is not eligible for a bulk discount,
        // only the gray regular-price label shows. If the prices are equal and the product is
        // eligible, the row is hidden. Outside auto-ship the row is always hidden.
        if (isInAutoShipMode) {
            if (product.getOriginalPrice() != product.getPrice()) {
                regularPriceLayout.setVisibility(View.VISIBLE);
                regularPriceView.setVisibility(View.VISIBLE);
                regularPriceLabelView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_dark));
                regularPriceView.setPrice(product.getOriginalPrice());

            } else if (!product.getEligibleForBulkDiscount()) {
                regularPriceLayout.setVisibility(View.VISIBLE);
                regularPriceView.setVisibility(View.GONE);
                regularPriceLabelView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.gray_regular));
                regularPriceLabelView.setText(R.string.regular_price);

            } else {
                regularPriceLayout.setVisibility(View.GONE);
            }

        } else {
            regularPriceLayout.setVisibility(View.GONE);
        }

        // Update product image
        Uri productImage = ImageUtil.getCellImageWithFallback(product);
        productImageView.setImageURI(productImage);

        // Each call replaces any earlier listener, so the cell always reports the product from the
        // most recent setup.
        itemView.setOnClickListener(v -> onItemClick.onNext(product));
    }
}
