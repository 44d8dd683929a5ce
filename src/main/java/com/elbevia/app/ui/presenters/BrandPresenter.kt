/*
 * Loads one brand's screen, including its product set, its storefront section and, when that
 * section allows it, a brand page, then handles filtering and product taps. The slug comes from
 * the attached view. onStart chains several Singles that all fill a shared BrandViewModel.Builder,
 * which is built only at the end. While that chain runs, setupFilter records currentBrand and may
 * apply a preselected filter. onFilterSelected and onProductClicked then rely on currentBrand.
 * Every subscription is added to compositeDisposable.
 */
package com.elbevia.app.ui.presenters

import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.data.entity.products.Brand
import com.elbevia.app.data.entity.products.Filter
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.data.redwood.PlanDataStore
import com.elbevia.app.domain.interactors.StarterSetUseCase
import com.elbevia.app.domain.interactors.boxes.CurrentBoxUseCase
import com.elbevia.app.domain.interactors.products.BrandsUseCase
import com.elbevia.app.domain.interactors.products.FilterProductsUseCase
import com.elbevia.app.domain.interactors.products.ProductUseCase
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase
import com.elbevia.app.domain.interactors.redwood.PlanUseCase
import com.elbevia.app.domain.interactors.redwood.StandaloneCartUseCase
import com.elbevia.app.presentation.boxes.presenters.CurrentBoxCountChangedPresenter
import com.elbevia.app.ui.BrandView
import com.elbevia.app.ui.viewmodel.BrandViewModel
import com.elbevia.app.utils.SkuUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

/**
 * The first four use cases go to the base presenter that tracks box counts; the rest are used here
 * for brand, product, plan and filter data.
 */
