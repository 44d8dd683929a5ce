/*
 * A FrameLayout module that shows a grid of box items with their subtotal and total prices, driven
 * by a presenter that Dagger injects. Construction injects the presenter, inflates the layout and
 * wires the three-column grid and the click handlers to the presenter. Attaching to the window
 * binds this view to the presenter, and detaching releases it. The presenter then calls the
 * loading, failed and loaded callbacks, and each final outcome is pushed to loadedEvents for
 * observers.
 */
package com.elbevia.app.dle.box_preview

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.di.component.dle.DaggerBoxPreviewComponent
import com.elbevia.app.dle.BoxPreviewRouter
import com.elbevia.app.dle.ModuleView
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.ui.views.DividerItemDecoration
import com.elbevia.app.utils.ProductUtils
import com.elbevia.app.utils.setVisible

import io.reactivex.rxjava3.subjects.PublishSubject

import kotlinx.android.synthetic.main.layout_box_preview.view.*

import org.jetbrains.anko.dip

class BoxPreviewModuleView(context: Context) : FrameLayout(context), DLEBoxPreviewModuleView {

    lateinit var presenter: BoxPreviewPresenter

    private lateinit var viewModel: BoxPreviewViewModel

    /**
     * A PublishSubject replays nothing, so a subscriber added after a state was emitted misses
     * that state.
     */
    private val loadedEvents: PublishSubject<ModuleView.State> = PublishSubject.create()

    private var adapter: BoxPreviewAdapter? = null

    init {
        // Injection runs first because the attach hook and the click lambdas all reach the
        // lateinit presenter, which throws if read before it is set.
        DaggerBoxPreviewComponent
            .builder()
            .dataLayerComponent((context.applicationContext as App).dataLayerComponent)
            .build()
            .inject(this)

        View.inflate(context, R.layout.layout_box_preview, this)
        box_items.addItemDecoration(DividerItemDecoration.Builder()
            .dividerHeight(context.dip(16))
            .orientation(3)
            .color(ContextCompat.getColor(context, R.color.transparent))
            .build())
        box_items.layoutManager = GridLayoutManager(context, 3)
        adapter = BoxPreviewAdapter().apply {
            boxItemClickListener = { presenter.onBoxItemClick(it) }
            milestoneItemClickListener = { }
        }
        box_items.adapter = adapter

        box_preview_info_icon.setOnClickListener { presenter.onInfoClick() }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.bindView(this)
    }

    override fun onDetachedFromWindow() {
        presenter.onViewDestroyed()
        super.onDetachedFromWindow()
    }

    override fun onFailed() {
        progressLayout.setVisible(false)
        // On failure the whole module hides itself, not only its content, and observers are told
        // FAILED.
        setVisible(false)
        loadedEvents.onNext(ModuleView.State.FAILED)
    }

    override fun getLoadedObservable(): PublishSubject<ModuleView.State> {
        return loadedEvents
    }

    override fun onLoading() {
        progressLayout.setVisible(true)
        content.setVisible(false)
    }

    override fun setViewModel(viewModel: BoxPreviewViewModel) {
        this.viewModel = viewModel
        adapter?.setBoxItems(viewModel.boxItems, viewModel.currentDiscount, viewModel.nextDiscount)
        loadedEvents.onNext(ModuleView.State.LOADED)
        progressLayout.setVisible(false)
        content.setVisible(true)
        setVisible(true)

        // itemsCount both picks the plural form and fills the string's placeholder.
        box_preview_subtotal_title.text = context.resources
            .getQuantityString(R.plurals.box_preview_subtotal_title,
                viewModel.itemsCount, viewModel.itemsCount)
        box_preview_total_price.text =
            context.getString(
                R.string.box_price, DSCShop.getShopCurrencySymbol(),
                ProductUtils.formatPrice(viewModel.total.toFloat())
            )
        // The old price appears only when the two amounts differ. For example, a subtotal of 50
        // and a total of 40 shows 40 with 50 struck through.
        if (viewModel.total != viewModel.subtotal) {
            box_preview_old_price.setVisible(true)
            // OR adds strike-through and keeps the existing flags. The flag is never cleared, so
            // the else branch hides the view instead.
            box_preview_old_price.paintFlags = box_preview_old_price.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            box_preview_old_price.text = context.getString(
                R.string.box_price, DSCShop.getShopCurrencySymbol(),
                ProductUtils.formatPrice(viewModel.subtotal.toFloat())
            )
        } else {
            box_preview_old_price.setVisible(false)
        }

        // Each setViewModel call sets this listener again, replacing the previous one.
        add_more_btn.setOnClickListener { presenter.onAddMoreClicked() }
    }

    fun setRouter(router: BoxPreviewRouter) = presenter.setRouter(router)

    fun updateModule() = presenter.updateBoxPreview()

    companion object
}
