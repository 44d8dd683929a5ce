/*
 * Pages through product detail screens. Each page is inflated with a layout and holder chosen by
 * the product's kind: trial kit, bundle, subscription or any other product. Holders are kept in a
 * map by product id and trimmed in saveHolder to the current page and two neighbours in the paging
 * direction; setProducts and scrollToTop act only on those kept holders. The pager's Context must
 * implement ScrollViewWithListener.OnScrollListener, because every new page registers it as its
 * scroll listener.
 */
package com.elbevia.app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elbevia.app.R;
import com.elbevia.app.data.entity.products.Product;
import com.elbevia.app.data.entity.products.ProductType;
import com.elbevia.app.data.entity.storefront.StorefrontPageSection;
import com.elbevia.app.domain.interactors.products.ProductUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;
import com.elbevia.app.service.ReviewService;
import com.elbevia.app.ui.holders.product_page.BaseHolder;
import com.elbevia.app.ui.holders.product_page.BundleDetailsHolder;
import com.elbevia.app.ui.holders.product_page.ProductDetailsHolder;
import com.elbevia.app.ui.holders.product_page.RazorDetailsHolder;
import com.elbevia.app.ui.holders.product_page.TrialKitDetailsHolder;
import com.elbevia.app.ui.views.ScrollViewWithListener;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

public class ProductsPagerAdapter extends BasePagerAdapter {

    public interface FullSizeListener {
        void onFullSizeClicked(Product product);
    }

    /**
     * Holders by product id. Products that share an id share one entry, and the later holder
     * replaces the earlier one.
     */
    private final HashMap<Long, BaseHolder> holders = new HashMap<>();

    /**
     * Each bundle, subscription and other product holder gets the next number from 20 upward;
     * trial kit holders take none.
     */
    private int containerCounter = 20;

    private List<Product> products;
    private ReviewService reviewService;
    private boolean isPlanUser;
    private StorefrontPageSection storefrontPageSection;
    /**
     * Index of the last created page. Starting at -1 makes the first page count as moving forward.
     */
    private int previousCreatedPosition = -1;
    private ProductUseCase productUseCase;
    private PlanUseCase planUseCase;
    private FullSizeListener fullSizeListener;
    private Function1<Product,Unit> onAddClickListener;



    public ProductsPagerAdapter(List<Product> products,
                                ReviewService reviewService,
                                ProductUseCase productUseCase,
                                PlanUseCase planUseCase,
                                boolean isPlanUser,
                                StorefrontPageSection storefrontPageSection) {
        super();
        this.products = products;
        this.reviewService = reviewService;
        this.productUseCase = productUseCase;
        this.planUseCase = planUseCase;

        this.isPlanUser = isPlanUser;
        this.storefrontPageSection = storefrontPageSection;
    }

    /**
     * Swaps the list without notifying the pager. It then refreshes price info on the kept holders
     * and passes the current add listener to subscription holders, which reaches holders built
     * before setOnAddClickListener was called.
     */
    public void setProducts(List<Product> products) {
        this.products = products;
        for(BaseHolder holder : holders.values()){
            holder.setPriceInfo(isPlanUser);
            if(holder instanceof RazorDetailsHolder) {
                ((RazorDetailsHolder) holder).setOnAddProductClickListener(onAddClickListener);
            }
        }
    }

    /**
     * It is called without a null check when a trial kit lookup succeeds, so it must be set before
     * such a lookup completes.
     */
    public void setFullSizeListener(FullSizeListener fullSizeListener) {
        this.fullSizeListener = fullSizeListener;
    }

    public void setOnAddClickListener(Function1<Product, Unit> onAddClickListener) {
        this.onAddClickListener = onAddClickListener;
    }

    @Override
    protected Object getItem(int position) {
        return products.get(position);
    }

    public void scrollToTop() {
        for(BaseHolder holder : holders.values()) {
            holder.getScrollView().smoothScrollTo(0, 0);
        }
    }

    @Override
    protected View getView(Object object, View convertView, ViewGroup parent) {
        Product product = (Product) object;
        BaseHolder holder;
        // The base adapter always passes null here, so every page builds a new holder.
        if(convertView == null) {
            if(product.isTrialKit()) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_page_trial_kit, parent, false);
                // The trial kit callback loads the full product by id and hands it to
                // fullSizeListener, logging any error; null is its Unit result.
                holder = new TrialKitDetailsHolder(convertView, productId -> {
                    productUseCase.getProduct(productId)
                            .subscribe(
                                    fullProduct -> fullSizeListener.onFullSizeClicked(fullProduct),
                                    e -> Timber.e(e, "Error from Rx Subscription")
                            );
                    return null;
                });
            } else if(product.getType() == ProductType.PRODUCT_BUNDLE) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_page_bundle, parent, false);
                holder = new BundleDetailsHolder(convertView, containerCounter++);
            } else if(product.getType() == ProductType.SUBSCRIPTION) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_page_razor, parent, false);
                holder = new RazorDetailsHolder(convertView, containerCounter++);
                ((RazorDetailsHolder)holder).setOnAddProductClickListener(this.onAddClickListener);
            } else {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_page_details, parent, false);
                holder = new ProductDetailsHolder(convertView, containerCounter++);
            }
            // Casting the host Context throws ClassCastException when it does not implement the
            // scroll listener.
            holder.getScrollView().addScrollListener((ScrollViewWithListener.OnScrollListener)parent.getContext());
            convertView.setTag(holder);
            saveHolder(product, holder);
        } else {
            holder = (ProductDetailsHolder) convertView.getTag();
        }

        // Runs for every page, filling the holder with the product, plan pricing, storefront
        // section and reviews.
        holder.setup(product, productUseCase, isPlanUser, storefrontPageSection);
        holder.setReviews(product, reviewService);
        return convertView;
    }

    private void saveHolder(Product product, BaseHolder holder) {
        holders.put(product.getProductId(), holder);
        // Example with products A to F: moving from index 2 to index 3 sets forward and keeps B, C
        // and D; moving back from 3 to 2 keeps C, D and E. Staying on the same index counts as
        // backward.
        int forward = 0;
        int currentIndex = products.indexOf(product);
        if(currentIndex > previousCreatedPosition) forward = 1;
        previousCreatedPosition = currentIndex;
        int listedIndex;

        // keep only the holders of the current page and up to two pages behind it in the paging direction
        for (Product listedProduct : products){
            // indexOf matches by equals and returns the first match, so equal products share one
            // index.
            listedIndex = products.indexOf(listedProduct);
            if (forward == 1 && currentIndex - listedIndex <= 2 && currentIndex - listedIndex >= 0) continue;
            if (forward == 0 && currentIndex - listedIndex >= -2 && currentIndex - listedIndex <= 0) continue;
            holders.remove(listedProduct.getProductId());
        }

    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public float getPageWidth(int position) {
        // Each page is 1.2 times the pager's width.
        return 1.2F;
    }
}
