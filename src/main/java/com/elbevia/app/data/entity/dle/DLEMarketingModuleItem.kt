/*
 * Holds one marketing module as Gson reads it, with snake_case JSON keys mapped onto the header,
 * cta and url fields. Every field except name may be null.
 */
package com.elbevia.app.data.entity.dle

import com.elbevia.app.data.entity.products.response.contentful.ContentfulMediaDetail
import com.google.gson.annotations.SerializedName

class DLEMarketingModuleItem(
    var type: String?,
    var name: String,
    @SerializedName(value = "header_fragment1")
    var headerLineFirst: String?,
    @SerializedName(value = "header_fragment2")
    var headerLineSecond: String?,
    var body: String?,
    @SerializedName(value = "cta")
    var ctaLabel: String?,
    @SerializedName(value = "cta_universal_url")
    var ctaUrl: CTAUrl?,
    var images: ContentfulMediaDetail?,
    var masterImage: ContentfulMediaDetail?,
    var ctaStyle: String?,
    var textStyle: String?
) {

    /**
     * Holds a per-platform link pair; Gson fills androidUrl and iosUrl from android_url and
     * ios_url.
     */
    class CTAUrl(var name: String?, @SerializedName(value = "android_url") var androidUrl: String?,
                 @SerializedName(value = "ios_url") var iosUrl: String?)
}
