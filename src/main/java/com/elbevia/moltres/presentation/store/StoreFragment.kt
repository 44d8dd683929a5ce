/*
 * Shows the store's paged product list and lets the user narrow it by store tags. Dagger injects a
 * StorePresenter in onCreate, and the fragment binds itself as the presenter's view. The presenter
 * reads page numbers from the scroll listener's subject and sends products, counts and tags back
 * through the StoreView methods. Slugs of the applied tags live in selectedStoreTags, and a
 * refinement also redraws the filter chips in the host activity. Summed scroll offsets fade the
 * host toolbar title, and the scroll listener must be built in onViewCreated before onStart emits
 * the first page request.
 */
package com.elbevia.moltres.presentation.store

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.di.component.store.DaggerStorefrontComponent
import com.elbevia.app.di.module.store.BoxModule
import com.elbevia.app.di.module.store.StorefrontModule
import com.elbevia.app.di.module.store.UserInfoModule
import com.elbevia.app.ui.BaseFragment
import com.elbevia.base.ui.DSCButton
import com.elbevia.base.ui.EndlessRecyclerViewScrollListenerRx
import com.elbevia.base.utils.AndroidVersionUtils
import com.elbevia.moltres.data.entity.store.StoreTag
import com.elbevia.moltres.presentation.MoltresMainActivity
import com.elbevia.moltres.presentation.store.detail.ProductDetailActivity
import com.jakewharton.rxbinding4.recyclerview.scrollEvents
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

class StoreFragment : BaseFragment(), StoreView {
    @Inject lateinit var storePresenter: StorePresenter
    /**
     * Assigned in onViewCreated; onStart, getPagingObservable and reset read it, so calling them
     * before the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var endlessRecyclerViewScrollListenerRx: EndlessRecyclerViewScrollListenerRx

    private val adapter: StoreAdapter = StoreAdapter()
    private var disposable: Disposable? = null
    private var productClickDisposable: Disposable? = null
    /**
     * Slugs of the currently applied tags, used to pre-check items in the refine modal and to skip
     * a refinement that changes nothing.
     */
    private val selectedStoreTags: MutableList<String> = mutableListOf()

    override fun getContentViewId() = R.layout.fragment_store
    override fun isLightStatusBarIcons() = false
    override fun getToolbarColor(): Int = ResourcesCompat.getColor(resources, R.color.store_toolbar, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerStorefrontComponent.builder()
                .dataLayerComponent((requireActivity().application as App).dataLayerComponent)
                .storefrontModule(StorefrontModule())
                .boxModule(BoxModule())
                .userInfoModule(UserInfoModule())
                .build()
                .inject(this)

        // Bound right after injection so the presenter already has its view when onStart reaches
        // it.
        storePresenter.bindView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assignment replaces any other systemUiVisibility flags, and it only runs on API 23 and
        // newer.
        AndroidVersionUtils.marshmallowAndNewer {
            activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        val manager = LinearLayoutManager(context)
        endlessRecyclerViewScrollListenerRx = EndlessRecyclerViewScrollListenerRx(manager)
        requireView().findViewById<RecyclerView>(R.id.store_recycler_view).layoutManager = manager
        requireView().findViewById<RecyclerView>(R.id.store_recycler_view).addOnScrollListener(endlessRecyclerViewScrollListenerRx)
        requireView().findViewById<RecyclerView>(R.id.store_recycler_view).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.store_recycler_view).isNestedScrollingEnabled = true

        // Called after the adapter is set; each call drops the previous subscription before making
        // a new one.
        subscribeToScrollEvents()

        (activity as? MoltresMainActivity)?.let { moltresMainActivity ->
            moltresMainActivity.refineButton()?.setOnClickListener {
                storePresenter.loadStoreTags()
            }
        }

        // Each emission carries a SKU and opens the detail screen for it; nothing happens while
        // the fragment has no activity.
        productClickDisposable = adapter.productClicked.subscribe { sku -> activity?.let { activity -> ProductDetailActivity.start(activity, sku) } }
    }

    override fun onStart() {
        super.onStart()
        storePresenter.onStart()

        // Requests page 0 every time the fragment starts, so the presenter receives a first-page
        // request on each return to this screen.
        endlessRecyclerViewScrollListenerRx.loadNextPageObservable.onNext(0)
    }

    override fun onDestroyView() {
        productClickDisposable?.dispose()
        disposable?.dispose()
        super.onDestroyView()
    }

