/*
 * Serializable holder of three optional media details: detail image, cell image and cropped cell
 * image.
 */
package com.elbevia.app.data.entity.products

import com.elbevia.app.data.entity.products.response.contentful.ContentfulMediaDetail

import java.io.Serializable

class ProductResponseMasterAssets(
        var detailImage: ContentfulMediaDetail?,
        var cellImage: ContentfulMediaDetail?,
        var croppedCellImage: ContentfulMediaDetail?) : Serializable
