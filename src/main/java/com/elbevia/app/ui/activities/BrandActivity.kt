/*
 * Shows a brand's product page, renders whatever the injected BrandPresenter sends back through
 * the BrandView callbacks, and sends product, filter and add-to-box clicks back out. The brand
 * slug and optional filter name come from the intent extras, which the presenter reads through
 * brandSlug and preselectedFilter. The product list feeds its adapter's click subjects to
 * BrandPresenter or ChangeBoxItemCountWithOtherPresenter. Box results return through the helper
 * into onSuccessfulAddToBox. The list's scroll offset, its scroll state and filterShowedSubject
 * together decide when the collapsing app bar is forced open, and every subscription made in
 * onCreate is cleared in onDestroy after both presenters are released.
 */
package com.elbevia.app.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.data.entity.products.Filter
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.di.component.store.DaggerBrandComponent
import com.elbevia.app.di.module.store.BoxModule
import com.elbevia.app.di.module.store.BrandModule
import com.elbevia.app.di.module.store.ChangeBoxItemsModule
import com.elbevia.app.di.module.store.UserInfoModule
import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.presentation.boxes.presenters.ChangeBoxItemCountWithOtherPresenter
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountView
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountWithOtherHelper
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountWithOtherView
import com.elbevia.app.service.ReviewService
import com.elbevia.app.ui.BaseActivity
import com.elbevia.app.ui.BrandView
import com.elbevia.app.ui.DialogFactory
import com.elbevia.app.ui.ModalFactory
import com.elbevia.app.ui.adapters.ProductAdapter
import com.elbevia.app.ui.presenters.BrandPresenter
import com.elbevia.app.ui.viewmodel.BrandViewModel
import com.elbevia.app.ui.views.AppBarStateChangeListener
import com.elbevia.app.ui.views.BoxCircleView
import com.elbevia.app.ui.views.DividerItemDecoration
import com.elbevia.app.ui.views.modal.MemberBoxConfirmationModal
import com.elbevia.app.utils.isNetworkAvailable
import com.elbevia.app.utils.setVisible
import com.elbevia.app.utils.UIUtils
import com.elbevia.app.utils.Utils
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.jakewharton.rxbinding4.recyclerview.scrollEvents
import com.jakewharton.rxbinding4.recyclerview.scrollStateChanges

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.subjects.BehaviorSubject

import javax.inject.Inject

import org.jetbrains.anko.dip

import timber.log.Timber

/**
 * Acts as the brand view for BrandPresenter and as the listener for the box-count helper, and
 * supplies the toolbar that BaseActivity resizes.
 */
