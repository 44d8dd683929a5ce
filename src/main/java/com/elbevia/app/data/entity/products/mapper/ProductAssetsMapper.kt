/*
 * Carries optional product tile and thumbnail URLs from the response into ProductAssets, and
 * between ProductAssets and RealmProductAssets. Every overload returns null for null input.
 */
package com.elbevia.app.data.entity.products.mapper

import com.elbevia.app.data.entity.products.ProductAssets
import com.elbevia.app.data.entity.products.ProductResponseAssets
import com.elbevia.app.data.entity.products.realm.RealmProductAssets

object ProductAssetsMapper {

    /**
     * A missing tile or thumbnail, or one with no file, gives a null URL while the other field is
     * still filled.
     */
    fun parseAssets(assets: ProductResponseAssets?): ProductAssets? {
        return if (assets == null) null else ProductAssets(
            productTile = assets.productTile?.file?.url,
            thumbnail = assets.thumbnail?.file?.url
        )
    }

    fun parseAssets(assets: ProductAssets?): RealmProductAssets? {
        return if (assets == null) null else RealmProductAssets(
            assets.productTile,
            assets.thumbnail
        )
    }

    fun parseAssets(assets: RealmProductAssets?): ProductAssets? {
        return if (assets == null) null else ProductAssets(
            assets.productTile,
            assets.thumbnail
        )
    }
}
