/*
 * Groups injection methods for the storefront screens, two activities and four fragments, each
 * with its own inject overload. The overload is chosen by the argument's static type, so a
 * MainActivity passed as a BaseDrawerActivity reaches the BaseDrawerActivity overload.
 */
package com.elbevia.app.di.component.store

import com.elbevia.app.ui.activities.BaseDrawerActivity
import com.elbevia.app.ui.activities.MainActivity
import com.elbevia.app.ui.fragments.NavDrawerFragment
import com.elbevia.app.ui.fragments.StorefrontFragment
import com.elbevia.moltres.presentation.store.StoreFragment
import com.elbevia.moltres.presentation.store.detail.ProductDetailFragment

interface StorefrontComponent {

    fun inject(storeFragment: StoreFragment)

    fun inject(navDrawerFragment: NavDrawerFragment)

    fun inject(mainActivity: MainActivity)

    fun inject(baseDrawerActivity: BaseDrawerActivity)

    fun inject(productDetailFragment: ProductDetailFragment)

    fun inject(storefrontFragment: StorefrontFragment)
}
