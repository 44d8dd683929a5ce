/*
 * Builds a brand page list: an optional filter row on top, the non-bundle products, a bundle
 * header when both kinds exist, the bundles, and always one footer last. setBrand must run before
 * rows are bound, since it supplies the view model, the list and the counts from init; until then
 * getItemCount is 0. getItemViewType maps positions to row types, onBindViewHolder maps them back
 * to list indexes, and holders report clicks, add actions and filter choices through the three
 * subjects.
 */
package com.elbevia.app.ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Stream;
import com.elbevia.app.R;
import com.elbevia.app.data.entity.products.Filter;
import com.elbevia.app.data.entity.products.Product;
import com.elbevia.app.data.entity.products.ProductType;
import com.elbevia.app.service.ReviewService;
import com.elbevia.app.ui.holders.brand_page.BaseHolder;
import com.elbevia.app.ui.holders.brand_page.BrandFooterHolder;
import com.elbevia.app.ui.holders.brand_page.BundleHolder;
import com.elbevia.app.ui.holders.brand_page.FiltersHolder;
import com.elbevia.app.ui.holders.brand_page.ProductHolder;
import com.elbevia.app.ui.holders.brand_page.TrialKitHolder;
import com.elbevia.app.ui.viewmodel.BrandViewModel;

import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<BaseHolder> {

    /**
     * Row view types. Only BUNDLE_HEADER_TYPE gets a plain BaseHolder, and onBindViewHolder binds
     * nothing for it.
     */
    private static final int FILTER_TYPE = 1;
    private static final int PRODUCT_TYPE = 2;
    private static final int FOOTER_TYPE = 3;
    private static final int BUNDLE_HEADER_TYPE = 4;
    private static final int BUNDLE_TYPE = 5;
    private static final int TRIAL_KIT_TYPE = 6;

    /**
     * These subjects are handed to the product, bundle, trial kit and filter holders. A
     * PublishSubject passes events only to observers subscribed at that moment, so callers
     * subscribe through the getters before rows are shown.
     */
    private PublishSubject<Product> addProductSubject;
    private PublishSubject<Product> productClickSubject;
    private PublishSubject<Filter> filterClickSubject;

    private List<Product> products;
    private BrandViewModel brandViewModel;
    private ReviewService reviewService;

    /**
     * init sets these from the current list. refresh does not call init, so a list given to
     * refresh is expected to keep the same number of bundles and non-bundles.
     */
    private int bundlesCount;
    private int productsCount;

    private boolean showFilters;

    public ProductAdapter(ReviewService reviewService) {
        addProductSubject = PublishSubject.create();
        productClickSubject = PublishSubject.create();
        filterClickSubject = PublishSubject.create();
        showFilters = false;

        this.reviewService = reviewService;
    }

    public void setBrand(BrandViewModel brandViewModel) {
        this.brandViewModel = brandViewModel;
        this.products = brandViewModel.getProducts();
        init();
        notifyDataSetChanged();
    }

    public void refresh(List<Product> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    private void init() {
        bundlesCount = (int) Stream.of(products)
                .filter(p -> p.getType() == ProductType.PRODUCT_BUNDLE)
                .count();
        // Trial kits and every other non-bundle type count as products here.
        productsCount = products.size() - bundlesCount;
    }

    public void showFilters() {
        showFilters = true;
        notifyDataSetChanged();
    }

    public void hideFilters() {
        showFilters = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // When bundles exist, every position below productsCount is bound as a product, so all
        // non-bundles must come before the bundles in the list. Example with filters, 3 products
        // and 2 bundles (8 rows): 0 filter, 1 to 3 products, 4 header, 5 and 6 bundles, 7 footer.
        if(showFilters) {
            if (position == 0) {
                return FILTER_TYPE;
            }
            if (bundlesCount > 0) {
                if (position < productsCount + 1) {
                    return PRODUCT_TYPE;
                } else {
                    if (showBundlesHeader()) {
                        if (position == productsCount + 1) {
                            return BUNDLE_HEADER_TYPE;
                        }
                        if (position > productsCount + 1 && position < products.size() + 2) {
                            return BUNDLE_TYPE;
                        }
                    } else {
                        // There is no header when the list holds only bundles. With filters and 2
                        // bundles, rows 1 and 2 are bundles and row 3 is the footer.
                        if (position > productsCount && position < products.size() + 1) {
                            return BUNDLE_TYPE;
                        }
                    }
                    return FOOTER_TYPE;
                }
            } else if (position == products.size() + 1) {
                return FOOTER_TYPE;
            } else if (products.get(position - 1).getType() == ProductType.TRIAL_KIT) {
                return TRIAL_KIT_TYPE;
            } else {
                return PRODUCT_TYPE;
            }
        } else {
            // Same layout one row higher: 3 products and 2 bundles give 0 to 2 products, 3 header,
            // 4 and 5 bundles, 6 footer.
            if (bundlesCount > 0) {
                if (position < productsCount) {
                    return PRODUCT_TYPE;
                }
                if (showBundlesHeader()) {
                    if (position == productsCount) {
                        return BUNDLE_HEADER_TYPE;
                    }
                    if (position > productsCount && position < products.size() + 1) {
                        return BUNDLE_TYPE;
                    }
                } else {
                    if (position >= productsCount && position < products.size()) {
                        return BUNDLE_TYPE;
                    }
                }
                return FOOTER_TYPE;
            } else {
                if (position == products.size()) {
                    return FOOTER_TYPE;
                }
                if (products.get(position).getType() == ProductType.TRIAL_KIT) {
                    return TRIAL_KIT_TYPE;
                }
                return PRODUCT_TYPE;
            }
        }
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == BUNDLE_HEADER_TYPE) {
            return new BaseHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_base, parent, false));
        } else if(viewType == FOOTER_TYPE) {
            return new BrandFooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_footer, parent, false));
        } else if(viewType == BUNDLE_TYPE) {
            return new BundleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_bundle, parent, false));
        } else if(viewType == TRIAL_KIT_TYPE) {
            return new TrialKitHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trial_kit, parent, false));
        } else if(viewType == FILTER_TYPE) {
            return new FiltersHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filters, parent, false));
        } else {
            return new ProductHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        // offsetPosition turns an adapter position into a list index once the filter row is
        // skipped.
        int filterOffset = showFilters ? 1 : 0;
        int offsetPosition = position - filterOffset;
        if(getItemViewType(position) == FOOTER_TYPE) {
            ((BrandFooterHolder) holder).setup(brandViewModel);
        } else if(getItemViewType(position) == BUNDLE_TYPE) {
            // Bundle rows also skip the header. With filters, 3 products and 2 bundles, position 5
            // gives offsetPosition 4 and index 3, the first bundle.
            int index = offsetPosition - (showBundlesHeader() ? 1 : 0);
            ((BundleHolder) holder).setup(products.get(index), productClickSubject, addProductSubject, brandViewModel.isPlanUser());
        } else if(getItemViewType(position) == PRODUCT_TYPE) {
            ((ProductHolder) holder).setup(products.get(offsetPosition), productClickSubject, addProductSubject, reviewService, brandViewModel.isPlanUser(), brandViewModel.getStorefrontPageSection());
        } else if(getItemViewType(position) == TRIAL_KIT_TYPE) {
            ((TrialKitHolder) holder).setup(products.get(offsetPosition), productClickSubject, addProductSubject, brandViewModel.isPlanUser());
        } else if(getItemViewType(position) == FILTER_TYPE) {
            ((FiltersHolder) holder).setup(brandViewModel, filterClickSubject);
        }
    }

    /**
     * A header separates two groups, so it appears only when both bundles and non-bundles exist.
     */
    private boolean showBundlesHeader() {
        return bundlesCount > 0 && productsCount > 0;
    }

    @Override
    public int getItemCount() {
        if(products == null) {
            return 0;
        }
        int offset = 0;
        if(showBundlesHeader()) {
            offset++;
        }
        if(showFilters) {
            offset++;
        }
        // The +1 is the footer row, present even for an empty list. For example, 3 products, 2
        // bundles and filters give 5 + 2 + 1 = 8.
        return products.size() + offset + 1;
    }

    /**
     * Clears and refills the current list object instead of replacing it, so that list must be
     * mutable. The chosen filter is stored on the view model, and init recomputes the counts
     * before the redraw.
     */
    public void onProductsFiltered(List<Product> filteredProducts, Filter selectedFilter) {
        this.products.clear();
        this.products.addAll(filteredProducts);
        this.brandViewModel.setSelectedFilter(selectedFilter);
        init();
        notifyDataSetChanged();
    }

    public PublishSubject<Product> getAddProductSubject() {
        return addProductSubject;
    }

    public PublishSubject<Product> getProductClickSubject() {
        return productClickSubject;
    }

    public PublishSubject<Filter> getFilterClickSubject() {
        return filterClickSubject;
    }
}
