/*
 * Extends the base product cell with scent, size, a badge label and review statistics. setup first
 * fills the shared views and then the extra ones. It then starts an asynchronous statistics
 * request whose result is written to the rating bar and the review count on the main thread. The
 * holder keeps that subscription so the next setup call can cancel it before starting another.
 */
package com.elbevia.app.ui.holders.brand_page;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elbevia.app.R;
import com.elbevia.app.data.entity.products.Product;
import com.elbevia.app.data.entity.storefront.StorefrontPageSection;
import com.elbevia.app.service.ReviewService;
import com.elbevia.app.shop.DSCShop;
import com.elbevia.app.ui.views.LabelTextView;
import com.elbevia.app.ui.views.StarsRatingBar;
import com.elbevia.app.utils.UIUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.Locale;

public class ProductHolder extends BaseItemHolder {
    @BindView(R.id.sizeTV)
    protected TextView sizeTV;
    @BindView(R.id.sentenceTV)
    protected TextView sentenceTV;
    @BindView(R.id.stars_rating)
    protected StarsRatingBar ratingBar;
    @BindView(R.id.total_reviews_count)
    protected TextView totalReviewCount;
    @BindView(R.id.label)
    protected LabelTextView label;

    /**
     * Holds the last statistics subscription, or null before the first request or when the ratings
     * feature is off.
     */
    private Disposable statsDisposable;

    public ProductHolder(View itemView) {
        super(itemView);
    }

    public void setup(Product product, PublishSubject<Product> onItemClick, PublishSubject<Product> onAddClick, ReviewService reviewService, boolean isInAutoShipMode, StorefrontPageSection pageSection) {
        super.setup(product, onItemClick, onAddClick, isInAutoShipMode);

        if (!TextUtils.isEmpty(product.getScent())) {
            sentenceTV.setText(product.getScent());
            sentenceTV.setVisibility(View.VISIBLE);
        } else {
            sentenceTV.setVisibility(View.GONE);
        }

        // A product with both badges gets the smaller improved-style text and padding but the
        // label_new text; an improved badge alone shows label_best_seller.
        if (product.getNewBadge() || product.getImprovedBadge()) {
            if (product.getImprovedBadge()) {
                label.changeTextSize((int) UIUtils.pxFromDp(itemView.getContext(), 9));
                label.setPadding(28);
            }

            // Color.parseColor throws IllegalArgumentException on a malformed color string, so the
            // page section must supply a valid one.
            label.changeBackgroundColor(Color.parseColor(pageSection.getPageColor()));

            int labelResId = product.getNewBadge() ? R.string.label_new : R.string.label_best_seller;
            label.setText(itemView.getContext().getString(labelResId));
            label.setVisibility(View.VISIBLE);
        } else {
            label.setVisibility(View.GONE);
        }

        sizeTV.setText(product.getPrettySizeString());

        // Products statistics
        if (statsDisposable != null) {
            // Disposing the earlier request first stops a late reply for the previous product from
            // overwriting this product's rating.
            statsDisposable.dispose();
            statsDisposable = null;
        }
        if (DSCShop.hasFeature("ratings")) {
            statsDisposable = reviewService.getProductStatistics(product.getSku())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            productStats -> {
                                ratingBar.setRating(productStats.getAvarageRating());
                                // Counts use grouping separators for the default locale, so 1234
                                // reviews shows as (1,234) in an English locale.
                                totalReviewCount.setText(String.format(Locale.getDefault(), "(%,d)", productStats.getTotalReviewsCount()));
                            },
                            throwable -> {
                                // Any failure shows a zero rating and (0) instead of leaving the
                                // previous values.
                                ratingBar.setRating(0);
                                totalReviewCount.setText("(0)");
                            }
                    );
        } else {
            // With the ratings feature off, no request is made and both rating views are hidden.
            ratingBar.setVisibility(View.GONE);
            totalReviewCount.setVisibility(View.GONE);
        }
    }
}
