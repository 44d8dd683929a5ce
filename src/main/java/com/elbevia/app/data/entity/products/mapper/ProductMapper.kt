/*
 * Turns product responses from the API into Product domain objects, with no state kept between
 * calls. Every path runs through toProduct, which copies most fields across and derives the rest:
 * the ProductType from the raw type string, the status, a display title, a size label, and lists
 * that take the details-page copy over the top-level one. The single-item map returns that result
 * as it is. The list overload also overwrites maxQuantity on each result, using the product type
 * and a separate list of extras.
 */
package com.elbevia.app.data.entity.products.mapper

import com.elbevia.app.data.entity.products.GalleryItem
import com.elbevia.app.data.entity.products.HowToUse
import com.elbevia.app.data.entity.products.Ingredient
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.data.entity.products.ProductStatus
import com.elbevia.app.data.entity.products.ProductType
import com.elbevia.app.data.entity.products.ValueProp
import com.elbevia.app.data.entity.products.response.ExtraResponse
import com.elbevia.app.data.entity.products.response.ProductResponse
import com.elbevia.app.utils.BrandUtils
import com.elbevia.app.utils.Utils
import com.elbevia.app.utils.capFirst

class ProductMapper {
    companion object {
        private const val SAMPLE_PRODUCT_MAX_QUANTITY = 1

        /**
         * maxQuantity stays as response.maximumQuantity here, because the sample cap and the
         * extras lookup only apply in the list overload.
         */
        fun map(response: ProductResponse): Product = toProduct(response)

        // Samples are capped, subscriptions allow one, others take the limit from the matching extra (or 0)
        fun map(responseList: List<ProductResponse>, extras: List<ExtraResponse>): List<Product> = responseList.map {
            // apply changes maxQuantity after construction, so the value from toProduct is always
            // replaced. For example, a non-sample, non-subscription product with id 7 gets 3 if an
            // extra with productId 7 has maximumQuantity 3, and 0 if no extra matches. If several
            // extras match, find takes the first one.
            toProduct(it).apply {
                maxQuantity = if (type == ProductType.SAMPLE) {
                    SAMPLE_PRODUCT_MAX_QUANTITY
                } else {
                    // getType is worked out again from the raw response, so only SUBSCRIPTION gets
                    // the fixed 1. SUBSCRIPTION_BUNDLE and every other non-sample type go to the
                    // extras lookup.
                    when (getType(it)) {
                        ProductType.SUBSCRIPTION -> 1
                        else -> extras.find { extra -> extra.productId == it.id }?.maximumQuantity ?: 0
                    }
                }
            }
        }

        /**
         * Besides direct copies, isShippingIncluded is true only when shipping is exactly 0F. A
         * mobileSlot of -1 falls back to slot. price and originalPrice both start from
         * response.price. inactiveIngredientInfo becomes an empty string when detailsPage is null.
         */
        private fun toProduct(response: ProductResponse) = Product(
                productId = response.id,
                type = getType(response),
                isStartSet = isStarterSet(response.groupType),
                sortOrder = response.slot,
                status = getStatus(response.status),
                name = response.name,
                sku = response.sku,
                modifier = response.modifier,
                basename = response.basename,
                brandSlug = response.brandSlug,
                brandId = BrandUtils.getBrandId(response.isTrialKit, response.brandId),
                slug = response.slug,
                sizeNumber = response.sizeNumber,
                abbrSizeUnit = response.abbrSizeUnit,
                headline = response.headline,
                sentence = response.sentence,
                shipping = response.shipping,
                paragraph = response.paragraph,
                bundleProducts = response.productIds,
                specs = response.specs,
                dollarRazor = response.dollarRazorSpec,
                ingredients = mapIngredients(response),
                whatsInside = response.whatsInside.map(IngredientMapper::mapImage),
                s3ImageUri = Utils.getProductImageUri(response.sku),
                masterAssets = ProductMasterAssetsMapper.parseAssets(response.responseMasterAssets),
                assets = ProductAssetsMapper.parseAssets(response.assets),
                s3lifestyleImageUri = getLifestyleImageUrl(response.sku),
                completeTitle = getCompleteTitle(response),
                prettySizeString = getPrettySizeString(response),
                savings = response.savings,
                family = response.family,
                regularPrice = response.regularPrice,
                scent = response.scent,
                howToUse = mapHowToUse(response),
                valueProps = mapValueProps(response),
                ingredientIntro = response.ingredientIntro,
                price = response.price,
                galleryItems = mapGalleryItems(response),
                maxQuantity = response.maximumQuantity,
                giftPlanIds = response.giftPlanIds,
                subscribableProducts = response.subscribableProductIds,
                fullSizeProductId = response.fullSizeProductId,
                isTrialKit = response.isTrialKit,
                planEligible = response.planEligible,
                video = response.video,
                isShippingIncluded = response.shipping == 0F,
                hiddenOnBrand = response.hiddenOnBrand,
                hasDrugFacts = response.hasDrugFacts,
                isSoldOut = response.isSoldOut,
                newBadge = response.newBadge,
                improvedBadge = response.improvedBadge,
                originalPrice = response.price,
                mobileSlot = if (response.mobileSlot == -1) response.slot else response.mobileSlot,
                isPurchasable = response.purchasableProduct,
                bundledProductsSkus = response.bundledProductsSkus,
                possibleInjectedBundledProductsSkus = response.possibleInjectedBundledProductsSkus,
                inactiveIngredientInfo = response.detailsPage?.inactiveIngredientInfo ?: "",
                hasNewPackaging = response.hasNewPackaging
        )

        /**
         * The details-page list wins whenever it has any items, and the top-level list is used
         * only when it is empty. The two lists are never merged. The next three helpers follow the
         * same rule.
         */
        private fun mapGalleryItems(response: ProductResponse): List<GalleryItem> = when {
            response.detailsPage.galleryItems.isNotEmpty() -> response.detailsPage.galleryItems.map(GalleryItemMapper::map)
            else -> response.galleryItems.map(GalleryItemMapper::map)
        }

        /**
         * Ingredients follow the same precedence, and both sources go through
         * IngredientMapper::mapImage.
         */
        private fun mapIngredients(response: ProductResponse): List<Ingredient> = when {
            response.detailsPage.ingredients.isNotEmpty() -> response.detailsPage.ingredients.map(IngredientMapper::mapImage)
            else -> response.ingredients.map(IngredientMapper::mapImage)
        }

        /**
         * How-to-use steps also prefer the details-page copy when it is non-empty.
         */
        private fun mapHowToUse(response: ProductResponse): List<HowToUse> = when {
            response.detailsPage.howToUse.isNotEmpty() -> response.detailsPage.howToUse.map(HowToUseMapper::mapImage)
            else -> response.howToUse.map(HowToUseMapper::mapImage)
        }

        /**
         * On the details page the field is valuePropositions, while the top-level field is
         * valueProps. Both go through ValuePropMapper::map.
         */
        private fun mapValueProps(response: ProductResponse): List<ValueProp> = when {
            response.detailsPage.valuePropositions.isNotEmpty() -> response.detailsPage.valuePropositions.map(ValuePropMapper::map)
            else -> response.valueProps.map(ValuePropMapper::map)
        }

        /**
         * This is an exact, case-sensitive string match, so any other group type gives false.
         */
        private fun isStarterSet(groupType: String): Boolean = groupType == "starter_set"

        /**
         * Any type string not listed falls through to the generic PRODUCT type. The result feeds
         * Product.type, the size label and the maxQuantity choice in the list overload.
         */
        private fun getType(response: ProductResponse) = when (response.type) {
            "superba" -> ProductType.SUPERBA
            "beard_oil" -> ProductType.BEARD_OIL
            "pre_shave" -> ProductType.PRE_SHAVE
            "handle" -> ProductType.HANDLE
            "post_shave_serum" -> ProductType.POST_SHAVE_SERUM
            "marketing" -> ProductType.MARKETING
            "sample" -> ProductType.SAMPLE
            "subscription_bundle" -> ProductType.SUBSCRIPTION_BUNDLE
            "product_bundle" -> {
                // "product_bundle" is the only raw type whose result depends on a second field. A
                // bundle flagged as a trial kit becomes TRIAL_KIT, which then changes its size
                // label.
                if (response.isTrialKit) {
                    ProductType.TRIAL_KIT
                } else {
                    ProductType.PRODUCT_BUNDLE
                }
            }
            "hair" -> ProductType.HAIR
            "mini" -> ProductType.MINI
            "wipe" -> ProductType.WIPE
            "blade" -> ProductType.BLADE
            "subscription" -> ProductType.SUBSCRIPTION
            "wanderer" -> ProductType.WANDERER
            "gift_card" -> ProductType.GIFT_CARD
            "gift_plan" -> ProductType.GIFT_PLAN
            "gift_wrap" -> ProductType.GIFT_CARD
            "shave_butter" -> ProductType.SHAVE_BUTTER
            "shave_lather" -> ProductType.SHAVE_LATHER
            "traveler" -> ProductType.TRAVELER
            "big_cloud" -> ProductType.BIG_CLOUD
            "post_shave" -> ProductType.POST_SHAVE
            "blueprint" -> ProductType.BLUEPRINT
            else -> ProductType.PRODUCT
        }

        /**
         * A null or unrecognised status is treated the same as "inactive".
         */
        private fun getStatus(status: String?): ProductStatus = when (status) {
            "active" -> ProductStatus.ACTIVE
            "inactive" -> ProductStatus.INACTIVE
            "retired" -> ProductStatus.RETIRED
            "pending_review" -> ProductStatus.PENDING_REVIEW
            else -> ProductStatus.INACTIVE
        }

        private fun getLifestyleImageUrl(sku: String?) = Utils.getProductLifestyleUri(sku)

        /**
         * A trial kit shows how many products it bundles, so three productIds give "3 Pack". For
         * other products, "4" and "oz" give "4 oz", "4" with an empty unit gives "4", and both
         * empty give "".
         */
        private fun getPrettySizeString(response: ProductResponse) = when (getType(response)) {
            ProductType.TRIAL_KIT -> response.productIds.size.toString() + " Pack"
            else -> when {
                response.sizeNumber.isEmpty() && response.abbrSizeUnit.isEmpty() -> ""
                // An empty sizeNumber with a non-empty unit skips both earlier branches and
                // reaches the else branch, so "" and "oz" give " oz".
                response.sizeNumber.isNotEmpty() && response.abbrSizeUnit.isEmpty() -> response.sizeNumber
                else -> response.sizeNumber + " " + response.abbrSizeUnit
            }
        }

        /**
         * Both parts go through capFirst and are joined by one space. A modifier without a
         * basename gives "", because the modifier is only used together with a basename.
         */
        private fun getCompleteTitle(response: ProductResponse) = when {
            response.modifier.isNotEmpty() && response.basename.isNotEmpty() -> String.format("%s %s", response.modifier.capFirst(), response.basename.capFirst())
            response.basename.isNotEmpty() -> response.basename.capFirst()
            else -> ""
        }
    }
}
