/*
 * Converts products in both directions between the domain `Product` and the Realm-stored
 * `RealmProduct`. Nested pieces like ingredients, how-to-use steps, value props, gallery items,
 * assets and the dollar-razor block are handed to their own mappers. Each id list is wrapped in
 * `RealmList<RealmLong>` on the way in and unwrapped through `value` on the way out. Enums are
 * stored as their `toString()` text and rebuilt with `valueOf`. Image URIs are stored as strings
 * and parsed back with `Uri.parse`.
 */
package com.elbevia.app.data.entity.products.mapper

import android.net.Uri

import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.data.entity.products.ProductStatus
import com.elbevia.app.data.entity.products.ProductType
import com.elbevia.app.data.entity.products.realm.RealmGalleryItem
import com.elbevia.app.data.entity.products.realm.RealmHowToUse
import com.elbevia.app.data.entity.products.realm.RealmIngredient
import com.elbevia.app.data.entity.products.realm.RealmLong
import com.elbevia.app.data.entity.products.realm.RealmProduct
import com.elbevia.app.data.entity.products.realm.RealmSpec
import com.elbevia.app.data.entity.products.realm.RealmValueProp
import com.elbevia.app.utils.copy

import io.realm.RealmList

/**
 * Holds no state; all work happens in the companion's two `map` overloads, so callers never need
 * an instance.
 */
