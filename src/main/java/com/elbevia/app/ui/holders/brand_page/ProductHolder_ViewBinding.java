/*
 * Binds ProductHolder's size, scent, rating, review-count and label views on top of the base
 * product-cell binding, and releases them on unbind. The base constructor runs first and
 * super.unbind runs last, so the base fields are bound before this class's five fields and cleared
 * after them.
 */
package com.elbevia.app.ui.holders.brand_page;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.elbevia.app.R;
import com.elbevia.app.ui.views.LabelTextView;
import com.elbevia.app.ui.views.StarsRatingBar;

public class ProductHolder_ViewBinding extends BaseItemHolder_ViewBinding {
    private ProductHolder target;

    public ProductHolder_ViewBinding(ProductHolder target, View source) {
        super(target, source);

        this.target = target;

        target.sizeTV = Utils.findRequiredViewAsType(source, R.id.sizeTV, "field 'sizeTV'", TextView.class);
        target.sentenceTV = Utils.findRequiredViewAsType(source, R.id.sentenceTV, "field 'sentenceTV'", TextView.class);
        // The rating view must be a StarsRatingBar and the label a LabelTextView, or the lookup
        // throws.
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.stars_rating, "field 'ratingBar'", StarsRatingBar.class);
        target.totalReviewCount = Utils.findRequiredViewAsType(source, R.id.total_reviews_count, "field 'totalReviewCount'", TextView.class);
        target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", LabelTextView.class);
    }

    @Override
    public void unbind() {
        ProductHolder target = this.target;
        // Repeated unbind calls throw here, before the base class is reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sizeTV = null;
        target.sentenceTV = null;
        target.ratingBar = null;
        target.totalReviewCount = null;
        target.label = null;

        super.unbind();
    }
}
