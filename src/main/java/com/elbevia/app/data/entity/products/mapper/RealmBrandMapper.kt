/*
 * Converts brand data in both directions between the domain Brand and the Realm-persisted
 * RealmBrand. Nested value props, filters, products and brand wood are handed to their own
 * mappers, so a brand's whole tree is converted in one call. Both constructors are called
 * positionally, so the argument order must match each class's parameter order.
 */
package com.elbevia.app.data.entity.products.mapper

import com.elbevia.app.data.entity.products.Brand
import com.elbevia.app.data.entity.products.realm.RealmBrand
import com.elbevia.app.data.entity.products.realm.RealmFilter
import com.elbevia.app.data.entity.products.realm.RealmProduct
import com.elbevia.app.data.entity.products.realm.RealmValueProp

import io.realm.RealmList

object RealmBrandMapper {

  /**
   * Map [Brand] object into a [RealmBrand].
   */
  fun map(brand: Brand): RealmBrand {

    // RealmBrand is handed RealmList instances, so each mapped child list is added to a new one.
    val valuePropList = RealmList<RealmValueProp>()
    valuePropList.addAll(brand.valueProps.map { ValuePropMapper.map(it) })

    val filters = RealmList<RealmFilter>()
    filters.addAll(brand.filters.map { FilterMapper.map(it) })

    val products = RealmList<RealmProduct>()
    products.addAll(brand.products.map { RealmProductMapper.map(it) })

    return RealmBrand(
        brand.id,
        brand.sortOrder,
        brand.name,
        brand.slug,
        brand.word,
        brand.productPrefix,
        brand.intro,
        brand.newBadge,
        brand.outro,
        brand.paragraph,
        brand.tagline,
        valuePropList,
        brand.video,
        brand.bundleHeadline,
        brand.bundleSubheadline,
        brand.filtersBackground,
        filters,
        products,
        brand.teaser,
        BrandWoodMapper.map(brand.brandWood)
    )
  }

  /**
   * Map [RealmBrand] object into a [Brand].
   */
  fun map(brand: RealmBrand): Brand {
    // The slot after bundleSubheadline is always null on the way back. Here products come before
    // filters, while the forward call passes filters first.
    return Brand(
        brand.id,
        brand.sortOrder,
        brand.name,
        brand.slug,
        brand.getWord(),
        brand.productPrefix,
        brand.getIntro(),
        brand.newBadge,
        brand.getOutro(),
        brand.getParagraph(),
        brand.tagline,
        brand.valueProps.map { ValuePropMapper.map(it) },
        brand.video,
        brand.bundleHeadline,
        brand.bundleSubheadline,
        null,
        brand.filtersBackground,
        brand.products.map { RealmProductMapper.map(it) },
        brand.getFilters().map { FilterMapper.map(it) },
        brand.teaser,
        BrandWoodMapper.map(brand.brandWood)
    )
  }
}
