/*
 * Serializable holder of optional detail, cell and cropped cell image strings.
 */
package com.elbevia.app.data.entity.products

import java.io.Serializable

class ProductMasterAssets(
    var detailImage: String?,
    var cellImage: String?,
    var croppedCellImage: String?
) : Serializable
