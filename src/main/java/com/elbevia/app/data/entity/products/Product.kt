/*
 * Product holds one catalog item and the flags derived from it. Sku, type and brandSlug drive
 * boolean checks, and price against originalPrice drives the discount test. Instances move between
 * components as a Parcel: writeToParcel writes every field in a fixed order, and CREATOR reads
 * them back in that same order into the constructor, so the two lists must stay aligned. Equality
 * and hashing use only productId, type and sku, while compareTo orders items by sortOrder with
 * PRODUCT_BUNDLE items last. The companion also builds a fresh placeholder product on each read.
 */
package com.elbevia.app.data.entity.products

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.elbevia.app.utils.equalsAny
import java.io.Serializable

/**
 * Most fields are var, so holders of the same instance see each other's changes. originalPrice
 * defaults to price, so a product built without an explicit originalPrice is not discounted until
 * one of the two is changed.
 */
class Product(
        var productId: Long,
        var type: ProductType,
        var isStartSet: Boolean,
        var sortOrder: Int,
        var status: ProductStatus,
        var name: String,
        var sku: String,
        var modifier: String,
        var basename: String,
        var brandProductPrefix: String = "",
        var brandSlug: String,
        var brandName: String = "",
        var brandId: Long,
        var slug: String,
        var sizeNumber: String,
        var abbrSizeUnit: String,
        var headline: String,
        var sentence: String,
        var shipping: Float,
        var paragraph: String,
        var bundleProducts: List<Long>,
        var specs: List<String>,
        var dollarRazor: DollarRazor?,
        var ingredients: List<Ingredient>,
        var whatsInside: List<Ingredient>,
        val s3ImageUri: Uri?,
        val masterAssets: ProductMasterAssets?,
        val assets: ProductAssets?,
        val s3lifestyleImageUri: Uri?,
        val completeTitle: String,
        val prettySizeString: String,
        var savings: String,
        var family: String,
        var regularPrice: Float,
        var scent: String,
        var howToUse: List<HowToUse>,
        var valueProps: List<ValueProp>,
        var ingredientIntro: IngredientIntro?,
        var price: Float = 0f,
        var galleryItems: List<GalleryItem>,
        var maxQuantity: Int,
        var giftPlanIds: List<Long>,
        var subscribableProducts: List<Long>,
        var fullSizeProductId: Long?,
        var isTrialKit: Boolean,
        var planEligible: Boolean = true,
        var video: String = "",
        var isShippingIncluded: Boolean = true,
        var hiddenOnBrand: Boolean = true,
        var hasDrugFacts: Boolean = false,
        var isSoldOut: Boolean = false,
        var newBadge: Boolean = false,
        var improvedBadge: Boolean = false,
        var memberFavoriteBadge: Boolean = false,
        var bestSellerBadge: Boolean = false,
        var originalPrice: Float = price,
        var mobileSlot: Int = -1,
        var isPurchasable: Boolean = false,
        var bundledProductsSkus: List<String> = emptyList(),
        var possibleInjectedBundledProductsSkus: List<String> = emptyList(),
        var eligibleForBulkDiscount: Boolean = false,
        var inactiveIngredientInfo: String = "",
        var hasNewPackaging: Boolean = false
) : Parcelable, Serializable, Comparable<Product> {

    // Unlike the three blade checks below, which compare sku, this tests brandSlug against three
    // slugs through equalsAny.
    @Suppress("MemberVisibilityCanBePrivate")
    val isPartOfBlade: Boolean
        get() = brandSlug.equalsAny("executive", "the-4x", "humble-twin")

    val isDorcoExecutiveBlade: Boolean get() = sku == "M-EXEC-1"

    @Suppress("MemberVisibilityCanBePrivate")
    val isDorco4XBlade: Boolean get() = sku == "M-4X-1"

    val isDorcoHumbleTwinBlade: Boolean get() = sku == "M-DTWIN-1"

    // Exact, case-sensitive sku matches, so only these three strings count.
    val isCartridges: Boolean
        get() = sku == "MRZ-6B-CURRENT"
                || sku == "MRZ-4B-CURRENT"
                || sku == "MRZ-2B-CURRENT"

    // True for thirteen listed types. PRODUCT_BUNDLE and TRIAL_KIT are not among them, so no item
    // for which isBundle holds is NRP.
    val isNRP: Boolean
        get() = type == ProductType.PRODUCT
                || type == ProductType.SHAVE_BUTTER
                || type == ProductType.WIPE
                || type == ProductType.HAIR
                || type == ProductType.BIG_CLOUD
                || type == ProductType.POST_SHAVE_SERUM
                || type == ProductType.PRE_SHAVE
                || type == ProductType.POST_SHAVE
                || type == ProductType.WANDERER
                || type == ProductType.SHAVE_LATHER
                || type == ProductType.SUPERBA
                || type == ProductType.BEARD_OIL
                || type == ProductType.BLUEPRINT

    // The prefix is prepended only when it is non-empty and not already a substring of
    // completeTitle. With prefix "Acme" and title "Razor" the result is "Acme Razor", while title
    // "Acme Razor" comes back unchanged. The contains check is case-sensitive, so "acme Razor"
    // would still gain a prefix.
    fun nameWithBrandProductPrefix(): String =
            if (brandProductPrefix.isNotEmpty() && completeTitle.contains(brandProductPrefix).not()) {
                "$brandProductPrefix $completeTitle"
            } else {
                completeTitle
            }

    // This covers TRIAL_KIT as well, but compareTo moves only PRODUCT_BUNDLE to the end. It reads
    // type, not the separate isTrialKit flag.
    val isBundle: Boolean
        get() = type == ProductType.PRODUCT_BUNDLE || type == ProductType.TRIAL_KIT

    val isDiscounted: Boolean
        get() {
            // The comparison is strict, so equal prices count as not discounted. With price 8.0
            // and originalPrice 10.0 it is true, and with 10.0 and 10.0 it is false.
            return price < originalPrice
        }

    // Bundles sort after everything else, the rest by sort order
    override fun compareTo(another: Product): Int =
            when {
                // If both or neither are bundles, neither branch matches and the sortOrder
                // difference decides. For sortOrder 3 against 5 the result is -2, so this product
                // comes first.
                another.type == ProductType.PRODUCT_BUNDLE && this.type != ProductType.PRODUCT_BUNDLE -> -1
                this.type == ProductType.PRODUCT_BUNDLE && another.type != ProductType.PRODUCT_BUNDLE -> 1
                else -> this.sortOrder - another.sortOrder
            }

    override fun describeContents(): Int = 0

    // The write order here is the read order in createFromParcel. A field added, removed or moved
    // on one side shifts every later read on the other. Booleans are written as 1 or 0 ints, and
    // enums as their name strings.
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeLong(productId)
        writeString(type.name)
        writeInt(if (isStartSet) 1 else 0)
        writeInt(sortOrder)
        // The reader turns this back with ProductStatus.valueOf, which throws for a name the enum
        // does not have.
        writeString(status.name)
        writeString(name)
        writeString(sku)
        writeString(modifier)
        writeString(basename)
        writeString(brandProductPrefix)
        writeString(brandSlug)
        writeString(brandName)
        writeLong(brandId)
        writeString(slug)
        writeString(sizeNumber)
        writeString(abbrSizeUnit)
        writeString(headline)
        writeString(sentence)
        writeFloat(shipping)
        writeString(paragraph)
        // Long lists have no direct writer here, so the size goes first and the reader repeats
        // readLong that many times.
        writeInt(bundleProducts.size)
        for(item in bundleProducts) {
            writeLong(item)
        }
        writeStringList(specs)
        // Nullable nested objects get a 1 or 0 marker first. On 0 nothing else is written, and the
        // reader returns null without calling the nested CREATOR.
        dollarRazor?.let {
            writeInt(1)
            it.writeToParcel(this, 0)
        } ?: writeInt(0)
        writeInt(ingredients.size)
        for(item in ingredients) {
            item.writeToParcel(this, 0)
        }
        writeInt(whatsInside.size)
        for(item in whatsInside) {
            item.writeToParcel(this, 0)
        }
        // writeParcelable records null by itself, so this Uri needs no marker, unlike the nested
        // objects.
        writeParcelable(s3ImageUri, flags)
        // masterAssets goes through Java serialization rather than a nested CREATOR, and
        // readSerializable on the other side must find the same class.
        writeSerializable(masterAssets)
        assets?.let {
            writeInt(1)
            it.writeToParcel(this, 0)
        } ?: writeInt(0)
        writeParcelable(s3lifestyleImageUri, flags)
        writeString(completeTitle)
        writeString(prettySizeString)
        writeString(savings)
        writeString(family)
        writeFloat(regularPrice)
        writeString(scent)
        writeInt(howToUse.size)
        for(item in howToUse) {
            item.writeToParcel(this, 0)
        }
        writeInt(valueProps.size)
        for(item in valueProps) {
            item.writeToParcel(this, 0)
        }
        ingredientIntro?.let {
            writeInt(1)
            it.writeToParcel(this, 0)
        } ?: writeInt(0)
        writeFloat(price)
        writeInt(galleryItems.size)
        for(item in galleryItems) {
            item.writeToParcel(this, 0)
        }
        writeInt(maxQuantity)
        writeInt(giftPlanIds.size)
        for(item in giftPlanIds) {
            writeLong(item)
        }
        writeInt(subscribableProducts.size)
        for(item in subscribableProducts) {
            writeLong(item)
        }
        // A missing Long id is written as a 0 marker alone. Otherwise a 1 marker is followed by
        // the value.
        fullSizeProductId?.let {
            writeInt(1)
            writeLong(it)
        } ?: writeInt(0)
        writeInt(if(isTrialKit) 1 else 0)
        writeInt(if(planEligible) 1 else 0)
        writeString(video)
        writeInt(if(isShippingIncluded) 1 else 0)
        writeInt(if(hiddenOnBrand) 1 else 0)
        writeInt(if(hasDrugFacts) 1 else 0)
        writeInt(if(isSoldOut) 1 else 0)
        writeInt(if(newBadge) 1 else 0)
        writeInt(if(improvedBadge) 1 else 0)
        writeInt(if(memberFavoriteBadge) 1 else 0)
        writeInt(if(bestSellerBadge) 1 else 0)
        // originalPrice is written explicitly, so the constructor default of price is not applied
        // on reading and a discount survives the round trip.
        writeFloat(originalPrice)
        writeInt(mobileSlot)
        writeInt(if (isPurchasable) 1 else 0)
        writeStringList(bundledProductsSkus)
        writeStringList(possibleInjectedBundledProductsSkus)
        writeInt(if (eligibleForBulkDiscount) 1 else 0)
        writeString(inactiveIngredientInfo)
        writeInt(if (hasNewPackaging) 1 else 0)
    }

    // Only productId, type and sku are compared. Two instances that differ in price, badges or
    // lists are still equal, for example when looked up in a set.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Product) return false

        if (productId != other.productId) return false
        if (type != other.type) return false
        return sku == other.sku
    }

    // The hash is built from the same three fields as equals, so equal products hash alike. It
    // combines them as 31*(31*h(productId)+h(type))+h(sku).
    override fun hashCode(): Int = 31 * (31 * productId.hashCode() + type.hashCode()) + sku.hashCode()

    companion object {

        // @JvmField exposes CREATOR as a static field, which the Android Parcelable mechanism
        // looks up by name.
        @JvmField
        val CREATOR: Parcelable.Creator<Product> = object : Parcelable.Creator<Product> {
            override fun createFromParcel(parcel: Parcel): Product {
                val productId = parcel.readLong()
                // valueOf throws IllegalArgumentException if the parcel holds a type name this
                // enum lacks.
                val type = ProductType.valueOf(parcel.readString())
                val isStartSet = parcel.readInt() != 0
                val sortOrder = parcel.readInt()
                val status = ProductStatus.valueOf(parcel.readString())
                val name = parcel.readString()
                val sku = parcel.readString()
                val modifier = parcel.readString()
                val basename = parcel.readString()
                val brandProductPrefix = parcel.readString()
                val brandSlug = parcel.readString()
                val brandName = parcel.readString()
                val brandId = parcel.readLong()
                val slug = parcel.readString()
                val sizeNumber = parcel.readString()
                val abbrSizeUnit = parcel.readString()
                val headline = parcel.readString()
                val sentence = parcel.readString()
                val shipping = parcel.readFloat()
                val paragraph = parcel.readString()
                // The count read here is the size written before the elements. A zero count yields
                // an empty list.
                val bundledProductsCount = parcel.readInt()
                val bundleProducts = ArrayList<Long>().apply {
                    repeat(bundledProductsCount) {
                        add(parcel.readLong())
                    }
                }
                // createStringArrayList mirrors writeStringList in writeToParcel.
                val specs = parcel.createStringArrayList()
                val dollarRazor = if(parcel.readInt() != 0) {
                    DollarRazor.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
                val ingredientsCount = parcel.readInt()
                val ingredients = ArrayList<Ingredient>().apply {
                    repeat(ingredientsCount) {
                        add(Ingredient.CREATOR.createFromParcel(parcel))
                    }
                }
                val whatsInsideCount = parcel.readInt()
                val whatsInside = ArrayList<Ingredient>().apply {
                    repeat(whatsInsideCount) {
                        add(Ingredient.CREATOR.createFromParcel(parcel))
                    }
                }
                // The class loader of Product is passed so the Uri's Parcelable class can be
                // resolved when it is read.
                val s3ImageUri = parcel.readParcelable<Uri>(Product::class.java.classLoader)
                // The cast is to a nullable type, so a null written by writeSerializable reads
                // back as null.
                val masterAssets = parcel.readSerializable() as ProductMasterAssets?
                val assets = if(parcel.readInt() != 0) {
                    ProductAssets.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
                val s3lifestyleImageUri = parcel.readParcelable<Uri>(Product::class.java.classLoader)
                val completeTitle = parcel.readString()
                val prettySizeString = parcel.readString()
                val savings = parcel.readString()
                val family = parcel.readString()
                val regularPrice = parcel.readFloat()
                val scent = parcel.readString()
                val howToUseCount = parcel.readInt()
                val howToUse = ArrayList<HowToUse>().apply {
                    repeat(howToUseCount) {
                        add(HowToUse.CREATOR.createFromParcel(parcel))
                    }
                }
                val valuePropsCount = parcel.readInt()
                val valueProps = ArrayList<ValueProp>().apply {
                    repeat(valuePropsCount) {
                        add(ValueProp.CREATOR.createFromParcel(parcel))
                    }
                }
                val ingredientIntro = if(parcel.readInt() != 0) {
                    IngredientIntro.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
                val price = parcel.readFloat()
                val galleryItemsCount = parcel.readInt()
                val galleryItems = ArrayList<GalleryItem>().apply {
                    repeat(galleryItemsCount) {
                        add(GalleryItem.CREATOR.createFromParcel(parcel))
                    }
                }
                val maxQuantity = parcel.readInt()
                val giftPlanIdsCount = parcel.readInt()
                val giftPlanIds = ArrayList<Long>().apply {
                    repeat(giftPlanIdsCount) {
                        add(parcel.readLong())
                    }
                }
                val subscribableProductsCount = parcel.readInt()
                val subscribableProducts = ArrayList<Long>().apply {
                    repeat(subscribableProductsCount) {
                        add(parcel.readLong())
                    }
                }
                // The marker decides whether a Long follows, matching the write side.
                val fullSizeProductId = if(parcel.readInt() != 0) parcel.readLong() else null
                val isTrialKit = parcel.readInt() != 0
                val planEligible = parcel.readInt() != 0
                val video = parcel.readString()
                val isShippingIncluded = parcel.readInt() != 0
                val hiddenOnBrand = parcel.readInt() != 0
                val hasDrugFacts = parcel.readInt() != 0
                val isSoldOut = parcel.readInt() != 0
                val newBadge = parcel.readInt() != 0
                val improvedBadge = parcel.readInt() != 0
                val memberFavoriteBadge = parcel.readInt() != 0
                val bestSellerBadge = parcel.readInt() != 0
                // This is read as its own value, so it need not equal price on the copy.
                val originalPrice = parcel.readFloat()
                val mobileSlot = parcel.readInt()
                val isPurchasable = parcel.readInt() != 0
                val bundledProductsSkus = parcel.createStringArrayList()
                val possibleInjectedBundledProductsSkus = parcel.createStringArrayList()
                val eligibleForBulkDiscount = parcel.readInt() != 0
                val inactiveIngredientInfo = parcel.readString()
                val hasNewPackaging = parcel.readInt() != 0
                // The arguments are positional and follow the constructor's declaration order.
                // Every parameter is supplied, so none of the constructor defaults apply to a
                // parcelled copy.
                return Product(productId, type, isStartSet, sortOrder, status, name, sku, modifier, basename,
                        brandProductPrefix, brandSlug, brandName, brandId, slug, sizeNumber, abbrSizeUnit, headline,
                        sentence, shipping, paragraph, bundleProducts, specs, dollarRazor, ingredients, whatsInside,
                        s3ImageUri, masterAssets, assets, s3lifestyleImageUri, completeTitle, prettySizeString,
                        savings, family, regularPrice, scent, howToUse, valueProps, ingredientIntro, price,
                        galleryItems, maxQuantity, giftPlanIds, subscribableProducts, fullSizeProductId, isTrialKit,
                        planEligible, video, isShippingIncluded, hiddenOnBrand, hasDrugFacts, isSoldOut, newBadge,
                        improvedBadge, memberFavoriteBadge, bestSellerBadge, originalPrice, mobileSlot,
                        isPurchasable, bundledProductsSkus, possibleInjectedBundledProductsSkus,
                        eligibleForBulkDiscount, inactiveIngredientInfo, hasNewPackaging)
            }

            // This returns an array of nulls for the framework to fill when it reads arrays of
            // Products.
            override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
        }

        // Arguments are positional and follow the constructor order up to planEligible (true).
        // Every later field takes its default. price and originalPrice are both 0f, so the
        // placeholder is never discounted. Each read builds a new one, so a caller that sets its
        // sku changes no other caller's placeholder.
        val DUMMY_PRODUCT get() = Product(0L, ProductType.PRODUCT, false, 0, ProductStatus.RETIRED,
                "", "", "", "", "", "", "", 0L, "", "", "", "", "", 0f, "", emptyList(),
                emptyList(), null, emptyList(), emptyList(), null, null, null,
                null, "", "", "", "", 0f, "", emptyList(), emptyList(), null, 0f,
                emptyList(), 0, emptyList(), emptyList(), null, false, true)
    }
}
