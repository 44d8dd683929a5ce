/*
 * Declares loading of the shop configuration from bundled assets as a Single.
 */
package com.elbevia.app.data

import com.elbevia.app.data.entity.configs.ShopConfigs

import io.reactivex.rxjava3.core.Single

interface LocalStorageDataStoreContract {
    fun loadShippingFeeConfigFormAssets(): Single<ShopConfigs>
}
