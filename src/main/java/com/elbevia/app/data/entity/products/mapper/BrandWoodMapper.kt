/*
 * Converts wood styling between the content asset, the BrandWood model and its Realm form. Each
 * overload returns null for null input and otherwise copies the pattern image URL and the dark and
 * light colours.
 */
package com.elbevia.app.data.entity.products.mapper

import com.elbevia.app.data.entity.products.BrandWood
import com.elbevia.app.data.entity.products.realm.RealmBrandWood
import com.elbevia.app.data.entity.products.response.contentful.ContentfulWoodAsset

object BrandWoodMapper {
  /**
   * The pattern URL is read through patternImage.file without null checks, so a non-null asset
   * needs both.
   */
  fun map(asset: ContentfulWoodAsset?): BrandWood? {
    return asset?.let {
      BrandWood(patternImageUrl = asset.patternImage.file.url,
        darkColor = asset.darkColor,
        lightColor = asset.lightColor)
    }
  }

  fun map(wood: BrandWood?): RealmBrandWood? {
    return wood?.let {
      RealmBrandWood(wood.patternImageUrl,
        wood.darkColor,
        wood.lightColor)
    }
  }

  fun map(wood: RealmBrandWood?) = wood?.let {
    BrandWood(patternImageUrl = wood.patternImageUrl,
      darkColor = wood.darkColor,
      lightColor = wood.lightColor)
  }
}
