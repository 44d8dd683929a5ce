/*
 * Converts product master-asset image data between three forms: the API response, the domain
 * ProductMasterAssets and the Realm-stored RealmProductMasterAssets. The compiler picks the
 * overload from the static type of the argument. A null input always gives null.
 */
package com.elbevia.app.data.entity.products.mapper

import com.elbevia.app.data.entity.products.ProductMasterAssets
import com.elbevia.app.data.entity.products.ProductResponseMasterAssets
import com.elbevia.app.data.entity.products.realm.RealmProductMasterAssets

object ProductMasterAssetsMapper {
    /**
     * Each image gets its file URL through safe calls, so a missing image or file makes only that
     * one field null.
     */
    fun parseAssets(assets: ProductResponseMasterAssets?): ProductMasterAssets? {
        return assets?.let {
            ProductMasterAssets(
                    detailImage = it.detailImage?.file?.url,
                    cellImage = it.cellImage?.file?.url,
                    croppedCellImage = it.croppedCellImage?.file?.url
            )
        }
    }

    /**
     * Stores the domain assets for Realm by copying the three URL strings unchanged.
     */
    fun parseAssets(assets: ProductMasterAssets?): RealmProductMasterAssets? {
        return assets?.let {
            RealmProductMasterAssets(
                    detailImage = it.detailImage,
                    cellImage = it.cellImage,
                    croppedCellImage = it.croppedCellImage
            )
        }
    }

    /**
     * Reverses the previous overload, so a domain-to-Realm-to-domain round trip keeps all three
     * URLs.
     */
    fun parseAssets(assets: RealmProductMasterAssets?): ProductMasterAssets? {
        return assets?.let {
            ProductMasterAssets(
                    detailImage = it.detailImage,
                    cellImage = it.cellImage,
                    croppedCellImage = it.croppedCellImage
            )
        }
    }
}
