/*
 * Extends the shared product page holder with size, description, benefits, a new packaging notice
 * and a tabbed area holding ingredients, usage tips and reviews. setup builds the three tab views,
 * adds the ones enabled for this product and shop to the container, and checks a starting tab.
 * onCheckedChanged, the group's listener, then shows only the matching view. setReviews, run after
 * setup, loads rating statistics, wires the star bar to jump to the reviews tab and hands the
 * review service to the reviews view. setPriceInfo shows the original price during a free trial
 * when it is higher than the current one.
 */
package com.elbevia.app.ui.holders.product_page;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.elbevia.app.R;
import com.elbevia.app.analytics.AnalyticsManager;
import com.elbevia.app.contentful.ContentfulTranslations;
import com.elbevia.app.data.entity.products.Product;
import com.elbevia.app.data.entity.storefront.StorefrontPageSection;
import com.elbevia.app.domain.interactors.products.ProductUseCase;
import com.elbevia.app.service.ReviewService;
import com.elbevia.app.shop.DSCShop;
import com.elbevia.app.ui.fragments.BenefitsView;
import com.elbevia.app.ui.fragments.ProductHowToUseView;
import com.elbevia.app.ui.fragments.ProductIngredientsView;
import com.elbevia.app.ui.fragments.ProductReviewsView;
import com.elbevia.app.ui.views.StarsRatingBar;
import com.elbevia.app.utils.UIUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class ProductDetailsHolder extends BaseHolderWithPromoPriceInfo implements
        RadioGroup.OnCheckedChangeListener {

    protected ProductIngredientsView whatsInside;
    protected ProductHowToUseView howToUse;
    protected ProductReviewsView reviews;

    @SuppressWarnings("unused")
    @BindView(R.id.frag_product_prod_size)
    protected TextView sizeTV;
    @SuppressWarnings("unused")
    @BindView(R.id.radio_group)
    protected RadioGroup radioGroup;
    @SuppressWarnings("unused")
    @BindView(R.id.reviews)
    protected RadioButton reviewsBtn;
    @SuppressWarnings("unused")
    @BindView(R.id.fragment_container)
    protected ViewGroup fragmentContainer;
    @SuppressWarnings("unused")
    @BindView(R.id.stars_rating)
    protected StarsRatingBar ratingBar;
    @SuppressWarnings("unused")
    @BindView(R.id.total_reviews_count)
    protected TextView totalReviewCount;

    @BindView(R.id.frag_product_benefits_view)
    protected BenefitsView benefitsView;
    @Nullable
    @BindView(R.id.frag_product_new_packaging_layout)
    protected LinearLayout newPackagingLayout;

    @Nullable
    @BindView(R.id.frag_product_new_packaging_text)
    protected TextView packagingText;


    /**
     * fragmentContainerId replaces the container's layout id with the caller's value. The listener
     * is set here, before setup, so the radioGroup.check at the end of setup reaches
     * onCheckedChanged.
     */
    public ProductDetailsHolder(View view, int fragmentContainerId) {
        super(view);
        radioGroup.setOnCheckedChangeListener(this);
        fragmentContainer.setId(fragmentContainerId);
    }

    @Override
    public void setup(Product product, ProductUseCase productUseCase, boolean isInFreeTrial,
                      StorefrontPageSection section) {
        super.setup(product, productUseCase, isInFreeTrial, section);
        // Logs a benefits event with the product SKU each time setup runs.
        AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.PRODUCT_BENEFITS, product.getSku());

        // The packaging notice keeps its layout-defined visibility unless both the shop flag and
        // the product flag are set.
        if (DSCShop.isProductNewPackagingEnabled() && product.getHasNewPackaging())  {
            packagingText.setText(ContentfulTranslations.getMobileGeneralTranslation("product_notification_new_packaging"));
            newPackagingLayout.setVisibility(View.VISIBLE);
        }

        sizeTV.setText(product.getPrettySizeString());
        descriptionTextView.setText(product.getParagraph());

        benefitsView.setSpecs(product.getSpecs());
        benefitsView.setValueProps(product.getValueProps());
        benefitsView.setProduct(product, section);

        // All three tab views are created even when some are not added, so onCheckedChanged can
        // change their visibility without null checks.
        howToUse = new ProductHowToUseView(contentContainer.getContext());
        reviews = new ProductReviewsView(contentContainer.getContext());
        whatsInside = new ProductIngredientsView(contentContainer.getContext());

        howToUse.setUsageTips(product.getHowToUse());

        // Ingredients is the default starting tab. For the "fresh-blades" brand the first radio
        // button is removed, the ingredients view is never added, and how-to-use becomes the
        // start. Reviews win over both when the ratings feature is on. For example, another brand
        // without ratings starts on ingredients.
        int activeChild = R.id.whats_inside;

        if (!product.getBrandSlug().equals("fresh-blades")) {
            whatsInside.setProduct(product);
            fragmentContainer.addView(whatsInside);
        } else {
            radioGroup.removeViewAt(0);
            activeChild = R.id.how_to_use;
        }

        if (DSCShop.hasFeature("ratings")) {
            fragmentContainer.addView(reviews);
            activeChild = R.id.reviews;
        } else {
            radioGroup.removeView(reviewsBtn);
        }

        // The usage tips view is always added, after the others.
        fragmentContainer.addView(howToUse);

        // Checking the tab fires onCheckedChanged, which sets the visibility of the three views.
        radioGroup.check(activeChild);

        // A product with no gallery items shows a zoom icon on the gallery button.
        if (product.getGalleryItems() == null || product.getGalleryItems().isEmpty()) {
            galleryOpen.setImageResource(R.drawable.ic_zoom_in);
        }
    }

    @Override
    public void setReviews(Product product, ReviewService reviewService) {
        if (DSCShop.hasFeature("ratings")) {
            final Context context = view.getContext();
            reviewService.getProductStatistics(product.getSku()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                        ratingBar.setRating(response.getAvarageRating());
                        totalReviewCount.setText(context.getString(R.string.reviews_count, response.getTotalReviewsCount()));
                    }, e -> {
                        ratingBar.setRating(0f);
                        totalReviewCount.setText("(0)");
                    }
            );

            // Tapping the stars selects the reviews tab, then scrolls so the tab row sits right
            // below the toolbar and status bar: target = group top + scroll top padding − toolbar
            // height − status bar height, e.g. 1200 + 0 − 168 − 72 = 960.
            ratingBar.setOnClickListener(v -> {
                reviewsBtn.performClick();
                scrollView.smoothScrollTo(radioGroup.getTop() + scrollView.getPaddingTop() -
                        UIUtils.getToolbarHeight(context) - UIUtils.getStatusBarHeight(context));
            });

            reviews.setReviewService(reviewService);
            reviews.setProduct(product);
        } else {
            // Without the ratings feature, the star bar and the count are hidden.
            ratingBar.setVisibility(View.GONE);
            totalReviewCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        radioGroup.check(checkedId);
        if (checkedId == R.id.whats_inside) {
            whatsInside.setVisibility(View.VISIBLE);
            reviews.setVisibility(View.GONE);
            howToUse.setVisibility(View.GONE);
            AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.PRODUCT_WHATS_INSIDE, product.getSku());
        } else if (checkedId == R.id.reviews) {
            whatsInside.setVisibility(View.GONE);
            reviews.setVisibility(View.VISIBLE);
            howToUse.setVisibility(View.GONE);
        } else if (checkedId == R.id.how_to_use) {
            whatsInside.setVisibility(View.GONE);
            reviews.setVisibility(View.GONE);
            howToUse.setVisibility(View.VISIBLE);
            AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.PRODUCT_HOW_2_USE, product.getSku());
        }
    }

    public void setPriceInfo(boolean isInFreeTrial) {
        // Returns early when the layout has no price row.
        if (regularPriceLayout == null) {
            return;
        }
        // For example, an original price of 20 and a price of 15 in a free trial shows 20. Equal
        // prices, or no free trial, hide the row.
        if (isInFreeTrial && product.getOriginalPrice() > product.getPrice()) {
            regularPriceLayout.setVisibility(View.VISIBLE);
            regularPriceView.setPrice(product.getOriginalPrice());
        } else {
            regularPriceLayout.setVisibility(View.GONE);
        }
    }
}
