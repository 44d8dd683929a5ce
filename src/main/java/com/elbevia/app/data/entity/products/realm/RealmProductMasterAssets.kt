package com.elbevia.app.data.entity.products.realm

import io.realm.RealmObject

/**
 * File URLs of a product's master images. Realm creates instances through the no-argument
 * constructor, which leaves every URL null.
 */
open class RealmProductMasterAssets(
    var detailImage: String? = null,
    var cellImage: String? = null,
    var croppedCellImage: String? = null
) : RealmObject()