class BrandActivity : BaseDrawerActivity(),
    ChangeBoxItemCountWithOtherHelper.HelperListener,
    BaseActivity.ToolbarProvider,
    BrandView {

    /**
     * Collects the onCreate subscriptions so that onDestroy can clear them together.
     */
    private val disposable = CompositeDisposable()
    private var productAdapter: ProductAdapter? = null
    private var filtersEnabled = false
    /**
     * Tracks whether the filter row is currently shown, so one button can toggle between
     * showFilters and hideFilters.
     */
    internal var filterVisible = false
    /**
     * Only showFilters pushes into this subject, always with true, and combineLatest below emits
     * nothing until every one of its sources has emitted at least once.
     */
    internal val filterShowedSubject = BehaviorSubject.create<Boolean>()
    @Inject
    lateinit var presenter: BrandPresenter
    @Inject
    lateinit var boxItemCountPresenter: ChangeBoxItemCountWithOtherPresenter
    /**
     * Built by hand in onCreate rather than injected, because it needs this activity and its
     * fragment manager.
     */
    private lateinit var boxItemCountHelper: ChangeBoxItemCountWithOtherHelper
    @Inject
    lateinit var reviewService: ReviewService

    /**
     * The !! throws if the activity was started without the slug extra; start() always puts it.
     */
    override val brandSlug: String
        get() = intent.getStringExtra(ARG_BRAND_SLUG)!!

    /**
     * Null when start() was called without a filter name.
     */
    override val preselectedFilter: String?
        get() = intent.getStringExtra(ARG_CATEGORY_FILTER_NAME)

    override fun getNavDrawerContentViewId(): Int = R.layout.activity_brand

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to run first, since the lateinit presenters and reviewService are used
        // further down in onCreate.
        DaggerBrandComponent.builder()
            .dataLayerComponent((application as App).dataLayerComponent)
            .brandModule(BrandModule())
            .boxModule(BoxModule())
            .userInfoModule(UserInfoModule())
            .changeBoxItemsModule(ChangeBoxItemsModule())
            .build().inject(this)

        // The cast assumes the toolbar sits inside a CollapsingToolbarLayout. Its height and top
        // padding grow by the status bar so its content is drawn below that bar.
        val params = toolbar?.layoutParams as CollapsingToolbarLayout.LayoutParams
        params.height = UIUtils.getResizedToolbarHeight(this)
        toolbar?.layoutParams = params
        toolbar?.setPadding(0, UIUtils.getStatusBarHeight(this), 0, 0)
        // The brand word label gets the same status-bar padding so it lines up with the toolbar.
        val slug = findViewById<TextView>(R.id.brandSlug)
        slug?.setPadding(0, UIUtils.getStatusBarHeight(this), 0, 0)
        toolbar?.requestLayout()

        val recyclerViewScrollState = findViewById<RecyclerView>(R.id.frag_product_list)!!.scrollStateChanges()
            .doOnNext { newState -> RecyclerView.SCROLL_STATE_DRAGGING == newState }

        // scan without a seed passes the first dy through and then keeps a running sum. For
        // example, scrolling down 40 and back up 40 gives 40, then 0, and 0 counts as being at the
        // top.
        val scrollOffsetObservable = findViewById<RecyclerView>(R.id.frag_product_list)!!.scrollEvents()
            .map { recyclerViewScrollEvent -> recyclerViewScrollEvent.dy }
            .scan { acc, dy -> acc + dy }

        // Expand the collapsing toolbar when the combined scroll/filter state asks for it
        Observables.combineLatest(
            scrollOffsetObservable,
            recyclerViewScrollState,
            filterShowedSubject
        ) { scrollOffset, scrollState, filtersShowed -> scrollOffset == 0 || scrollState == RecyclerView.SCROLL_STATE_DRAGGING || filtersShowed }
            .subscribe(
                { expand ->
                    if (expand!!) {
                        // Only ever expands; a false result leaves the app bar as it is.
                        findViewById<AppBarLayout>(R.id.appbar)!!.setExpanded(true)
                    }
                }
            ) { throwable -> Timber.e(throwable) }
            .addTo(disposable)

        // Draws a 1dp line between product rows in the cart divider colour.
        findViewById<RecyclerView>(R.id.frag_product_list)!!.addItemDecoration(
            DividerItemDecoration.Builder()
                .orientation(2)
                .dividerHeight(dip(1))
                .color(ContextCompat.getColor(this, R.color.cart_divider))
                .build()
        )

        findViewById<RecyclerView>(R.id.frag_product_list)!!.layoutManager = LinearLayoutManager(this)
        productAdapter = ProductAdapter(reviewService)
        findViewById<RecyclerView>(R.id.frag_product_list)!!.adapter = productAdapter

        // Each filter tap is tracked with the filter id before the presenter applies it.
        productAdapter?.filterClickSubject
            ?.subscribe(
                { filter ->
                    AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.FILTER_CLICK, filter.id)
                    presenter.onFilterSelected(filter)
                }
            ) { throwable -> Timber.e(throwable) }
            ?.addTo(disposable)

        // Adds go through the box presenter only while a network is available; otherwise an error
        // dialog is shown and nothing is added.
        productAdapter?.addProductSubject
            ?.subscribe(
                { product ->
                    if (isNetworkAvailable()) {
                        AnalyticsManager.trackAddButtonEvent(AnalyticsManager.AddButtonClick.BRAND_PAGE, product)
                        boxItemCountPresenter.addToBox(product!!)
                    } else {
                        DialogFactory.showErrorDialog(
                            supportFragmentManager,
                            getString(R.string.dsc_network_error_message)
                        )
                    }
                }
            ) { throwable -> Timber.e(throwable) }
            ?.addTo(disposable)

        productAdapter?.productClickSubject
            ?.subscribe(
                { product -> presenter.onProductClicked(product!!) }
            ) { throwable -> Timber.e(throwable) }
            ?.addTo(disposable)

        // Tapping the box counter opens the box screen.
        findViewById<BoxCircleView>(R.id.box_count)!!.setOnClickListener { view -> BoxActivity.start(this@BrandActivity) }
        findViewById<ImageButton>(R.id.filter_option)!!.setOnClickListener { view -> filterOptionsButtonClickListener(view) }

        // The helper is marked alive and given this activity as its listener before the box
        // presenter binds to it, so results reach onSuccessfulAddToBox.
        boxItemCountHelper = ChangeBoxItemCountWithOtherHelper(this, boxItemCountPresenter, supportFragmentManager)
        boxItemCountHelper.listener = this
        boxItemCountHelper.isAlive = true
        boxItemCountPresenter.bindView(boxItemCountHelper)

        // Bound last, after the adapter and helper exist, because its callbacks write into both.
        presenter.bindView(this)
    }

    override fun onStart() {
        super.onStart()
        // Tracked under the page name "category_product_index" on each start.
        presenter.onStart()
        AnalyticsManager.trackPage("category_product_index")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes brandSlug and preselectedFilter read the new extras before the presenter
        // is bound and started again.
        setIntent(intent)
        presenter.bindView(this)
        presenter.onStart()
    }

    override fun showBrand(brand: BrandViewModel) {
        AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.PRODUCT_SHOWED, brand.slug)
        // Each brand shown resets the list to the top and opens the app bar without animation.
        findViewById<RecyclerView>(R.id.frag_product_list)!!.scrollToPosition(0)
        findViewById<AppBarLayout>(R.id.appbar)!!.setExpanded(true, false)
        findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)!!.setContentScrimColor(brand.toolbarColor)
        findViewById<TextView>(R.id.brandSlug)?.setText(brand.word)
        findViewById<TextView>(R.id.brandName)?.setText(brand.name)
        findViewById<TextView>(R.id.brandSentence)?.setText(brand.intro)
        findViewById<TextView>(R.id.toolbar_title)?.setText(brand.word)
        findViewById<SimpleDraweeView>(R.id.toolbarBackground)!!.setImageURI(brand.toolbarBackground, null)
        productAdapter?.setBrand(brand)
        colorizeActionBar(
            this,
            brand.toolbarColor, brand.toolbarTextColor,
            findViewById(R.id.brandSlug),
            findViewById(R.id.brandName),
            findViewById(R.id.brandSentence),
            findViewById(R.id.toolbar_title),
            findViewById(R.id.box_icon),
            UIUtils.getToolbarNavigationIcon(toolbar)
        )
        // Status bar icons are made light or dark depending on whether the page text colour type
        // is "light".
        lightenStatusBarIcons(brand.storefrontPageSection.pageTextColorType != "light")
        // Filters are enabled once a brand is shown. Both the filter button toggle and its
        // fade check this flag.
        filtersEnabled = true
        // From here on, the app bar state drives the fades of the title and the filter button.
        findViewById<AppBarLayout>(R.id.appbar)!!.addOnOffsetChangedListener(appBarOffsetChangeListener)
        navDrawerFrag.updateSelection(brand.slug)
    }

    override fun updateCurrentBoxSize(boxSize: Int) {
        findViewById<BoxCircleView>(R.id.box_count)!!.setCount(boxSize)
    }

    override fun onDestroy() {
        // The helper is detached and marked dead before the presenters are released, and the
        // subscriptions are cleared last.
        boxItemCountHelper.listener = null
        boxItemCountHelper.isAlive = false
        boxItemCountPresenter.onViewDestroyed()
        presenter.onViewDestroyed()
        disposable.clear()
        super.onDestroy()
    }

    private fun showRateUs() {
        // Each button event is handed to the box presenter, and event type 0 also opens the store
        // page.
        val rateUsModal = ModalFactory.getRateUsModal()
        rateUsModal.observeButtonsClick()
            .subscribe { event ->
                when (event.type) {
                    0 -> {
                        boxItemCountPresenter.onRateUsClick()
                        Utils.goToPlayStore(this)
                    }
                    1 -> boxItemCountPresenter.onRateUsLaterClick()
                    2 -> boxItemCountPresenter.onRateUsNeverAgainClick()
                }
            }
        // The modal is shown only while the activity is started, because this runs from a delayed
        // post that can fire after the activity has stopped.
        if (isStarted) {
            rateUsModal.show(supportFragmentManager, "rate_us")
        }
    }

    /**
     * Unlike showFilters, this sends nothing to filterShowedSubject and does not scroll the list.
     */
    internal fun hideFilters() {
        filterVisible = false
        findViewById<ImageButton>(R.id.filter_option)!!.isSelected = false
        findViewById<View>(R.id.toolbarShadow).setVisible(true)
        productAdapter?.hideFilters()
    }

    override fun showFilters() {
        // The filter button is drawn as selected and the toolbar shadow is hidden while filters
        // are open.
        filterVisible = true
        findViewById<ImageButton>(R.id.filter_option)!!.isSelected = true
        findViewById<View>(R.id.toolbarShadow).setVisible(false)
        productAdapter?.showFilters()
        // Scrolls to the top so the filter row is in view, then tells the expand stream that
        // filters are showing.
        findViewById<RecyclerView>(R.id.frag_product_list)!!.scrollToPosition(0)
        filterShowedSubject.onNext(true)
    }

    override fun filter(filter: Filter?, products: List<Product>) {
        // The adapter receives both the chosen filter, which may be null, and the products that
        // match it.
        productAdapter?.onProductsFiltered(products, filter)
    }

    /**
     * Clicks are ignored until a brand has been shown and while the app bar is not fully
     * collapsed.
     */
    private val filterOptionsButtonClickListener: (View) -> Unit = { _ ->
        if (filtersEnabled && appBarOffsetChangeListener.currentState == AppBarStateChangeListener.State.COLLAPSED) {
            if (filterVisible) {
                hideFilters()
            } else {
                showFilters()
            }
        }
    }

    /**
     * Fades the toolbar title, and once filters are enabled the filter button too, in over 200 ms
     * when the app bar is collapsed, and out in every other state.
     */
    val appBarOffsetChangeListener: AppBarStateChangeListener = object : AppBarStateChangeListener() {
        override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateChangeListener.State) {
            when (state) {
                AppBarStateChangeListener.State.COLLAPSED -> {
                    findViewById<TextView>(R.id.toolbar_title)!!.animate().alpha(1f).setDuration(200).start()
                    if (filtersEnabled) {
                        findViewById<ImageButton>(R.id.filter_option)!!.animate().alpha(1f).setDuration(200).start()
                    }
                }
                else -> {
                    findViewById<TextView>(R.id.toolbar_title)!!.animate().alpha(0f).setDuration(200).start()
                    if (filtersEnabled) {
                        findViewById<ImageButton>(R.id.filter_option)!!.animate().alpha(0f).setDuration(200).start()
                    }
                }
            }
        }
    }

    /**
     * Tags the app bar with a new object each time before handing it back.
     */
    override fun getResizedToolbar(): AppBarLayout {
        val appBarLayout = findViewById<AppBarLayout>(R.id.appbar)
        appBarLayout!!.tag = Any()
        return appBarLayout
    }

    /**
     * Every successful add is tracked with the product and quantity, and then the presenter's
     * action decides what follows.
     */
    override fun onSuccessfulAddToBox(boxType: ChangeBoxItemCountView.BoxType, boxItem: BoxItem, action: ChangeBoxItemCountWithOtherView.SuccessAction, nowBoxEmpty: Boolean) {
        AnalyticsManager.trackAddToBoxEvent(AnalyticsManager.AddButtonClick.BRAND_PAGE, boxItem.product, boxItem.quantity)
        when (action) {
            ChangeBoxItemCountWithOtherView.SuccessAction.VIEW_BOX_OR_CHECKOUT -> {
                val modal = ModalFactory.getMemberBoxConfirmationModal()
                // The modal is dismissed on any click or error. Any type other than view box and
                // checkout only closes it.
                modal.observeButtonsClick()
                    .subscribe(
                        { event ->
                            modal.dismiss()
                            if (event.type == MemberBoxConfirmationModal.MemberBoxConfirmationEvent.TYPE_VIEW_BOX) {
                                BoxActivity.start(this@BrandActivity)
                            } else if (event.type == MemberBoxConfirmationModal.MemberBoxConfirmationEvent.TYPE_CHECKOUT) {
                                CheckoutActivity.start(this@BrandActivity, "checkout_subs")
                            }
                        }
                    ) { throwable -> modal.dismiss() }
                // Shown under the tag "confirm".
                modal.show(supportFragmentManager, "confirm")
            }
            // The rate-us modal is posted 2200 ms later on the product list view.
            ChangeBoxItemCountWithOtherView.SuccessAction.SHOW_RATE_US -> findViewById<RecyclerView>(R.id.frag_product_list)!!.postDelayed({ this@BrandActivity.showRateUs() }, 2200)
            // A plain add only asks the presenter to reload the products.
            ChangeBoxItemCountWithOtherView.SuccessAction.NONE -> presenter.refreshProducts()
            else -> {}
        }
    }

    override fun refreshProducts(products: List<Product>) {
        productAdapter?.refresh(products)
    }

    override fun goToProductPage(brandId: Long, productId: Long) {
        // The presenter's current filter is passed on to the product page.
        ProductViewActivity.start(this, brandId, productId, presenter.currentFilter)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code and result code pair opens the box screen with NEXT; every other
        // result is ignored.
        if (requestCode == 201 && resultCode == 2004) {
            BoxActivity.start(this, BoxActivity.StartWithBox.NEXT)
        }
    }

    companion object {

        private const val ARG_BRAND_SLUG = "brand_slug"
        private const val ARG_CATEGORY_FILTER_NAME = "filter_name"

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, slug: String, filterName: String? = null) {
            val intent = Intent(context, BrandActivity::class.java)
            intent.putExtra(ARG_BRAND_SLUG, slug)
            // A null filterName is stored as is, so preselectedFilter reads back null.
            intent.putExtra(ARG_CATEGORY_FILTER_NAME, filterName)
            context.startActivity(intent)
        }
    }
}
