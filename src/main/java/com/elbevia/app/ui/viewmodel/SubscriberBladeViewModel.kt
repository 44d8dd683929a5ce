/*
 * Holds the display data for one blade product: its images, handle and razor prices and their
 * sentences, copied unchanged from constructor parameters into read-only properties.
 */
package com.elbevia.app.ui.viewmodel

import android.net.Uri

/**
 * bladeImage, handleImage and razorsImage may be null, while shadowUri may not.
 */
class SubscriberBladeViewModel(productId : Long,
                               title : String,
                               bladeImage: Uri?,
                               shadowUri : Uri,
                               handleImage: Uri?,
                               razorsImage: Uri?,
                               handlePrice : Float,
                               razorPrice : Float,
                               handleSentense: String,
                               razorSentense: String) {
    val productId = productId
    val title = title
    val bladeImage = bladeImage
    val razorPrice = razorPrice
    val handlePrice = handlePrice
    val shadowUri = shadowUri
    val handleImage = handleImage
    val razorsImage = razorsImage
    val handleSentense = handleSentense
    val razorSentense = razorSentense
}
