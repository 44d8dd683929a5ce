/*
 * Mutable holder pairing a box item with its product image, product id and two shortened bill-date
 * strings; every field starts null, so callers fill in only what they have.
 */
package com.elbevia.app.box.snooze.presentation.entity

import android.net.Uri

import com.elbevia.app.domain.entity.boxes.BoxItem

data class SnoozeViewModel(
        var boxItem : BoxItem? = null,
        var productImageUri : Uri? = null,
        var shortNextBillDate : String? = null,
        var shortSnoozedBillDate : String? = null,
        var productId : String? = null
)
