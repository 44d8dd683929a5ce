/*
 * Abstract base for drawer screens that show Product blades in a pager and react to page and
 * scroll events. onCreate builds a Dagger component from the App's data layer component and
 * injects this activity, and onStart then starts the presenter that the subclass supplies. The
 * presenter passes the selected blade back through setCurrentBlade, which stores it. The blade
 * display, page and scroll callbacks have empty bodies here.
 */
package com.elbevia.app.ui.activities

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.di.component.funnel.DaggerBladesComponent
import com.elbevia.app.presentation.blades.BaseBladesPresenter
import com.elbevia.app.presentation.blades.BaseBladesView
import com.elbevia.app.ui.views.ScrollViewWithListener
import com.elbevia.app.utils.Utils

abstract class BaseBladesActivity : BaseDrawerActivity(), ViewPager.OnPageChangeListener, BaseBladesView, ScrollViewWithListener.OnScrollListener {

    /**
     * Null until setCurrentBlade is first called, or whenever the presenter passes null.
     */
    private var currentSelectedBlade: Product? = null

    companion object {

        private val shadows = listOf(Utils.getFrescoResourceUri(R.drawable.double_sized_shadow), Utils.getFrescoResourceUri(R.drawable.triple_sized_shadow), Utils.getFrescoResourceUri(R.drawable.shadow))

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Casts application to App, so running under any other Application class throws
        // ClassCastException.
        DaggerBladesComponent.builder().dataLayerComponent((application as App).dataLayerComponent).build().inject(this)
    }

    /**
     * Generic in V, so each call site picks the view type; onStart asks for BaseBladesView.
     */
    protected abstract fun <V : BaseBladesView> presenter(): BaseBladesPresenter<V>

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from the background, not only the first.
        presenter<BaseBladesView>().onStart()
    }

    override fun showBlades(info: Pair<List<Product>, Product?>) {}

    override fun setCurrentBlade(currentSelectedBlade: Product?) {
        this.currentSelectedBlade = currentSelectedBlade
    }

    fun setViewPagerEnabled(enabled: Boolean) {}

    override fun onPageSelected(position: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onBackPressed() = super.onBackPressed()

    override fun onScrolled(x: Int, y: Int) {}

    fun hideBladesBy(offset: Float) {}

}
