/*
 * Binds a product page's views and fills the parts that product layouts share: brand and title
 * text, the main image, the gallery button and the regular price row. The constructor binds the
 * views and builds an image listener that stops the loading spinner. setup must then be called to
 * store the product, register for scroll events, start the spinner and load the image. While the
 * page scrolls, onScrolled fades a blocker over the image and decides whether the gallery button
 * or the scroll view is drawn on top. Subclasses override setPriceInfo and setReviews, which do
 * nothing here.
 */
package com.elbevia.app.ui.holders.product_page;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbevia.app.R;
import com.elbevia.app.data.entity.products.Product;
import com.elbevia.app.data.entity.storefront.StorefrontPageSection;
import com.elbevia.app.domain.interactors.products.ProductUseCase;
import com.elbevia.app.service.ReviewService;
import com.elbevia.app.ui.activities.GalleryActivity;
import com.elbevia.app.ui.views.JustifiedTextView;
import com.elbevia.app.ui.views.PriceView;
import com.elbevia.app.ui.views.ScrollViewWithListener;
import com.elbevia.app.utils.ImageUtil;
import com.elbevia.app.utils.UIUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

public abstract class BaseHolder implements ScrollViewWithListener.OnScrollListener {
    /**
     * Root view passed to the constructor. It supplies resources and context, and it is used to
     * find the hosting activity.
     */
    protected View view;

    @SuppressWarnings("unused")
    @BindView(R.id.content_container)
    protected ViewGroup contentContainer;
    @BindView(R.id.frag_product_blocker)
    protected View productBlocker;
    @BindView(R.id.gallery_open)
    protected ImageView galleryOpen;
    @SuppressWarnings("unused")
    @BindView(R.id.underlay_container)
    protected View underlayContainer;
    @SuppressWarnings("unused")
    @BindView(R.id.frag_product_prod_brand)
    protected TextView brandNameTextView;
    @SuppressWarnings("unused")
    @BindView(R.id.frag_product_prod_name)
    protected TextView nameTV;
    @SuppressWarnings("unused")
    @BindView(R.id.frag_product_prod_description)
    protected JustifiedTextView descriptionTextView;
    @SuppressWarnings("unused")
    @BindView(R.id.progressBar)
    protected View progressBar;

    @BindView(R.id.sticky_scroll)
    protected ScrollViewWithListener scrollView;
    @BindView(R.id.frag_product_image)
    protected SimpleDraweeView productImageView;

    /**
     * These three are nullable because some layouts lack the regular price views. They are bound
     * only when present, so code must check them before use.
     */
    @Nullable
    @BindView(R.id.frag_product_regular_price_label)
    protected TextView regularPriceLabelView;
    @Nullable
    @BindView(R.id.frag_product_regular_old_price)
    protected PriceView regularPriceView;
    @Nullable @BindView(R.id.frag_product_regular_price_layout)
    protected LinearLayout regularPriceLayout;

    /**
     * Product and use case are set only by setup and stay null until it runs.
     */
    protected Product product;

    protected ProductUseCase productUseCase;
    /**
     * Built once in the constructor and attached to the image controller made in each setup call.
     */
    protected ControllerListener controllerListener;

    public BaseHolder(View view) {
        ButterKnife.bind(this, view);
        this.view = view;
        controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                // With no image info there is nothing to show yet, so the spinner keeps running.
                if (imageInfo == null) {
                    return;
                }
                progressBar.clearAnimation();
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                progressBar.clearAnimation();
                progressBar.setVisibility(View.GONE);
            }
        };
    }

    @CallSuper
    @Override
    public void onScrolled(int l, int t) {

        // Alpha rises linearly with scroll offset up to the image height, then stays at 1. With a
        // 600 px image, t = 150 gives 0.25, and t = 900 is clamped to 600, giving 1.
        float thresholdSize = (float) view.getResources().getDimensionPixelSize(R.dimen.product_image_height);

        float transitionOffset = (float) t;
        float alphaTransition = Math.min(transitionOffset, thresholdSize);

        float alpha = alphaTransition / thresholdSize;

        productBlocker.setAlpha(alpha);

        // While the scroll offset is below the button margin, the gallery button sits above the
        // scroll view so it can take taps. Past that point the scroll view is raised and covers
        // the button.
        if (t < view.getResources().getDimension(R.dimen.gallery_button_margin)) {
            galleryOpen.bringToFront();
        } else {
            scrollView.bringToFront();
        }
    }

    @CallSuper
    public void setup(Product product, ProductUseCase productUseCase, boolean isInFreeTrial,
                      StorefrontPageSection section) {
        this.product = product;
        this.productUseCase = productUseCase;

        // Registers this holder so onScrolled receives the scroll offsets.
        scrollView.addScrollListener(this);

        // The spinner starts rotating here and is stopped by controllerListener once the image is
        // set or fails.
        final Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.rotate);
        progressBar.startAnimation(animation);

        int width = UIUtils.getScreenWidth(contentContainer.getContext());
        // Side padding is a quarter of the screen width on each side, e.g. 270 px each on a 1080
        // px screen, which leaves half the width for content. Bottom padding is 30 dp converted to
        // pixels.
        int newPadding = (int) (0.25 * width);
        int bottomPadding = (int) UIUtils.pxFromDp(contentContainer.getContext(), 30f);

        contentContainer.setPadding(newPadding, 0, newPadding, bottomPadding);

        brandNameTextView.setText(product.getBrandName());
        nameTV.setText(product.getCompleteTitle());

        // Fresco loads the detail image, with the fallback chosen by ImageUtil, and reports the
        // result to controllerListener.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(controllerListener)
                .setUri(getProductImageUri())
                .build();
        productImageView.setController(controller);

        // GALLERY OPEN
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) galleryOpen.getLayoutParams();
        // Places the button's bottom edge one margin above the bottom of the image area: top
        // margin = image height − (button size + margin). The end margin is twice the margin plus
        // 20% of the screen width, e.g. 2×16 + 216 = 248 px on a 1080 px screen.
        layoutParams.topMargin = (int) (view.getResources().getDimensionPixelSize(R.dimen.product_image_height) -
                (view.getResources().getDimension(R.dimen.gallery_button_size) +
                        view.getResources().getDimension(R.dimen.gallery_button_margin)));
        layoutParams.setMarginEnd((int) (view.getResources().getDimension(R.dimen.gallery_button_margin)*2
                + UIUtils.getScreenWidth(view.getContext()) * .2));
        galleryOpen.setLayoutParams(layoutParams);
        galleryOpen.bringToFront();
        galleryOpen.setOnClickListener(v -> {
            // Opens the gallery only when the view belongs to an activity. It starts at item 0 and
            // slides the gallery up over the current screen.
            Activity activity = UIUtils.getActivity(view);
            if (activity != null) {
                GalleryActivity.Companion.start(activity, product, 0, section);
                activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
            }
        });

        // Price info is filled in only during a free trial. Otherwise the optional regular price
        // row is hidden, if the layout has one.
        if (isInFreeTrial) {
            setPriceInfo(isInFreeTrial);
        } else {
            if (regularPriceLayout != null) {
                regularPriceLayout.setVisibility(View.GONE);
            }
        }
    }

    private Uri getProductImageUri() {
        return ImageUtil.getDetailImageWithFallback(product);
    }


    public ScrollViewWithListener getScrollView() {
        return scrollView;
    }

    /**
     * No-op here; subclasses override it to load and show ratings.
     */
    public void setReviews(Product product, ReviewService reviewService) {
    }

    public void setPriceInfo(boolean isInFreeTrial) {
    }
}
