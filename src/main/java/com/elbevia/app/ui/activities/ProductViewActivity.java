/*
 * Shows one brand's products as a swipeable pager with one tab per product, an add-to-box button
 * and a brand switcher in the toolbar. onCreate works out the brand and product ids from the
 * intent extras or from a web link. It then calls init, which loads the brand and the storefront
 * page and hands them to loadProducts. loadProducts colours the header, fetches the products with
 * plan pricing and, on a first load, builds the adapter and the tabs through showProducts. The
 * selected tab, the pager page and the product field are kept in step, and each change also
 * updates the add button, analytics and app indexing. Adding to the box goes through
 * boxItemCountPresenter, and its success callback either reloads prices or shows a modal.
 */
package com.elbevia.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbevia.app.App;
import com.elbevia.app.R;
import com.elbevia.app.analytics.AnalyticsManager;
import com.elbevia.app.data.entity.products.Brand;
import com.elbevia.app.data.entity.products.BrandWood;
import com.elbevia.app.data.entity.products.Filter;
import com.elbevia.app.data.entity.products.Product;
import com.elbevia.app.data.entity.products.mapper.BrandWoodMapper;
import com.elbevia.app.data.entity.storefront.StorefrontPage;
import com.elbevia.app.data.entity.storefront.StorefrontPageSection;
import com.elbevia.app.di.component.store.DaggerProductsComponent;
import com.elbevia.app.domain.entity.boxes.BoxItem;
import com.elbevia.app.domain.interactors.RateUsUseCase;
import com.elbevia.app.domain.interactors.StarterSetUseCase;
import com.elbevia.app.domain.interactors.boxes.GetSelectedBladeUseCase;
import com.elbevia.app.domain.interactors.products.BrandsUseCase;
import com.elbevia.app.domain.interactors.products.FilterProductsUseCase;
import com.elbevia.app.domain.interactors.products.ProductUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;
import com.elbevia.app.domain.interactors.users.AppFlowUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.presentation.boxes.presenters.ChangeBoxItemCountWithOtherPresenter;
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountView;
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountWithOtherHelper;
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountWithOtherView;
import com.elbevia.app.service.ReviewService;
import com.elbevia.app.shop.DSCShop;
import com.elbevia.app.ui.BaseActivity;
import com.elbevia.app.ui.DialogFactory;
import com.elbevia.app.ui.ModalFactory;
import com.elbevia.app.ui.adapters.ProductsPagerAdapter;
import com.elbevia.app.ui.presenters.ProductPresenter;
import com.elbevia.app.ui.views.AddButtonWithPrice;
import com.elbevia.app.ui.views.BoxCircleView;
import com.elbevia.app.ui.views.CustomViewPager;
import com.elbevia.app.ui.views.ProductView;
import com.elbevia.app.ui.views.ScrollViewWithListener;
import com.elbevia.app.ui.views.modal.MemberBoxConfirmationModal;
import com.elbevia.app.ui.views.modal.RateUsModal;
import com.elbevia.app.ui.views.modal.SpinnerModal;
import com.elbevia.app.utils.ContextExtKt;
import com.elbevia.app.utils.ImageUtil;
import com.elbevia.app.utils.NavigationUtils;
import com.elbevia.app.utils.SkuUtil;
import com.elbevia.app.utils.StringExtKt;
import com.elbevia.app.utils.UIUtils;
import com.elbevia.app.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.kotlin.MaybesKt;
import io.reactivex.rxjava3.kotlin.SinglesKt;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ProductViewActivity extends BaseDrawerActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener,
        ChangeBoxItemCountWithOtherHelper.HelperListener,
        BaseActivity.ToolbarProvider,
        ProductView,
        ScrollViewWithListener.OnScrollListener,
        SpinnerModal.SpinnerSelectionListener,
        TabLayout.OnTabSelectedListener {

    /**
     * Base for the app-indexing links: startIndex and stopIndex append a product slug to it.
     */
    private Uri baseIndexingUri;

    @BindView(R.id.pager)
    protected CustomViewPager viewPager;

    @BindView(R.id.tabLayout)
    protected TabLayout tabLayout;

    @BindView(R.id.toolbar_shadow)
    protected View toolbarShadow;

    @BindView(R.id.toolbar_tab_separator)
    protected View tbarTabSeparator;

    @BindView(R.id.header)
    protected RelativeLayout header;

    @BindView(R.id.spinner_modal)
    protected SpinnerModal spinnerModal;

    @BindView(R.id.spinner_text)
    protected TextView spinnerText;

    @BindView(R.id.addButton)
    protected AddButtonWithPrice addButton;

    @BindView(R.id.addbutton_container)
    protected View addButtonContainer;

    @BindView(R.id.box_count)
    protected BoxCircleView boxCircleView;

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.appbar_overlay)
    protected SimpleDraweeView appBarOverlay;

    @BindView(R.id.appBarLayout)
    protected AppBarLayout appbarLayout;

    /**
     * Shown products, in the same order as the pager pages and the tabs, so a tab position or a
     * pager position indexes straight into it. loadProducts replaces it on every load.
     */
    protected List<Product> products = new ArrayList<>();

    protected BrandsUseCase brandsUseCase;

    protected ProductUseCase productUseCase;

    protected FilterProductsUseCase filterProductsUseCase;

    private ProductsPagerAdapter productsPagerAdapter;

    protected ProductPresenter presenter;

    protected CustomerUseCase customerUseCase;

    protected PlanUseCase planUseCase;

    /**
     * Product behind the current tab. It is set by a deep link, by showProducts and by
     * onTabSelected. setAddButtonPrice reads its sold-out state.
     */
    private Product product;

    /**
     * Vertical scroll offset in pixels at which the tabs slide out of view. It is set in init from
     * a layout dimension minus the toolbar height.
     */
    private float tabsScrollStartPoint;

    protected ChangeBoxItemCountWithOtherPresenter boxItemCountPresenter;

    protected GetSelectedBladeUseCase getSelectedBladeUseCase;

    protected AppFlowUseCase appFlowUseCase;

    protected GetUserInfoUseCase getUserInfoUseCase;

    protected StarterSetUseCase starterSetUseCase;

    protected ReviewService reviewService;

    protected RateUsUseCase rateUsUseCase;

    /**
     * Set in init before setupSpinner and loadProducts run, because both of them read its
     * sections.
     */
    protected StorefrontPage storefrontPage;

    /**
     * Created in init. It stays null when the activity finishes before init, which is why
     * onDestroy checks it.
     */
    private ChangeBoxItemCountWithOtherHelper boxItemCountHelper;

    private GoogleApiClient googleApiClient;

    /**
     * True while the tabs are shown in place. onScrolled uses it to run the hide or show animation
     * only once per crossing.
     */
    private boolean tabsInPlace = true;

    /**
     * False when a brand has one product or none. The tabs are then hidden and onScrolled skips
     * the tab animation.
     */
    private boolean tabsVisible = true;

    /**
     * -1 until it is read from the intent or a deep link, or set when the brand changes from the
     * spinner. A later reload after an add-to-box uses it.
     */
    private long brandId = -1;

    /**
     * -1 means no product was asked for. init then goes back to the storefront, while showProducts
     * treats -1 as "select the first product".
     */
    private long productId = -1;

    /**
     * Holds the subscriptions that onDestroy disposes. The onStart product lookup and the modal
     * button streams are not added to it.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Opens the screen for a known product. Its brand and product ids and an optional filter
     * become the extras that onCreate and getProducts read.
     */
    public static void start(Context context, Product product, Filter filter) {
        Intent i = new Intent(context, ProductViewActivity.class);
        i.putExtra("brand_id", product.getBrandId());
        i.putExtra("product_id", product.getProductId());
        i.putExtra("filter", filter);
        context.startActivity(i);
    }

    /**
     * Same as the other start method, but takes raw ids. A product id of -1 makes init send the
     * user to the storefront.
     */
    public static void start(Context context, long brandId, long productId, Filter filter) {
        Intent i = new Intent(context, ProductViewActivity.class);
        i.putExtra("brand_id", brandId);
        i.putExtra("product_id", productId);
        i.putExtra("filter", filter);
        context.startActivity(i);
    }

    /**
     * Builds the component and the toolbar, then takes one of two paths. An intent with a data
     * string is a web link that must be resolved first; any other intent carries the ids as
     * extras. init runs only after the ids are known.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DaggerProductsComponent.builder()
                .dataLayerComponent(((App)getApplication()).getDataLayerComponent())
                .build()
                .inject(this);
        // For a product with the slug "x", the indexed link becomes this base with "x" appended as
        // one more path segment.
        baseIndexingUri = Uri.parse(
                "android-app://"
                + getPackageName()
                + "/https/www.razorshop.example/our-products/");
        this.googleApiClient = new GoogleApiClient.Builder(this).addApi(AppIndex.APP_INDEX_API).build();

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24px);
        }

        //coming here from web?
        String uriPath = this.getIntent().getDataString();

        // An intent with a data string but an action other than ACTION_VIEW is not handled, and
        // the screen closes straight away.
        if (uriPath != null) {
            if (!Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                finish();
                return;
            }

            //remove unwanted stuff
            uriPath = uriPath.replace("https://www.razorshop.example/our-products/", "");

            //remove trailing query
            if (uriPath.indexOf('?') != -1) {
                // Drops the query, so "brand/product?src=a" becomes "brand/product" before it is
                // split.
                uriPath = uriPath.substring(0, uriPath.indexOf('?'));
            }

            // After the site prefix is removed, the first segment is the brand slug and the second
            // is the product slug. Any further segments are ignored.
            final String[] slugs = uriPath.split("/");

            //get slug brand
            if (slugs.length <= 1) {
                // One segment, as in "brand", opens that brand's page. No segments at all open the
                // storefront. This screen closes in both cases.
                if (slugs.length == 1) {
                    BrandActivity.Companion.start(this, slugs[0]);
                } else {
                    MainActivity.startActivity(this, "storefront");
                }
                finish();
                return;
            }

            // For "brand/product" this is "product". The product lookup then supplies the brand
            // id, so the brand segment itself is not used here.
            final String productSlug = slugs[1];

            final Single<Product> productSingle =
                productUseCase.getProductBySlug(productSlug);

            // The loader shows while the product is fetched on the io scheduler. The result comes
            // back on the main thread, so init can touch views.
            compositeDisposable.add(productSingle.
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    doOnSubscribe(d -> showLoader()).
                    doAfterTerminate(() -> hideLoader()).
                    subscribe(productFromWeb -> {
                        // Storing the product also lets onStart track it without a second lookup.
                        product = productFromWeb;
                        this.productId = product.getProductId();
                        this.brandId = product.getBrandId();
                        init();
                    }, e -> {
                        // A failed lookup sends the user to the storefront and closes this screen
                        // instead of showing an empty pager.
                        Timber.d(e, "Error from Rx subscription");
                        MainActivity.startActivity(this, "storefront");
                        finish();
                    }));
        } else {
            // Missing extras leave both ids at -1, and init then redirects to the storefront.
            brandId = getIntent().getLongExtra("brand_id", -1);
            productId = getIntent().getLongExtra("product_id", -1);
            init();
        }
    }

    /**
     * Needs productId and brandId to be set. It starts the brand and storefront load, sets up the
     * pager geometry, the tabs and their listeners, and binds both presenters. The load's result
     * later drives setupSpinner and loadProducts.
     */
    private void init() {
        // The -1 sentinel from the start methods or missing extras returns to the storefront
        // fragment with CLEAR_TOP, and this screen closes.
        if (productId == -1) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("MainActivity.Extra.Fragment", "storefront");
            startActivity(intent);
            finish();
            return;
        }

        // Both singles are zipped below, because the spinner and the first product load need the
        // brand and the storefront page at the same time.
        Single<Brand> brand = brandsUseCase.getBrandById(brandId);
        Single<StorefrontPage> storefrontPage = brandsUseCase.getStorefrontPage();

        // The storefront page is stored before setupSpinner and loadProducts run, since both read
        // the field.
        compositeDisposable.add(
            SinglesKt.zipWith(brand, storefrontPage, Pair::new).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(res -> {
                    this.storefrontPage = res.second;
                    setupSpinner(res.first.getSlug());
                    loadProducts(true, res.first, true);
                }, e -> Timber.e(e, "Error while fetching brand")));

        // Makes the pager 1.4 screen widths wide and shifts it left by a quarter screen. On a 1080
        // px screen that gives a width of 1512 px and a left margin of -270 px, so neighbouring
        // pages can show at the edges.
        RelativeLayout.LayoutParams viewPagerParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        viewPagerParams.width = (int) (UIUtils.getScreenWidth(this) * 1.4);
        viewPagerParams.leftMargin = (int) (UIUtils.getScreenWidth(this) * -0.25);
        viewPager.setLayoutParams(viewPagerParams);

        // For example, a 320 px top margin with a 168 px toolbar puts the point where the tabs
        // hide at a scroll offset of 152 px.
        tabsScrollStartPoint = getResources().getDimensionPixelSize(R.dimen.viewpager_margin_top) - UIUtils.getToolbarHeight(this);
        spinnerModal.setSelectionListener(this);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.addOnTabSelectedListener(this);
        // The tab layout's own page listener keeps the selected tab in step with swipes. The
        // activity's listener, added next, handles analytics.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.addOnPageChangeListener(this);

        // The helper is the view side of the box-count presenter and calls back into this activity
        // through the listener. setAlive(false) in onDestroy is its counterpart.
        boxItemCountHelper = new ChangeBoxItemCountWithOtherHelper(this, boxItemCountPresenter, getSupportFragmentManager());
        boxItemCountHelper.setListener(this);
        boxItemCountPresenter.bindView(boxItemCountHelper);
        boxItemCountHelper.setAlive(true);
        // Bound last, after the views it drives are configured.
        presenter.bindView(this);
    }

    /**
     * Sends a page view that depends on whether the product is a bundle. A null product sends
     * nothing.
     */
    private void trackProductDetails(Product product) {
        if (product != null) {
            if (product.isBundle()) {
                AnalyticsManager.trackPage("product_bundle_detail");
            } else {
                AnalyticsManager.trackPage("product_detail");
            }
        }
    }


    /**
     * Disposes the subscriptions first, so no pending callback touches views that are going away,
     * and then releases both presenters and the helper.
     */
    @Override
    protected void onDestroy() {
        compositeDisposable.dispose();
        presenter.onViewDestroyed();
        boxItemCountPresenter.onViewDestroyed();
        // The helper is null when init never ran, as with a deep link that redirected or a failed
        // product lookup.
        if (boxItemCountHelper != null) {
            boxItemCountHelper.setListener(null);
            boxItemCountHelper.setAlive(false);
        }
        super.onDestroy();
    }

    /**
     * Connects the client and starts an app-indexing view action for the product at this pager
     * position. stopIndex ends it with a matching action built the same way.
     */
    private void startIndex(int position) {
        googleApiClient.connect();
        Product product = products.get(position);
        Action viewAction = Action
                .newAction(
                        Action.TYPE_VIEW,
                        product.getName(),
                        baseIndexingUri.buildUpon().appendPath(product.getSlug()).build());
        AppIndex.AppIndexApi.start(googleApiClient, viewAction);
    }

    /**
     * Ends the indexing action for this position and disconnects. It returns early while no
     * products are loaded, as in an onStop before the first load finishes.
     */
    private void stopIndex(int position) {
        if (products.isEmpty()) {
            return;
        }
        Product product = products.get(position);
        Action viewAction = Action
                .newAction(
                        Action.TYPE_VIEW,
                        product.getName(),
                        baseIndexingUri.buildUpon().appendPath(product.getSlug()).build());
        AppIndex.AppIndexApi.end(googleApiClient, viewAction);
        googleApiClient.disconnect();
    }

    /**
     * Tracks the product page on every start. When no product object is held yet, it first fetches
     * one by id through the presenter.
     */
    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
        // The product is still null on the extras path, because showProducts sets it only after
        // the asynchronous load.
        if (this.product == null) {
            presenter.getProductById(productId).subscribe(this::trackProductDetails, Timber::e);
        } else {
            trackProductDetails(product);
        }
    }


    /**
     * The indexing for the visible page is ended before the activity stops.
     */
    @Override
    protected void onStop() {
        stopIndex(viewPager.getCurrentItem());
        super.onStop();
    }

    /**
     * Fetches the brand's products with plan pricing and shows them. With firstTime true it also
     * recolours the header and rebuilds the adapter and tabs. With firstTime false it only swaps
     * the adapter's products and refreshes the add button. applyFilters decides whether the
     * intent's filter extra may be used.
     */
    protected void loadProducts(boolean applyFilters,
            Brand brand,
            boolean firstTime) {

        // The storefront section whose identifier matches the brand slug supplies the page
        // colours. When there is none, the header styling is skipped.
        final StorefrontPageSection storefrontSection = storefrontPage.getSection(brand.getSlug());
        // getSelectedTabPosition returns -1 when no tab is selected, so the result is clamped to
        // 0.
        final int selectedTab = Math.max(tabLayout.getSelectedTabPosition(), 0);

        // The header is restyled only when tabs and the adapter are about to be rebuilt. A
        // price-only reload keeps the current look.
        if (firstTime && storefrontSection != null) {
            final int pageTextColor = Color.parseColor(storefrontSection.pageTextColor());
            float toolbarShadowAlpha = 1.0f;
            // These three brand slugs get a half-transparent toolbar shadow. Every other brand
            // gets a fully opaque one.
            if (StringExtKt.equalsAny(brand.getSlug(), "blades", "fresh-blades", "trial-kits")) {
                toolbarShadowAlpha = 0.5f;
            }
            toolbarShadow.setAlpha(toolbarShadowAlpha);

            colorizeActionBar(
                    this,
                    Color.parseColor(storefrontSection.pageHeaderColorOrPageColor()),
                    pageTextColor,
                    spinnerModal.getBrandContainer(),
                    tabLayout);

            spinnerModal.setSpinnerItemTextColor(Color.parseColor(storefrontSection.pageTextColor()));

            // A brand that already carries its wood data is applied directly. Otherwise the brand
            // page is fetched and its master-asset wood is mapped, and a missing page or asset
            // leaves null for applyBrandWood to handle.
            final BrandWood brandWood = brand.getBrandWood();
            if (brandWood == null) {
                compositeDisposable.add(brandsUseCase.getBrandPage(brand.getSlug())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(brandPage -> {
                        BrandWood bw = null;
                        if (brandPage != null && brandPage.getMasterAssets() != null) {
                            bw = BrandWoodMapper.INSTANCE.map(brandPage.getMasterAssets().getWood());
                        }
                        applyBrandWood(bw, storefrontSection);
                    }, e -> Timber.e(e, "Error while fetching brand page")));
            } else {
                applyBrandWood(brandWood, storefrontSection);
            }

            // The old brand's tabs are cleared here, and showProducts later adds the new ones.
            tabLayout.removeAllTabs();
            tabLayout.setSelectedTabIndicatorColor(pageTextColor);
            tbarTabSeparator.setBackgroundColor(Color.parseColor(  storefrontSection.pageHeaderColorOrPageColor() ));
        }

        // Loads the plan-active and plan-user flags together. The result is a pair of the
        // plan-user flag and the product list, and showProducts later needs that flag.
        compositeDisposable.add(Single.zip(planUseCase.isPlanActive(), customerUseCase.isPlanUser(), Pair::new)
            .doOnSubscribe(d -> showLoader())
            .flatMapMaybe(res -> {
                // With an active plan the products are zipped with the first plan and repriced for
                // it. If getFirstPlan completes empty, the zip completes empty and neither
                // subscribe callback runs.
                if (res.first) {
                    return MaybesKt.zipWith(getProducts(brand, applyFilters).toMaybe(), planUseCase.getFirstPlan(), Pair::new).flatMapSingle(productsAndPlan ->
                        planUseCase.getPriceProductsIfAdded(productsAndPlan.second, productsAndPlan.first).map(prod -> new Pair<>(res.second, prod))
                    );
                } else {
                    // Without an active plan the products keep their own prices.
                    return getProducts(brand, applyFilters).toMaybe().map(prod -> new Pair<>(res.second, prod));
                }
            })
            .doAfterTerminate(this::hideLoader)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> {
                        // A fresh copy replaces the field, so any adapter built later in
                        // showProducts receives this list.
                        products.clear();
                        products = new ArrayList<>(result.second);

                        // The first load builds the pager and tabs. Later loads reuse them, and
                        // the add button is refreshed for the tab that was selected when this load
                        // began.
                        if (firstTime) {
                            showProducts(result.second, storefrontSection, result.first);
                        } else {
                            productsPagerAdapter.setProducts(result.second);
                            setUpAddButton(products.get(selectedTab));
                        }
                    },
                    e -> {
                        Timber.e(e, "Error when fetching products");
                        showError(e);
                    }));
    }

    /**
     * Chooses the header background. With master assets on and wood present, the wood pattern and
     * a dark-to-light gradient are used. With master assets on, no wood and the fallback off, a
     * null pattern URL and a white-to-black gradient are used. In every other case the section's
     * own wood image is used.
     */
    protected void applyBrandWood(BrandWood brandWood, final StorefrontPageSection storefrontSection) {
        if (DSCShop.useMasterAssets() && (brandWood != null || !DSCShop.useMasterAssetsFallback())) {

            String patternURL = null;
            if (brandWood != null) patternURL = brandWood.getPatternImageUrl();
            Uri uri = ImageUtil.prepareWoodBGImageUri(patternURL);
            setAppBarOverlayURI(uri);

            final int darkColor = Color.parseColor(brandWood == null ? "#FFFFFF" : brandWood.getDarkColor());
            final int lightColor = Color.parseColor(brandWood == null ? "#000000" : brandWood.getLightColor());
            GradientDrawable gradientDrawable =
                    new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { darkColor, lightColor });
            setAppBarOverlayBackground(gradientDrawable);
        } else {
            Uri uri = Utils.getWoodBackgroundUri(storefrontSection.getIdentifier());
            setAppBarOverlayURI(uri);
        }
    }

    /**
     * Null-checked, so a late callback after the views are gone does nothing.
     */
    private void setAppBarOverlayURI(Uri uri) {
        SimpleDraweeView view = appBarOverlay;
        if (view != null) {
            view.setImageURI(uri);
        }
    }

    private void setAppBarOverlayBackground(Drawable drawable) {
        SimpleDraweeView view = appBarOverlay;
        if (view != null) {
            view.setBackground(drawable);
        }
    }

    /**
     * Picks the product source. A filter extra is used only when applyFilters is true. The
     * "blades" slug loads a fixed SKU list, and any other brand loads its product set by slug.
     * Brand switches and reloads after an add-to-box pass false, so they ignore the filter.
     */
    private Single<List<Product>> getProducts(Brand brand, boolean applyFilters) {
        Filter filter = getIntent().getParcelableExtra("filter");
        if (applyFilters && filter != null) {
            return filterProductsUseCase.filterProducts(filter);
        } else if (brand.getSlug().equals("blades")) {
            return productUseCase.getProductsBySku(SkuUtil.INSTANCE.getDORCO_SUBSCRIPTION_SKUS());
        } else {
            return productUseCase.getProductSet(brand.getSlug());
        }
    }

    /**
     * Colours the toolbar controls, creates the adapter and one tab per product, then selects the
     * product given by productId, or the first product when productId is -1. The adapter reads the
     * products field, not this parameter, and loadProducts fills both with the same items.
     */
    protected void showProducts(List<Product> products,
                                final StorefrontPageSection storefrontSection,
                                final boolean isPlanUser) {
        final int pageTextColor = Color.parseColor(storefrontSection.pageTextColor());
        spinnerText.setTextColor(pageTextColor);
        ImageView spinnerCarretTbar = toolbar.findViewById(R.id.spinner_carrot);
        spinnerCarretTbar.setColorFilter(pageTextColor);
        ImageView boxTbar = boxCircleView.findViewById(R.id.box_icon);
        boxTbar.setColorFilter(pageTextColor);
        // True is passed whenever the section's text colour type is anything but "light".
        lightenStatusBarIcons(!storefrontSection.getPageTextColorType().equals("light"));

        // The adapter must be set before the tabs are added, because adding a selected tab calls
        // onTabSelected, which uses the adapter and the products field.
        setupProductsPagerAdapter(storefrontSection, isPlanUser);
        viewPager.setAdapter(productsPagerAdapter);

        // Unselected tab text uses the main colour, or the blade colour on the "blades" section.
        int tabDefaultTextColor = ContextCompat.getColor(this, R.color.main);
        if (storefrontSection.getIdentifier().equals("blades")) {
            tabDefaultTextColor =
                    ContextCompat.getColor(this, R.color.blade_color_primary);
        }

        for (Product product : products) {
            View customTab = LayoutInflater.from(this).inflate(R.layout.brand_tab, tabLayout, false);
            TextView tabView = customTab.findViewById(R.id.tab_text);

            // The first matching state wins: pressed or selected tabs take the page text colour,
            // and the empty state set matches every other tab.
            ColorStateList tabTextColor =
                    new ColorStateList(new int[][] {
                            new int[] { android.R.attr.state_pressed},
                            new int[] { android.R.attr.state_selected},
                            new int[]{}
                    },
                            new int[] {
                                    pageTextColor,
                                    pageTextColor,
                                    tabDefaultTextColor
                            });
            tabView.setTextColor(tabTextColor);
            // Removes the words "Trial" and "Kit" from the tab label. "Trial Razor Kit" becomes "
            // Razor " and is then trimmed to "Razor".
            String tabName = product.getBasename().replace("Trial", "").replace("Kit", "").trim();
            tabView.setText(tabName);

            // Only the tab whose product id equals productId is added as selected, and that
            // selection fires onTabSelected.
            tabLayout.addTab(tabLayout.newTab().setCustomView(customTab), product.getProductId() == productId);
        }

        // A single product hides the tab bar. onScrolled then skips the tab animation.
        tabsVisible = products.size() > 1;
        tabLayout.setVisibility(tabsVisible ? View.VISIBLE : View.GONE);

        // If no product matches the requested id, the product field keeps its earlier value.
        if (productId != -1) {
            for (int i = 0; i < products.size(); i++) {
                if (products.get(i).getProductId() == productId) {
                    product = products.get(i);
                    final int index = i;
                    // Posted so that it runs after the tabs have been laid out and their positions
                    // are known.
                    tabLayout.post(() -> tabLayout.setScrollPosition(index, 0, true));
                    break;
                }
            }
        } else {
            // A brand switch resets productId to -1, so the new brand opens on its first product.
            product = products.get(0);
        }

        if (product != null) {
            setUpAddButton(product);
        }
    }

    /**
     * Wraps the products field in a new adapter. The adapter's full-size links open the light
     * page, and its add buttons go through the box presenter after a network check.
     */
    protected void setupProductsPagerAdapter(StorefrontPageSection storefrontSection, boolean isUserPlan) {
        productsPagerAdapter =
                new ProductsPagerAdapter(products,
                        reviewService,
                        productUseCase,
                        planUseCase,
                        isUserPlan,
                        storefrontSection);
        productsPagerAdapter.setFullSizeListener(product -> {
            NavigationUtils.startLightPage(this, product, ProductLightActivity.StartedFrom.TRIAL_KIT_FULL_SIZE);
        });
        // Same network guard as the main add button in onClick, but it adds the product the
        // adapter passes in rather than the one at the current page.
        productsPagerAdapter.setOnAddClickListener(product -> {
            if (ContextExtKt.isNetworkAvailable(this)) {
                boxItemCountPresenter.addToBox(product);
            } else {
                DialogFactory.showErrorDialog(getSupportFragmentManager(), getString(R.string.generic_error_network));
            }
            // The listener must return a value, and the result is not used.
            return null;
        });

    }

    @OnClick(R.id.box)
    void onBoxClick() {
        BoxActivity.start(this);
    }

    @Override
    public int getNavDrawerContentViewId() {
        return R.layout.product_view;
    }

    /**
     * Toggles the brand picker. Its top margin is fixed first so it opens below the toolbar.
     */
    @OnClick({R.id.spinner_text, R.id.spinner_carrot})
    protected void spinnerClick() {
        adjustSpinnerMargins();
        if (spinnerModal.isShowing()) {
            spinnerModal.hide();
        } else {
            spinnerModal.show();
        }
    }

    /**
     * Only ever pushes the picker down. For example, a top margin of 0 under a 168 px toolbar
     * becomes 168, and a larger margin is left as it is.
     */
    private void adjustSpinnerMargins() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) spinnerModal.getLayoutParams();
        if (layoutParams.topMargin < toolbar.getHeight()) {
            layoutParams.setMargins(0, toolbar.getHeight(), 0, 0);
            spinnerModal.setLayoutParams(layoutParams);
            spinnerModal.requestLayout();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes through onBackPressed, so an open picker closes first. The item is still
        // passed to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true when it closed the open picker. onBackPressed uses that to consume the press.
     */
    private boolean changeExtraViewsVisibility() {
        if (spinnerModal.getVisibility() == View.VISIBLE) {
            spinnerModal.hide();

            return true;
        }
        return false;
    }

    /**
     * Keeps everything in step with the new tab: resets the scroll, moves the pager, updates the
     * product field, and then sends analytics, closes the picker, starts indexing, reprices the
     * add button and tracks the impression.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        productsPagerAdapter.scrollToTop();
        viewPager.setCurrentItem(tab.getPosition(), true);
        // Relies on the tabs having been built in the same order as the products list.
        this.product = products.get(tab.getPosition());
        AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.PRODUCT_DETAILS_SHOWED,
                product.getBasename(),
                product.getBrandProductPrefix());

        changeExtraViewsVisibility();
        startIndex(tab.getPosition());
        setUpAddButton(product);
        trackProductSetImpression(product);
    }

    /**
     * Ends the indexing action of the tab that is being left. onTabSelected then starts one for
     * the new tab.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        stopIndex(tab.getPosition());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // NOP
    }

    /**
     * Hides the add button for products that are part of a blade. For all other products the shown
     * price is the plan price when a plan is active, or the original price otherwise. If the
     * plan-priced Maybe is empty, no price is set.
     */
    protected void setUpAddButton(final Product product) {
        if (product.isPartOfBlade()) {
            addButtonContainer.setVisibility(View.GONE);
        } else {
            addButtonContainer.setVisibility(View.VISIBLE);
            compositeDisposable.add(
                planUseCase.isPlanActive()
                    .flatMapMaybe(active -> {
                        if (active) {
                            return planUseCase.getPriceProductIfAdded(product).map(Product::getPrice);
                        } else {
                            return Maybe.just(product.getOriginalPrice());
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::setAddButtonPrice,
                            e -> Timber.d(e, "Error getting isPlanActive")));
        }
    }

    /**
     * The sold-out check reads the product field rather than the priced product, and callers keep
     * that field on the shown tab.
     */
    private void setAddButtonPrice(float price) {
        addButtonContainer.setVisibility(View.VISIBLE);
        addButton.setPrice(price);
        if (product.isSoldOut()) {
            addButton.setUpSoldOut();
        } else {
            addButton.setUp(R.drawable.ic_cart,
                    R.color.white,
                    R.string.add_button);
            addButton.setOnClickListener(this);
        }
    }

    @Override
    public void onSpinnerItemSelected(StorefrontPageSection storefrontSection) {
        setNewBrandFromSpinner(storefrontSection);
    }

    /**
     * Updates the spinner label straight away, then looks up the brand and rebuilds the page as a
     * first load without the filter.
     */
    private void setNewBrandFromSpinner(final StorefrontPageSection storefrontSection) {
        setupSpinner(storefrontSection.getIdentifier());
        compositeDisposable.add(brandsUseCase.getBrandBySlug(storefrontSection.getIdentifier()).subscribe(brand -> {
            // Reset so showProducts selects the new brand's first product. brandId is updated so
            // later reloads after an add-to-box fetch this brand.
            productId = -1;
            brandId = brand.getId();
            loadProducts(false, brand, true);
        }, e -> Timber.e(e, "Product View - Failed to switch brand")));
    }

    /**
     * Shows the given brand's header and colours in the toolbar. Every other section except "gift"
     * and "starter-sets" goes into the picker list.
     */
    private void setupSpinner(String defaultBrandSlug) {
        List<StorefrontPageSection> brands = new ArrayList<>(storefrontPage.getSections().size() - 1);
        for (StorefrontPageSection storefrontPageSection : storefrontPage.getSections()) {
            //put current brand name in the toolbar spinner
            if (storefrontPageSection.getIdentifier().equals(defaultBrandSlug)) {
                spinnerModal.setSpinnerItemTextColor(Color.parseColor(storefrontPageSection.pageTextColor()));
                spinnerText.setText(storefrontPageSection.getHeader());
                tbarTabSeparator.setBackgroundColor(Color.parseColor(storefrontPageSection.getPageColor()));
            } else if (!"gift".equals(storefrontPageSection.getIdentifier())
                    && !"starter-sets".equals(storefrontPageSection.getIdentifier())) {
                // The current brand is left out of the picker, since it already shows in the
                // toolbar.
                brands.add(storefrontPageSection);
            }
        }
        spinnerModal.setBrands(brands);
    }

    @Override
    public void onScrolled(int x, int y) {
        // Horizontal swiping is allowed only while scrolled to the top.
        setViewPagerEnabled(y == 0);

        // Hidden tabs have nothing to animate, so scroll handling stops here.
        if (!tabsVisible) {
            return;
        }

        // The animation runs only when y crosses tabsScrollStartPoint, not on every scroll event.
        if (y >= tabsScrollStartPoint) {
            if (tabsInPlace) {
                hideToolbar();
            }
            tabsInPlace = false;
        } else {
            if (!tabsInPlace) {
                showToolbar();
            }
            tabsInPlace = true;
        }
    }

    /**
     * Moves the tabs and the shadow back to their resting place.
     */
    private void showToolbar() {
        tabLayout.animate().translationY(0).start();
        toolbarShadow.animate().translationY(0).start();
    }

    /**
     * Slides the tabs and the shadow up by the tab height. For a 120 px tab bar both move to -120.
     */
    private void hideToolbar() {
        tabLayout.animate().translationY(-tabLayout.getHeight()).start();
        toolbarShadow.animate().translationY(-tabLayout.getHeight()).start();
    }

    /**
     * The first back press only closes an open picker, and a later press leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (!changeExtraViewsVisibility()) {
            super.onBackPressed();
        }
    }

    /**
     * Handles the main add button. It adds the product on the current pager page and tracks the
     * click, or shows a network error when offline.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.addButton) {
            if (ContextExtKt.isNetworkAvailable(this)) {
                Product product = products.get(viewPager.getCurrentItem());
                AnalyticsManager.trackAddButtonEvent(AnalyticsManager.AddButtonClick.PRODUCT_PAGE, product);
                boxItemCountPresenter.addToBox(product);
            } else {
                DialogFactory.showErrorDialog(getSupportFragmentManager(), getString(R.string.generic_error_network));
            }
        }
    }

    /**
     * Shows the rating modal only when the use case allows it and the activity is started. Button
     * type 1 records the showing time, type 2 disables the dialog, and type 0 disables it and
     * opens the store page.
     */
    private void showRateUs() {
        if (rateUsUseCase.eligibleForDialog()) {
            final RateUsModal rateUsModal = ModalFactory.getRateUsModal();
            rateUsModal.observeButtonsClick().subscribe(rateUsButtonClickEvent -> {
                switch (rateUsButtonClickEvent.getType()) {
                    case 1:
                        rateUsUseCase.updateLastShowingTime();
                        break;
                    case 2:
                        rateUsUseCase.disableDialog();
                        break;
                    case 0:
                        rateUsUseCase.disableDialog();
                        Utils.goToPlayStore(ProductViewActivity.this);
                        break;
                    default:
                        break;
                }
            });
            if (isStarted()) {
                rateUsModal.show(getSupportFragmentManager(), "rate_us");
            }
        }
    }

    /**
     * Null-checked because scroll callbacks can arrive when the pager is not bound.
     */
    public void setViewPagerEnabled(boolean enabled) {
        if (viewPager != null) {
            viewPager.setSwipeable(enabled);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Tracks the product shown on the newly selected page.
     */
    @Override
    public void onPageSelected(int position) {
        AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.PRODUCT_DETAILS_SHOWED,
                products.get(position).getBasename(),products.get(position).getBrandProductPrefix());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Grows the toolbar by the status bar height and pads its top by the same amount, so a 168 px
     * toolbar with a 63 px status bar becomes 231 px tall. The tag marks it as done, so repeated
     * calls do not grow it again.
     */
    @Override
    public Toolbar getResizedToolbar() {
        if (toolbar.getTag() == null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)toolbar.getLayoutParams();
            params.height += UIUtils.getStatusBarHeight(this);
            toolbar.setLayoutParams(params);
            toolbar.setPadding(0, UIUtils.getStatusBarHeight(this), 0, 0);
            toolbar.requestLayout();
            toolbar.setTag(new Object());
        }
        return toolbar;
    }

    /**
     * Tracks the add-to-box, then acts on the presenter's success action: a delayed rating prompt,
     * a price reload, or a modal offering the box or checkout. nowBoxEmpty is not used here.
     */
    @Override
    public void onSuccessfulAddToBox(
            ChangeBoxItemCountView.BoxType boxType,
            BoxItem item,
            ChangeBoxItemCountWithOtherView.SuccessAction successAction,
            boolean nowBoxEmpty) {
        AnalyticsManager.trackAddToBoxEvent(AnalyticsManager.AddButtonClick.PRODUCT_PAGE,
                item.getProduct(),
                item.getQuantity());
        switch (successAction) {
            case SHOW_RATE_US:
                // Waits 2200 ms before the rating prompt.
                viewPager.postDelayed(this::showRateUs, 2200L);
                break;
            // Both actions reload the current brand as a non-first load, so the tabs stay and only
            // the prices and add button refresh.
            case PRICE_CELEBRATION:
            case NONE:
                compositeDisposable.add(
                    brandsUseCase
                            .getBrandById(brandId)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                result -> loadProducts(false, result, false),
                                this::showError));
                break;
            case VIEW_BOX_OR_CHECKOUT:
                {
                    // The modal closes on any button, and only the view-box and checkout types
                    // navigate. An error in the click stream also closes it.
                    MemberBoxConfirmationModal modal = ModalFactory.getMemberBoxConfirmationModal();
                    modal.observeButtonsClick().subscribe(boxButtonClick -> {
                                modal.dismissAllowingStateLoss();
                                // Any type other than view box and checkout only dismisses the
                                // modal.
                                if (boxButtonClick.getType() == MemberBoxConfirmationModal.MemberBoxConfirmationEvent.TYPE_VIEW_BOX) {
                                    BoxActivity.start(this);
                                } else if (boxButtonClick.getType() == MemberBoxConfirmationModal.MemberBoxConfirmationEvent.TYPE_CHECKOUT) {
                                    CheckoutActivity.start(this, "checkout_subs");
                                }
                            },
                            e -> modal.dismissAllowingStateLoss());
                    modal.show(getSupportFragmentManager(), "confirm");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The box badge shows the count passed in by the box presenter.
     */
    @Override
    public void updateCurrentBoxSize(int boxItems) {
        boxCircleView.setCount(boxItems);
    }

    /**
     * Request code 201 with result code 2004 opens the box on its NEXT view. Other results are
     * passed to super only.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 201 && resultCode == 2004) {
            BoxActivity.start(this, BoxActivity.StartWithBox.NEXT);
        }
    }

    /**
     * Wraps the single product in a list for the set-impression tracker.
     */
    private void trackProductSetImpression(Product product) {
        ArrayList<Product> products = new ArrayList<>();
        products.add(product);
        AnalyticsManager.trackProductSetImpression(products);
    }
}