class BrandPresenter(
    val brandsUseCase: BrandsUseCase,
    currentBoxUseCase: CurrentBoxUseCase,
    private val filterProductsUseCase: FilterProductsUseCase,
    customerUseCase: CustomerUseCase,
    val planUseCase: PlanUseCase,
    private val planDataStore: PlanDataStore,
    standaloneCartUseCase: StandaloneCartUseCase,
    private val productUseCase: ProductUseCase,
    starterSetUseCase: StarterSetUseCase
) : CurrentBoxCountChangedPresenter<BrandView>(
    currentBoxUseCase,
    customerUseCase,
    standaloneCartUseCase,
    starterSetUseCase
) {

    /**
     * Compared with contains on the filter id, so any id holding this text counts as clearing the
     * filter. For example, "all" and "show-all" both match.
     */
    private val noFilter = "all"

    // FIXME: Maybe use BrandViewModel.Builder?
    private var currentBrand: Brand? = null

    /**
     * Readable from outside and reset to null by setupFilter and by clearing. It is set as soon as
     * a filter request is sent, not when its results arrive.
     */
    var currentFilter: Filter? = null
        private set

    override fun onStart() {
        super.onStart()

        // With no view attached, nothing is loaded.
        val view = view ?: return

        val brandSlug = view.brandSlug

        // The blades slug merges products from several brands. Each product takes its prefix, name
        // and slug from the listed brand whose id equals product.brandId. Products with no match
        // keep their own values. If several brands match, the last one wins.
        var brandObservable = if (brandSlug == "blades") {
            Singles.zip(
                brandsUseCase.getDorcoBladeBrands(),
                productUseCase.getProductSet(brandSlug),
                brandsUseCase.getBrandBySlug(brandSlug)
            ) { dorcoBrands, products, bladesBrand ->
                // Add the brand name and brand slug to the product
                products.forEach { product ->
                    dorcoBrands.forEach { dorcoBrand ->
                        if (dorcoBrand.id == product.brandId) {
                            product.brandProductPrefix = dorcoBrand.productPrefix
                            product.brandName = dorcoBrand.name
                            product.brandSlug = dorcoBrand.slug
                        }
                    }
                }

                // The view model wraps the blades brand itself, while the products keep their own
                // brand fields.
                BrandViewModel.Builder(bladesBrand).apply {
                    productSetProducts = products
                }
            }
        } else {
            // For any other slug, every product in the set gets the single brand's prefix, name
            // and slug.
            Singles.zip(brandsUseCase.getBrandBySlug(brandSlug), productUseCase.getProductSet(brandSlug)) { brand, products ->
                // Add the brand name and brand slug to the products
                products.forEach { product ->
                    product.brandProductPrefix = brand.productPrefix
                    product.brandName = brand.name
                    product.brandSlug = brand.slug
                }

                BrandViewModel.Builder(brand).apply {
                    productSetProducts = products
                }
            }
        }

        // setupFilter runs here, once the brand is known, so each onStart resets the filter state
        // before the screen is shown.
        brandObservable = brandObservable.zipWith(planUseCase.isPlanActive()) { brandBuilder, isPlanActive ->
            // Set brand for filtering
            setupFilter(brandBuilder.brand, view)

            brandBuilder.isPlanActive = isPlanActive
            brandBuilder
        }

        brandObservable = brandObservable
            .zipWith(brandsUseCase.getStorefrontPage()) { brandBuilder, storefrontPage ->
                brandBuilder.storefrontPageSection = storefrontPage.getSection(brandSlug)
                brandBuilder
            }

        brandObservable
            .flatMap { brandBuilder: BrandViewModel.Builder ->
                val storefrontPageSection = brandBuilder.storefrontPageSection
                val isPlanActive = brandBuilder.isPlanActive

                // Only an active plan swaps the products for the result of
                // getPriceProductsIfAdded. Otherwise the list passes through unchanged.
                return@flatMap (if (isPlanActive) {
                    planUseCase.getPriceProductsIfAdded(brandBuilder.productSetProducts)
                } else {
                    Single.just(brandBuilder.productSetProducts)
                }).flatMap { products ->
                    brandBuilder.productSetProducts = products

                    // A null section counts as false, so the brand page is requested only when a
                    // section exists and says it has one. Otherwise brandPage stays unset.
                    if (storefrontPageSection?.hasBrandPage == true) {
                        brandsUseCase.getBrandPage(brandSlug)
                            .map { brandPage ->
                                brandBuilder.brandPage = brandPage

                                return@map brandBuilder.build()
                            }
                    } else {
                        Single.just(brandBuilder.build())
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.showLoader() }
            .doAfterTerminate { view.hideLoader() }
            .subscribe(
                { brandViewModel: BrandViewModel ->
                    view.showBrand(brandViewModel)

                    // The impression is tracked after the view has been given the model, and only
                    // on success.
                    AnalyticsManager.trackProductSetImpression(brandViewModel.products)
                },
                { error: Throwable ->
                    Timber.e(error)
                    // The same error also stops the loader through doAfterTerminate.
                    view.showError(error)
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Reloads only the product set and its plan prices for the current slug, leaving brand,
     * storefront and brand page as they are. Errors are logged at debug level and never reach the
     * view.
     */
    fun refreshProducts() {
        val view = view ?: return

        Singles.zip(
            productUseCase.getProductSet(view.brandSlug),
            planUseCase.isPlanActive()
        ) { products, planIsActive ->
            products to planIsActive
        }.flatMap { (products, planIsActive) ->
            return@flatMap if (planIsActive) {
                planUseCase.getPriceProductsIfAdded(products)
            } else {
                Single.just(products)
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { products ->
                    view.refreshProducts(products)
                },
                { error ->
                    Timber.d(error)
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Keeps the loaded brand for later filtering and navigation. A preselected value is matched
     * against each filter's deepLink, and the first match is applied with the filter panel opened.
     * With no match, currentFilter stays null.
     */
    private fun setupFilter(currentBrand: Brand, view: BrandView) {
        this.currentBrand = currentBrand
        currentFilter = null

        if (view.preselectedFilter == null) {
            return
        }

        val preselectedFilter =
            this.currentBrand?.filters?.find { filter: Filter -> filter.deepLink == view.preselectedFilter }

        preselectedFilter?.let { onFilterSelected(it, true) }
    }

    /**
     * When openFilters is true the filter panel is shown before any product request is made.
     */
    fun onFilterSelected(filter: Filter, openFilters: Boolean = false) {
        if (openFilters) {
            view?.showFilters()
        }

        // Clearing reloads the unfiltered set for currentBrand and passes a null filter to the
        // view. If the view or currentBrand is null, nothing is fetched, but currentFilter is
        // still cleared.
        if (filter.id.contains(noFilter)) {
            view?.let { view: BrandView ->
                currentBrand?.let { brand: Brand ->
                    productUseCase.getProductSet(brand.slug)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { products: List<Product> ->
                                // When clearing the filter, the filter param is null instead of a no-filter object
                                view.filter(filter = null, list = products)
                            },
                            { error: Throwable ->
                                Timber.e(error, "Error when filtering products")
                            }
                        )
                        .addTo(compositeDisposable)
                }
            }

            currentFilter = null
            return
        }

        // Any other filter is applied through filterProductsUseCase on the io scheduler, with
        // results delivered on the main thread.
        filterProductsUseCase.filterProducts(filter)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { products: List<Product> ->
                    view?.filter(filter, products)
                },
                { error: Throwable ->
                    Timber.e(error, "Error when filtering products")
                }
            )
            .addTo(compositeDisposable)

        currentFilter = filter
    }

    /**
     * Opens a product page. Blade products are redirected to a subscription product under the
     * blades brand instead of their own.
     */
    fun onProductClicked(product: Product) {
        val view = view ?: return

        // Blade products open the matching Dorco subscription product under the blades brand
        if (product.isPartOfBlade) {
            // The subscription product chosen is the one whose brandSlug equals the clicked
            // product's brandSlug. On the blades screen that value was filled from the matching
            // brand in onStart.
            Singles.zip(
                brandsUseCase.getBrandBySlug("blades"),
                productUseCase.getProductsBySku(SkuUtil.DORCO_SUBSCRIPTION_SKUS)
            ) { brand, dorcoSubscriptionProducts ->
                brand to dorcoSubscriptionProducts
            }.subscribe(
                { (brand, dorcoSubscriptionProducts) ->
                    val dorcoSubscriptionProduct = dorcoSubscriptionProducts.first { subscriptionProduct ->
                        return@first subscriptionProduct.brandSlug == product.brandSlug
                    }

                    view.goToProductPage(brand.id, dorcoSubscriptionProduct.productId)
                },
                { error ->
                    Timber.e(error, "Error when fetching blades brand")
                }
            )
                .addTo(compositeDisposable)
        } else {
            // Uses the brand id stored by setupFilter during onStart.
            view.goToProductPage(currentBrand!!.id, product.productId)
        }
    }
}