    fun subscribeToScrollEvents() {
        // Disposing first prevents two subscriptions from writing the title alpha at once.
        disposable?.dispose()
        // Fades the toolbar title out over the first 100px of accumulated scroll
        disposable =
                requireView().findViewById<RecyclerView>(R.id.store_recycler_view).scrollEvents()
                        .map { it.dy }
                        .scan { total, dy ->
                            total + dy
                        }
                        .map {
                            // scan has no seed, so the first total is the first dy. For dy values
                            // 30, 50 and 40 the totals are 30, 80 and 120, alpha is 30, 80 and
                            // 100, and the title alpha becomes 0.7, 0.2 and 0.0; a negative total
                            // clamps to 0 and leaves the title fully opaque.
                            val alpha = when {
                                it <= 0 -> 0
                                it <= 100 -> it
                                else -> 100
                            }
                            Timber.w("it = %d, alpha = %d", it, alpha)
                            (100 - alpha) * 0.01f
                        }
                        .subscribe({
                            (activity as? MoltresMainActivity)?.toolbarTitle()?.alpha = it
                        }, {
                            Timber.e(it)
                        })
    }

    override fun showProducts(products: List<StoreProductViewModel>, clear: Boolean) {
        // The first page after start or refinement replaces the list. Otherwise the products are
        // a further page and get appended.
        if (clear) {
            adapter.clearAndAddAll(products)
        } else {
            adapter.addAll(products)
        }
    }

    /**
     * The presenter subscribes to this subject, which also receives 0 from onStart and from reset.
     */
    override fun getPagingObservable(): Observable<Int> {
        return endlessRecyclerViewScrollListenerRx.loadNextPageObservable
    }

    /**
     * Formats the count into the host activity's subtitle; skipped when the activity is of another
     * type.
     */
    override fun setProductCount(productCount: Int) {
        (activity as? MoltresMainActivity)?.setSubtitleText(getString(R.string.store_product_count, productCount))
    }

    override fun setStoreTags(storeTags: List<StoreTag>) {
        val dialog = RefineStoreProductsModal()
        // Each tag is paired with whether its slug is already selected, so the modal opens with
        // the current choice checked.
        dialog.setStoreTags(storeTags.map { RefineStoreProductsModal.StoreTagListItem(it, selectedStoreTags.contains(it.slug)) })
        activity?.let { dialog.show(it.supportFragmentManager, "refine_modal") }

        // Each list the modal emits is handled by refineProductList on the main thread; errors are
        // only logged.
        dialog.storeTagChanges()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    refineProductList(it)
                }, {
                    Timber.w(it, "Error getting the store tag changes")
                })
    }

    fun refineProductList(storeTags: List<StoreTag>) {
        val slugs = storeTags.map { it.slug }
        // Order is ignored: with [a, b] selected, a new list [b, a] has the same size and is fully
        // contained, so no reload happens.
        if (selectedStoreTags.size != slugs.size || !selectedStoreTags.containsAll(slugs)) {
            showLoader()

            selectedStoreTags.clear()
            selectedStoreTags.addAll(slugs)
            // The selection is replaced before the presenter call, so a modal opened afterwards
            // shows the new state.
            storePresenter.refineProductList(slugs)

            updateSelectedTagsLayout(storeTags)
        }
    }

    fun updateSelectedTagsLayout(storeTags: List<StoreTag>) {
        (activity as? MoltresMainActivity)?.let { activity ->
            activity.refineLayout().removeAllViews()
            if (storeTags.isNotEmpty()) {
                activity.refineLayout().visibility = View.VISIBLE
                storeTags.forEach { storeTag ->
                    val button = layoutInflater.inflate(R.layout.store_filter_button, null) as DSCButton
                    button.text = storeTag.title
                    button.setOnClickListener {
                        // Removing a chip refines with the remaining tags, which redraws the
                        // chips; removing the last one hides the layout.
                        refineProductList(storeTags.minus(storeTag))
                    }
                    activity.refineLayout().addView(button)
                }
            } else {
                activity.refineLayout().visibility = View.GONE
            }
        }
    }

    override fun reset() {
        endlessRecyclerViewScrollListenerRx.resetState()
        // Going back to the top after a refinement or refresh keeps the scroll position in line
        // with the restarted paging.
        requireView().findViewById<RecyclerView>(R.id.store_recycler_view).scrollToPosition(0)
        (activity as? MoltresMainActivity)?.expandToolbar()

        endlessRecyclerViewScrollListenerRx.loadNextPageObservable.onNext(0)
        // Restarting the subscription resets scan's running total to zero; otherwise the stale
        // total from before the jump to the top would keep the title faded.
        subscribeToScrollEvents()
    }

    override fun showLoader() {
        // runOnUiThread runs the base call right away when already on the main thread and posts it
        // there otherwise.
        requireActivity().runOnUiThread {
            super.showLoader()
        }
    }

    override fun hideLoader() {
        requireActivity().runOnUiThread {
            super.hideLoader()
        }
    }
}
