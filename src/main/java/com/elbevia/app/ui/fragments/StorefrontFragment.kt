/*
 * Shows the browse-products screen. onCreate injects the presenter and the use cases through a
 * Dagger storefront component built on the application's data-layer component. onViewCreated gives
 * those use cases and the brands container to a StorefrontAdapter, then binds the fragment to the
 * presenter. The presenter is started in onStart and sends data back through showItems or asks for
 * a redraw through invalidate. Both of those return early once the fragment is detached, and the
 * adapter is told when the view is destroyed.
 */
package com.elbevia.app.ui.fragments

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.LayoutRes

import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.data.entity.storefront.StorefrontPageSection
import com.elbevia.app.data.redwood.CustomerDataStoreContract
import com.elbevia.app.di.component.store.DaggerStorefrontComponent
import com.elbevia.app.di.module.store.BoxModule
import com.elbevia.app.di.module.store.StorefrontModule
import com.elbevia.app.di.module.store.UserInfoModule
import com.elbevia.app.domain.interactors.boxes.CurrentBoxUseCase
import com.elbevia.app.domain.interactors.boxes.GetSelectedBladeUseCase
import com.elbevia.app.domain.interactors.gifting.GetGiftDescriptionUseCase
import com.elbevia.app.domain.interactors.products.TravelerUseCase
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase
import com.elbevia.app.ui.BaseFragment
import com.elbevia.app.ui.adapters.StorefrontAdapter
import com.elbevia.app.ui.presenters.StorefrontPresenter
import javax.inject.Inject

open class StorefrontFragment : BaseFragment() {

  @Inject lateinit var presenter: StorefrontPresenter

  private var adapter: StorefrontAdapter? = null
  @Inject lateinit var selectedBladeUseCase: GetSelectedBladeUseCase
  @Inject lateinit var currentBoxUseCase: CurrentBoxUseCase
  @Inject lateinit var travelerUseCase: TravelerUseCase
  @Inject lateinit var getUserInfoUseCase: GetUserInfoUseCase
  @Inject lateinit var getGiftDescriptionUseCase: GetGiftDescriptionUseCase
  @Inject lateinit var customerUseCase: CustomerUseCase
  @Inject lateinit var customerDataStore: CustomerDataStoreContract

  @LayoutRes override fun getContentViewId(): Int = R.layout.fragment_storefront

  companion object {
    private var CREDITS_BANNER_HEIGHT = 0
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection must run here, before onViewCreated reads the lateinit fields. The cast throws if
    // there is no activity or if its application is not App.
    DaggerStorefrontComponent.builder()
        .dataLayerComponent((activity?.application as App).dataLayerComponent)
        .storefrontModule(StorefrontModule())
        .boxModule(BoxModule())
        .userInfoModule(UserInfoModule())
        .build().inject(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setStatusBarColor(R.color.swatch_greyblue)
    activity?.title = getString(R.string.browse_products_title)
    val brandsContainer = requireView().findViewById<LinearLayout>(R.id.storefrontBrandsView)
    // The adapter fills the storefrontBrandsView container directly. A new adapter is built every
    // time a view is created, so each view gets its own.
    adapter = StorefrontAdapter(selectedBladeUseCase, currentBoxUseCase, travelerUseCase,
        brandsContainer, getUserInfoUseCase, customerUseCase, customerDataStore,
        fragmentManager)
    // Binding comes after the adapter exists, so a callback into showItems or invalidate finds an
    // adapter rather than null.
    presenter.bindView(this)
    // The value is kept in the companion object, so all instances share it and it outlives this
    // fragment.
    CREDITS_BANNER_HEIGHT = resources.getDimension(R.dimen.spacing_6x).toInt()
  }

  override fun needTopPadding() = true

  override fun isLightStatusBarIcons() = false

  override fun onDestroyView() {
    super.onDestroyView()
    // The adapter reference is kept after this call; the next onViewCreated replaces it.
    adapter?.onViewDestroyed()
  }

  override fun onStart() {
    super.onStart()
    presenter.onStart()
    AnalyticsManager.trackPage("category_index")
  }

  override fun setTitle() {
    activity?.title = getString(R.string.browse_products_title)
  }

  fun invalidate() {
    if (!isAdded) return

    adapter?.notifyItemChanged()
  }

  fun showItems(items: List<StorefrontPageSection>) {
    // This drops results that arrive after the fragment has left its activity, where
    // requireActivity would throw.
    if (!isAdded) return

    // Items may be delivered off the main thread, so the adapter update is posted to the UI
    // thread.
    requireActivity().runOnUiThread {
      adapter?.setItems(items)
    }
  }
}
