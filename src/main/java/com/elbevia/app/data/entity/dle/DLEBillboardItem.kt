/*
 * Holds the content for one billboard module: text, colors, image, link and price. Only the last
 * three fields may be null, and ctaType defaults to DEFAULT when the constructor omits it.
 */
package com.elbevia.app.data.entity.dle

class DLEBillboardItem(
    var header: String,
    var body: String,
    var ctaText: String,
    var image: String,
    var moduleHeight: Int,
    var deepLink: String,
    var headerColor: String,
    var bodyColor: String,
    var ctaTextColor: String,
    var ctaBackgroundColor: String,
    var price: Float,
    var additionalActionText: String?,
    var productSku: String?,
    var ctaType: BillboardCtaType? = BillboardCtaType.DEFAULT)
