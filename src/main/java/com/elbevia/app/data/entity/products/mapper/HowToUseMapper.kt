/*
 * Converts how-to-use entries from two remote shapes into the in-app HowToUse model, and between
 * that model and its Realm storage form. The mapImage overloads feed HowToUse, which map then
 * stores as RealmHowToUse and reads back.
 */
package com.elbevia.app.data.entity.products.mapper

import android.net.Uri
import com.elbevia.app.data.entity.products.HowToUse
import com.elbevia.app.data.entity.products.HowToUseResponse
import com.elbevia.app.data.entity.products.realm.RealmHowToUse
import com.elbevia.app.data.entity.products.response.contentful.ContentfulMediaObject
import com.elbevia.app.utils.Utils

object HowToUseMapper {

    /**
     * A missing caption becomes an empty string, and masterImage is null because this response
     * shape carries none.
     */
    fun mapImage(howToUse: HowToUseResponse): HowToUse {
        return HowToUse(
            howToUse.caption ?: "",
            Utils.getHowToUseImageUri(Utils.getImageNameWithoutExtension(howToUse.image)),
            null
        )
    }

    /**
     * The S3 image URI comes from the detail file name without its extension, while masterImage
     * keeps the master file URL as given.
     */
    fun mapImage(howToUse: ContentfulMediaObject): HowToUse {
        return HowToUse(
            howToUse.title,
            Utils.getHowToUseImageUri(Utils.getImageNameWithoutExtension(howToUse.detail.file.fileName)),
            howToUse.masterImage.file.url
        )
    }

    /**
     * The URI is stored as its string form, so the reverse overload must parse it again.
     */
    fun map(howToUse: HowToUse): RealmHowToUse {
        return RealmHowToUse(
            howToUse.caption,
            howToUse.s3ImageUri.toString(),
            howToUse.masterImage
        )
    }

    fun map(howToUse: RealmHowToUse): HowToUse {
        return HowToUse(
            howToUse.caption,
            Uri.parse(howToUse.image),
            howToUse.masterImage
        )
    }
}
