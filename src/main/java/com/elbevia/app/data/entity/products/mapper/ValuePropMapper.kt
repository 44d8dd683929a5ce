/*
 * Builds ValueProp objects from three response shapes and converts them to and from the Realm
 * RealmValueProp. Each response path strips the extension from the image file name and turns the
 * bare name into an S3 image Uri through Utils. The Realm pair stores that Uri as a string and
 * parses it back.
 */
package com.elbevia.app.data.entity.products.mapper

import android.net.Uri

import com.elbevia.app.data.entity.products.ValueProp
import com.elbevia.app.data.entity.products.ValuePropResponse
import com.elbevia.app.data.entity.products.realm.RealmValueProp
import com.elbevia.app.data.entity.products.response.ValueProposition
import com.elbevia.app.data.entity.products.response.contentful.ContentfulMediaObject
import com.elbevia.app.utils.Utils

object ValuePropMapper {

  /**
   * isBrand selects the brand value-prop image location instead of the benefits one. A missing
   * headline or caption becomes an empty string, and no master image is kept.
   */
  fun map(valueProp: ValuePropResponse, isBrand: Boolean = false): ValueProp {
    val imageName = Utils.getImageNameWithoutExtension(valueProp.image)
    return ValueProp(
        s3ImageUri = if (isBrand) Utils.getBrandVPImageUri(imageName) else Utils.getBenefitsImageUri(imageName),
        masterImage = null,
        headline = valueProp.headline ?: "",
        caption = valueProp.caption ?: ""
    )
  }

  fun map(valueProp: ContentfulMediaObject, isBrand: Boolean = false): ValueProp {
    val imageName = Utils.getImageNameWithoutExtension(valueProp.detail.file.fileName)
    return ValueProp(
        s3ImageUri = if (isBrand) Utils.getBrandVPImageUri(imageName) else Utils.getBenefitsImageUri(imageName),
        masterImage = valueProp.masterImage.file.url,
        headline = valueProp.title,
        caption = valueProp.description
    )
  }
  
  /**
   * This shape always resolves to the brand value-prop location. Its master image is null when any
   * link in the chain is absent.
   */
  fun map(valueProp: ValueProposition): ValueProp {
    val imageName = Utils.getImageNameWithoutExtension(valueProp.image.file.fileName)
    return ValueProp(
        s3ImageUri = Utils.getBrandVPImageUri(imageName),
        masterImage = valueProp.masterImage?.file?.url,
        headline = valueProp.title,
        caption = valueProp.description
    )
  }

  fun map(valueProp: ValueProp): RealmValueProp {
    return RealmValueProp(
        valueProp.s3ImageUri.toString(),
        valueProp.masterImage,
        valueProp.headline,
        valueProp.caption
    )
  }

  fun map(valueProp: RealmValueProp): ValueProp {
    return ValueProp(
        s3ImageUri = Uri.parse(valueProp.image),
        masterImage = valueProp.masterImage,
        headline = valueProp.headline,
        caption = valueProp.caption
    )
  }
}