class RealmProductMapper {
    /**
     * Both functions are named `map`, so the argument's type picks the direction: a `Product`
     * yields a `RealmProduct` and the reverse.
     */
    companion object {
        /**
         * Builds the Realm object through its positional constructor, so the argument order must
         * match that constructor exactly; swapping two same-typed values such as two strings or
         * two booleans still compiles but stores them in the wrong fields. Every id list is copied
         * into a new `RealmList`, converting each element with `toLong()`. The argument after
         * `eligibleForBulkDiscount` is derived as the negation of `isTrialKit`, so a trial kit
         * stores false there and any other product stores true. The two SKU lists are spread into
         * `RealmList` varargs constructors.
         */
        fun map(product: Product): RealmProduct {
            return RealmProduct(
                    product.productId,
                    product.type.toString(),
                    product.isStartSet,
                    product.sortOrder,
                    product.status.toString(),
                    product.name,
                    product.sku,
                    product.modifier,
                    product.basename,
                    product.brandProductPrefix,
                    product.brandSlug,
                    product.brandName,
                    product.brandId,
                    product.slug,
                    product.sizeNumber,
                    product.abbrSizeUnit,
                    product.headline,
                    product.sentence,
                    product.shipping,
                    product.paragraph,
                    RealmList<RealmLong>().apply { addAll(product.bundleProducts.map { RealmLong(it.toLong()) }) },
                    RealmList<RealmSpec>().apply { addAll(product.specs.map { RealmSpec(it) }) },
                    DollarRazorMapper.map(product.dollarRazor),
                    RealmList<RealmIngredient>().apply { addAll(product.ingredients.map { IngredientMapper.map(it) }) },
                    RealmList<RealmIngredient>().apply { addAll(product.whatsInside.map { IngredientMapper.map(it) }) },
                    product.s3ImageUri.toString(),
                    ProductMasterAssetsMapper.parseAssets(product.masterAssets),
                    ProductAssetsMapper.parseAssets(product.assets),
                    product.s3lifestyleImageUri.toString(),
                    product.completeTitle,
                    product.prettySizeString,
                    product.savings,
                    product.family,
                    product.regularPrice,
                    product.scent,
                    RealmList<RealmHowToUse>().apply { addAll(product.howToUse.map { HowToUseMapper.map(it) }) },
                    RealmList<RealmValueProp>().apply { addAll(product.valueProps.map { ValuePropMapper.map(it) }) },
                    IngredientMapper.map(product.ingredientIntro),
                    product.price,
                    RealmList<RealmGalleryItem>().apply { addAll(product.galleryItems.map { GalleryItemMapper.map(it) }) },
                    product.maxQuantity,
                    product.video,
                    product.isShippingIncluded,
                    product.hiddenOnBrand,
                    product.hasDrugFacts,
                    product.isSoldOut,
                    product.newBadge,
                    product.improvedBadge,
                    product.memberFavoriteBadge,
                    product.bestSellerBadge,
                    RealmList<RealmLong>().apply { addAll(product.giftPlanIds.map { RealmLong(it.toLong()) }) },
                    RealmList<RealmLong>().apply { addAll(product.subscribableProducts.map { RealmLong(it.toLong()) }) },
                    product.fullSizeProductId,
                    product.isTrialKit,
                    product.eligibleForBulkDiscount,
                    !product.isTrialKit,
                    product.planEligible,
                    product.mobileSlot,
                    product.isPurchasable,
                    RealmList(*product.bundledProductsSkus.toTypedArray()),
                    RealmList(*product.possibleInjectedBundledProductsSkus.toTypedArray()),
                    product.inactiveIngredientInfo,
                    product.hasNewPackaging,
            )
        }

        /**
         * Uses named arguments, so order does not matter here, but several names differ between
         * the two classes: `prefix` maps to `brandProductPrefix`, `soldOut` to `isSoldOut`,
         * `shippingIncluded` to `isShippingIncluded`, `isPlanEligible` to `planEligible`,
         * `isEligibleForTierDiscount` to `eligibleForBulkDiscount`, `image` to `s3ImageUri` and
         * `lifestyleImage` to `s3lifestyleImageUri`. `ProductType.valueOf` and
         * `ProductStatus.valueOf` throw `IllegalArgumentException` if the stored text is not a
         * constant's name, so a round trip works only while each enum's `toString()` returns that
         * name. A null `savings` becomes an empty string. The SKU lists go through the project's
         * `copy` extension instead of being passed directly.
         */
        fun map(product: RealmProduct): Product {
            return Product(
                    productId = product.productId,
                    type = ProductType.valueOf(product.type),
                    isStartSet = product.isStartSet,
                    sortOrder = product.sortOrder,
                    status = ProductStatus.valueOf(product.status),
                    name = product.name,
                    basename = product.basename,
                    modifier = product.modifier,
                    sku = product.sku,
                    headline = product.headline,
                    sentence = product.sentence,
                    shipping = product.shipping,
                    paragraph = product.paragraph,
                    bundleProducts = product.bundleProductsIds.map { it.value },
                    specs = product.specs.map { it.value },
                    dollarRazor = DollarRazorMapper.map(product.realmDollarRazor),
                    ingredients = product.ingredients.map { IngredientMapper.map(it) },
                    whatsInside = product.whatsInside.map { IngredientMapper.map(it) },
                    s3ImageUri = Uri.parse(product.image),
                    masterAssets = ProductMasterAssetsMapper.parseAssets(product.masterAssets),
                    assets = ProductAssetsMapper.parseAssets(product.assets),
                    s3lifestyleImageUri = Uri.parse(product.lifestyleImage),
                    completeTitle = product.completeTitle,
                    prettySizeString = product.prettySizeString,
                    abbrSizeUnit = product.abbrSizeUnit,
                    sizeNumber = product.sizeNumber,
                    brandSlug = product.brandSlug,
                    brandProductPrefix = product.prefix,
                    savings = product.savings ?: "",
                    family = product.family,
                    regularPrice = product.regularPrice,
                    brandName = product.brandName,
                    brandId = product.brandId,
                    scent = product.scent,
                    slug = product.slug,
                    howToUse = product.howToUse.map { HowToUseMapper.map(it) },
                    valueProps = product.valueProps.map { ValuePropMapper.map(it) },
                    ingredientIntro = IngredientMapper.map(product.ingredientIntro),
                    price = product.price,
                    galleryItems = product.galleryItems.map { GalleryItemMapper.map(it) },
                    maxQuantity = product.maxQuantity,
                    giftPlanIds = product.giftPlanIds.map { it.value },
                    subscribableProducts = product.subscribableProducts.map { it.value },
                    fullSizeProductId = product.fullSizeProductId,
                    isTrialKit = product.isTrialKit,
                    planEligible = product.isPlanEligible,
                    video = product.video,
                    hiddenOnBrand = product.hiddenOnBrand,
                    hasDrugFacts = product.hasDrugFacts,
                    isSoldOut = product.soldOut,
                    newBadge = product.newBadge,
                    improvedBadge = product.improvedBadge,
                    memberFavoriteBadge = product.memberFavoriteBadge,
                    bestSellerBadge = product.bestSellerBadge,
                    isShippingIncluded = product.shippingIncluded,
                    mobileSlot = product.mobileSlot,
                    isPurchasable = product.isPurchasable,
                    bundledProductsSkus = product.bundledProductsSkus.copy(),
                    possibleInjectedBundledProductsSkus = product.possibleInjectedBundledProductsSkus.copy(),
                    eligibleForBulkDiscount = product.isEligibleForTierDiscount,
                    inactiveIngredientInfo = product.inactiveIngredientInfo,
                    hasNewPackaging = product.hasNewPackaging,
            )
        }
    }
}
