/*
 * Holds references to the image, title, details, price and edit-count views of a box item row;
 * BoxItemHolder_ViewBinding fills these fields and later clears them.
 */
package com.elbevia.app.ui.holders;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elbevia.app.R;

public class BoxItemHolder {
    @BindView(R.id.product_img)
    protected ImageView productImg;
    @BindView(R.id.title)
    protected TextView productTitle;
    @BindView(R.id.product_details)
    protected TextView productDetails;
    @BindView(R.id.price)
    protected TextView productPrice;
    @BindView(R.id.edit_count)
    protected TextView editCount;
}
