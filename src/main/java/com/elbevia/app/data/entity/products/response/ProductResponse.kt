/*
 * Holds one product as Gson builds it from JSON, with @SerializedName mapping snake_case keys onto
 * some properties and the rest keyed by the field naming policy in use. Initializer defaults apply
 * when a key is absent, because the class has a no-argument constructor that Gson calls. Getters
 * ending in ?: cover an explicit JSON null, which Gson's reflective assignment can store even in a
 * non-null Kotlin property. Numeric ids and positions default to -1, while a few optional objects
 * stay nullable.
 */
package com.elbevia.app.data.entity.products.response

import com.elbevia.app.data.entity.products.DollarRazor
import com.elbevia.app.data.entity.products.HowToUseResponse
import com.elbevia.app.data.entity.products.IngredientIntro
import com.elbevia.app.data.entity.products.ProductResponseAssets
import com.elbevia.app.data.entity.products.ProductResponseMasterAssets
import com.elbevia.app.data.entity.products.ValuePropResponse
import com.elbevia.app.data.entity.products.response.contentful.DetailsPage
import com.google.gson.annotations.SerializedName

class ProductResponse {
    /**
     * The -1 default is what remains when the JSON has no id; slot, brandId, mobileSlot and
     * maximumQuantity use the same -1 default.
     */
    var id: Long = -1
    var slot: Int = -1
    /**
     * The getter turns a stored null into an empty string, so reads of this and the other guarded
     * String properties never return null.
     */
    var status: String = ""
        get() = field ?: ""
    var name: String = ""
        get() = field ?: ""
    var sku: String = ""
        get() = field ?: ""
    var type: String = ""
        get() = field ?: ""
    var modifier: String = ""
        get() = field ?: ""
    var basename: String = ""
        get() = field ?: ""
    var sizeNumber: String = ""
        get() = field ?: ""
    var sizeUnit: String = ""
        get() = field ?: ""
    var abbrSizeUnit: String = ""
        get() = field ?: ""
    var headline: String = ""
        get() = field ?: ""
    var sentence: String = ""
        get() = field ?: ""
    var paragraph: String = ""
        get() = field ?: ""
    var isSoldOut: Boolean = false
    var video: String = ""
        get() = field ?: ""
    /**
     * 0.toFloat() is 0f, so price and shipping read as zero when absent.
     */
    var price: Float = 0.toFloat()
    var shipping: Float = 0.toFloat()
    var slug: String = ""
        get() = field ?: ""
    var savings: String = ""
        get() = field ?: ""
    var family: String = ""
        get() = field ?: ""
    /**
     * The -1f default differs from the 0f of price, so an absent regular price can be told apart
     * from a zero one.
     */
    var regularPrice: Float = -1f
    var newBadge: Boolean = false
    var improvedBadge: Boolean = false
    var scent: String = ""
        get() = field ?: ""

    /**
     * Filled from the key extra_product_ids, not from a key matching the property name.
     */
    @SerializedName("extra_product_ids")
    var productIds: List<Long> = emptyList()
        get() = field ?: emptyList()
    /**
     * Reads as true when the key is absent, unlike most Boolean flags here, which default to
     * false.
     */
    var hiddenOnBrand: Boolean = true
    var giftPlanIds: List<Long> = emptyList()
        get() = field ?: emptyList()
    var subscribableProductIds: List<Long> = emptyList()
        get() = field ?: emptyList()

    @SerializedName("whats_inside")
    var whatsInside: List<IngredientResponse> = emptyList()
        get() = field ?: emptyList()

    @SerializedName("ingredients")
    var ingredients: List<IngredientResponse> = emptyList()
        get() = field ?: emptyList()

    @SerializedName("how_to_use")
    var howToUse: List<HowToUseResponse> = emptyList()
        get() = field ?: emptyList()
    var brandId: Long = -1
    /**
     * When the stored value is null, each read builds a fresh IngredientIntro, so changes to that
     * instance are lost; dollarRazorSpec and detailsPage behave the same way.
     */
    var ingredientIntro: IngredientIntro = IngredientIntro()
        get() = field ?: IngredientIntro()
    var valueProps: List<ValuePropResponse> = emptyList()
        get() = field ?: emptyList()

    var specs: List<String> = emptyList()
        get() = field ?: emptyList()

    @SerializedName("dollar_razor")
    var dollarRazorSpec: DollarRazor = DollarRazor()
        get() = field ?: DollarRazor()
    var galleryItems: List<GalleryItemResponse> = emptyList()
        get() = field ?: emptyList()

    @SerializedName("details_page")
    var detailsPage: DetailsPage = DetailsPage()
        get() = field ?: DetailsPage()

    @SerializedName("mobile_slot")
    var mobileSlot = -1

    /**
     * Has no fallback getter, so a missing or null key reaches callers as null.
     */
    var assets: ProductResponseAssets? = null
    var bestSellerBadge = false
    var memberFavoriteBadge = false

    @SerializedName("master_assets")
    var responseMasterAssets: ProductResponseMasterAssets? = null

    /**
     * Null when no full-size product id arrives, rather than the -1 default used by id.
     */
    @SerializedName("full_size_product_id")
    var fullSizeProductId: Long? = null

    @SerializedName("has_new_packaging")
    var hasNewPackaging = false
    var groupType: String = ""
        get() = field ?: ""
    var hasDrugFacts: Boolean = false
    var isTrialKit = false
    var planEligible: Boolean = false
    /**
     * Defaults to true, so a product is purchasable unless the JSON says otherwise.
     */
    @SerializedName("purchasable_product")
    var purchasableProduct = true

    @SerializedName("bundled_products_skus")
    var bundledProductsSkus: List<String> = emptyList()

    @SerializedName("possible_injected_bundled_products_skus")
    var possibleInjectedBundledProductsSkus: List<String> = emptyList()

    @SerializedName("maximum_quantity")
    var maximumQuantity: Int = -1

    @SerializedName("brand_slug")
    var brandSlug: String = ""
        get() = field ?: ""

}
