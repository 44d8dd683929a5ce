/*
 * Bottom modal that lists favorite products horizontally, with a loader and a "view more" action,
 * and passes every click on to an injected QuickAddPresenter. setRouter must run before the dialog
 * is set up, because setupDialog reads the lateinit router. setupDialog then injects dependencies,
 * binds the presenter and builds the adapter from the favorites list stored at that moment.
 * setUpDialog relies on that adapter, so it must come afterwards. On teardown, the presenter is
 * notified before the superclass destroys the view.
 */
package com.elbevia.app.ui.views.modal.bm2_add_flow

import android.app.Dialog
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.di.component.DaggerAddFlowComponent
import com.elbevia.app.ui.MVPView
import com.elbevia.app.ui.views.modal.BaseBottomModal
import com.elbevia.app.ui.views.modal.bm2_add_flow.viewmodel.FavoriteProductVM

import javax.inject.Inject

class QuickAddModal : BaseBottomModal(), MVPView {

    @BindView(R.id.favorite_products)
    lateinit var favoriteProductsList: RecyclerView

    @BindView(R.id.products_progress_bar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.view_more)
    lateinit var viewMore: TextView

    @Inject
    lateinit var presenter: QuickAddPresenter

    private lateinit var memberFavoritesAdapter: MemberFavoritesListAdapter
    /**
     * Seed list for the adapter built in setupDialog. A mutable copy is handed over, so later
     * updates must go through setUpDialog.
     */
    private var favoriteProducts: List<FavoriteProductVM> = ArrayList()
    private lateinit var quickAddRouter: QuickAddRouter

    override fun getViewLayout(): Int =
        R.layout.modal_quick_add_products

    fun setUpDialog(favoriteProducts: List<FavoriteProductVM>) {
        this.favoriteProducts = favoriteProducts
        // Throws if called before setupDialog, because the lateinit adapter does not exist yet.
        memberFavoritesAdapter.setItems(favoriteProducts)
    }

    fun setRouter(router: QuickAddRouter) {
        quickAddRouter = router
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        // Casts the application context to App to reach its data layer component.
        DaggerAddFlowComponent.builder()
                .dataLayerComponent((context?.applicationContext as App).dataLayerComponent)
                .build()
                .inject(this)
        presenter.bindView(this)
        // Throws UninitializedPropertyAccessException here if setRouter was not called first.
        presenter.setRouter(quickAddRouter)

        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        favoriteProductsList.layoutManager = linearLayoutManager
        // Forwards each tapped product, along with the adapter's callback unchanged, to the
        // presenter.
        memberFavoritesAdapter = MemberFavoritesListAdapter(favoriteProducts.toMutableList()) { product: Product, productAddedCallback: () -> Unit ->
            presenter.onAddProductClicked(product, productAddedCallback)
        }
        favoriteProductsList.adapter = memberFavoritesAdapter

        viewMore.setOnClickListener {
            presenter.onViewMoreClick()
        }
    }

    override fun showLoader() {
        progressBar.visibility = View.VISIBLE
        // INVISIBLE keeps the list's space so the layout does not jump, while hideLoader uses GONE
        // to remove the bar entirely.
        favoriteProductsList.visibility = View.INVISIBLE
    }

    override fun hideLoader() {
        progressBar.visibility = View.GONE
        favoriteProductsList.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        // Runs before super so the presenter is notified while the bound views still exist.
        presenter.onViewDestroyed()
        super.onDestroyView()
    }

}
