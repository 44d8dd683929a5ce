package com.elbevia.app.utils

import android.content.res.Resources
import android.net.Uri
import com.elbevia.app.R
import com.elbevia.app.data.entity.products.FocalPoint
import com.elbevia.app.data.entity.products.GalleryItem
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.data.entity.products.ProductAssets
import com.elbevia.app.data.entity.products.ProductMasterAssets
import com.elbevia.app.shop.DSCShop
import java.util.Locale

object ImageUtil {

    /**
     * Arguments are passed as height then width, so each format string's first %d is filled with
     * height and its second with width. For example, width 637 and height 1048 with "h=%d&w=%d"
     * give "h=1048&w=637".
     */
    private fun formatUrlWithSize(imageUrl: String, format: String, width: Int, height: Int): Uri {
        return Uri.parse(
            String.format(
                Locale.ROOT,
                format,
                imageUrl,
                height,
                width
            )
        )
    }

    /**
     * Builds a 375x375 Contentful image url from galleryItem.masterImage.file.url,
     * scaled for the current device and cropped at the item's focal point when one is set.
     */
    fun getSquareGalleryImageUri(
        resources: Resources,
        galleryItem: GalleryItem
    ): Uri {
        val masterImageUrl = galleryItem.masterImage?.file?.url
        val focalPoint = galleryItem.focalPoint
        return getSquareGalleryImageUri(resources, masterImageUrl, focalPoint)
    }


    /**
     * This does not consult DSCShop.useMasterAssets(). It builds the Contentful URL whenever
     * imageUrl is non-empty, and it has no S3 fallback.
     */
    fun getSquareGalleryImageUri(
        resources: Resources,
        imageUrl: String?,
        focalPoint: FocalPoint? = null
    ): Uri {
        if (imageUrl.isNullOrEmpty()) {
            return Uri.EMPTY
        }

        // The dpr value comes from a string resource, so the effective pixel size is 375 times
        // that value.
        val uriBuilder = Uri
            .parse(imageUrl)
            .buildUpon()
            .appendQueryParameter("dpr", resources.getString(R.string.default_contentful_dpr_int_value))
            .appendQueryParameter("h", "375")
            .appendQueryParameter("w", "375")
            .appendQueryParameter("fit", "crop")

        // Exactly one "crop" parameter is added: "entropy" when no focal point is set, otherwise
        // the focal-point mode and its coordinates.
        if (focalPoint == null) {
            uriBuilder.appendQueryParameter("crop", "entropy")
        } else {
            applyFocalPoint(uriBuilder, focalPoint)
        }
        return uriBuilder.build()
    }


    /**
     * Builds a 637 wide by 1048 high cropped Contentful image when master assets are on and the
     * URL is not blank. Otherwise it returns the S3 image, subject to processFallback.
     */
    @JvmStatic
    fun getGalleryImageUriWithFallback(
        resources: Resources,
        galleryItem: GalleryItem
    ): Uri {
        val masterImageUrl = galleryItem.masterImage?.file?.url
        val s3ImageUri = galleryItem.s3ImageUri

        // Check to see if we should use the Contentful images from master assets.
        return if (DSCShop.useMasterAssets() && !masterImageUrl.isNullOrBlank()) {
            val focalPoint = galleryItem.focalPoint
            val uriBuilder = Uri
                .parse(masterImageUrl)
                .buildUpon()
                .appendQueryParameter("dpr", resources.getString(R.string.default_contentful_dpr_int_value))
                .appendQueryParameter("h", "1048")
                .appendQueryParameter("w", "637")
                .appendQueryParameter("fit", "crop")

            if (focalPoint == null) {
                uriBuilder.appendQueryParameter("crop", "entropy")
            } else {
                applyFocalPoint(uriBuilder, focalPoint)
            }
            uriBuilder.build()
        } else {
            // Fall back on the S3 image.
            processFallback(s3ImageUri ?: Uri.EMPTY)
        }

    }

    /**
     * Same sizing as the GalleryItem overload, but it always crops by entropy with dpr=3 and webp,
     * and it ignores any focal point.
     */
    @JvmStatic
    fun getGalleryImageUriWithFallback(
        contentfulImageUrl: String?,
        s3ImageUri: Uri?
    ): Uri {
        // Check to see if we should use the Contentful images from master assets.
        return if (DSCShop.useMasterAssets() && !contentfulImageUrl.isNullOrBlank()) {
            getGalleryImageUri( contentfulImageUrl)
        } else {
            // Fall back on the S3 image.
            processFallback(s3ImageUri ?: Uri.EMPTY)
        }

    }

    /**
     * Thumbnail variant at 260 by 260, falling back to the item's thumbnailsImage rather than its
     * s3ImageUri.
     */
    @JvmStatic
    fun getGalleryThumbnailsImageUriWithFallback(
        resources: Resources,
        galleryItem: GalleryItem
    ): Uri {
        val masterImageUrl = galleryItem.masterImage?.file?.url
        val thumbnailsImage = galleryItem.thumbnailsImage

        // Check to see if we should use the Contentful images from master assets.
        return if (DSCShop.useMasterAssets() && !masterImageUrl.isNullOrBlank()) {
            val focalPoint = galleryItem.focalPoint
            val uriBuilder = Uri
                .parse(masterImageUrl)
                .buildUpon()
                .appendQueryParameter("dpr", resources.getString(R.string.default_contentful_dpr_int_value))
                .appendQueryParameter("h", "260")
                .appendQueryParameter("w", "260")
                .appendQueryParameter("fit", "crop")

            if (focalPoint == null) {
                uriBuilder.appendQueryParameter("crop", "entropy")
            } else {
                applyFocalPoint(uriBuilder, focalPoint)
            }
            uriBuilder.build()
        } else {
            // Fall back on the S3 image.
            processFallback(thumbnailsImage ?: Uri.EMPTY)
        }

    }

    fun getGalleryImageUri(
        imageUrl: String?,
    ): Uri {
        if (imageUrl.isNullOrBlank()) {
            return Uri.EMPTY
        }
        // Width 637 and height 1048 produce "h=1048&w=637", matching the 637 by 1048 gallery image
        // built from a GalleryItem.
        return formatUrlWithSize(imageUrl, "%s?dpr=3&fm=webp&h=%d&w=%d&crop=entropy&fit=crop", 637, 1048)
    }


    @JvmStatic
    fun getWhatsInsideImageUriWithFallback(
        imageUrl: String?,
        s3ImageUri: Uri?
    ): Uri {
        // Check to see if we should use the Contentful images from master assets.
        return if (DSCShop.useMasterAssets() && !imageUrl.isNullOrBlank()) {
            return getWhatsInsideImageUri(imageUrl)
        } else {
            // Fall back on the S3 image.
            processFallback(s3ImageUri ?: Uri.EMPTY)
        }

    }

    private fun getWhatsInsideImageUri(
        imageUrl: String?,
    ): Uri {
        if (imageUrl.isNullOrBlank()) {
            return Uri.EMPTY
        }
        return formatUrlWithSize(imageUrl, "%s?dpr=3&fm=webp&h=%d&w=%d&fit=min", 100, 100)
    }

    @JvmStatic
    fun getHowToUseImageUriWithFallback(
        imageUrl: String?,
        s3ImageUri: Uri?
    ): Uri {
        // Check to see if we should use the Contentful images from master assets.
        return if (DSCShop.useMasterAssets() && !imageUrl.isNullOrBlank()) {
            return getHowToUseImageUri(imageUrl)
        } else {
            // Fall back on the S3 image.
            processFallback(s3ImageUri ?: Uri.EMPTY)
        }

    }

    private fun getHowToUseImageUri(
        imageUrl: String?,
    ): Uri {
        if (imageUrl.isNullOrBlank()) {
            return Uri.EMPTY
        }
        return formatUrlWithSize(imageUrl, "%s?dpr=3&fm=webp&h=%d&w=%d&fit=min", 100, 100)
    }

    @JvmStatic
    fun getValuePropsImageUriWithFallback(
        imageUrl: String?,
        s3ImageUri: Uri?
    ): Uri {
        // Check to see if we should use the Contentful images from master assets.
        return if (DSCShop.useMasterAssets() && !imageUrl.isNullOrBlank()) {
            return getValuePropsImageUri(imageUrl)
        } else {
            // Fall back on the S3 image.
            processFallback(s3ImageUri ?: Uri.EMPTY)
        }

    }

    private fun getValuePropsImageUri(
        imageUrl: String?,
    ): Uri {
        if (imageUrl.isNullOrBlank()) {
            return Uri.EMPTY
        }
        // Only the height, 150, is set. With fit=fill, the width is left to follow the image's
        // aspect ratio.
        val uri = String.format(
            Locale.ROOT,
            "%s?dpr=3&fm=webp&h=%d&fill=solid&fit=fill",
            imageUrl,
            150
        )

        return Uri.parse(uri)
    }

    @JvmStatic
    fun prepareWoodBGImageUri(
        imageUrl: String?,
    ): Uri {
        if (imageUrl.isNullOrBlank()) {
            return Uri.EMPTY
        }
        // The format lists w before h, but both are 400, so the swapped argument order has no
        // effect here.
        return formatUrlWithSize(imageUrl, "%s?dpr=3&w=%d&h=%d", 400, 400)
    }

    @JvmStatic
    fun prepareStorefrontImageUri(
        resources: Resources,
        storefrontImageUrl: String?,
        fallbackUri: Uri
    ): Uri {
        // Check to see if we should use the Contentful images
        // and calculate the URI for the storefront image.
        return if (DSCShop.useMasterAssets() && !storefrontImageUrl.isNullOrBlank()) {
            // Only the height is fixed, at 429, with quality 90. The width is left unset.
            val newUri = Uri.parse(storefrontImageUrl).buildUpon()
                .appendQueryParameter("dpr", resources.getString(R.string.default_contentful_dpr_int_value))
                .appendQueryParameter("h", "429")
                .appendQueryParameter("fit", "crop")
                .appendQueryParameter("q", "90")
                .build()
            newUri
        } else {
            // Fall back on the given image.
            processFallback(fallbackUri)
        }
    }

    @JvmStatic
    fun getCellImageWithFallback(product: Product): Uri {
        val masterAssets = product.masterAssets
        val assets = product.assets
        val s3ImageUri = product.s3ImageUri

        return getCellImageWithFallback(masterAssets, assets, s3ImageUri)
    }

    /**
     * Detail images fall back to the product's lifestyle S3 image, not to its s3ImageUri.
     */
    @JvmStatic
    fun getDetailImageWithFallback(product: Product): Uri {
        val masterAssets = product.masterAssets
        val s3ImageUri = product.s3lifestyleImageUri

        return getDetailImageWithFallback(masterAssets, s3ImageUri)
    }

    /**
     * Even a valid fallback URI becomes Uri.EMPTY unless the master-assets fallback is enabled, so
     * callers must handle an empty result.
     */
    private fun processFallback(uri: Uri): Uri {
        return if (!DSCShop.useMasterAssetsFallback()) Uri.EMPTY else uri
    }

    private fun getCellImageWithFallback(
        masterAssets: ProductMasterAssets?,
        assets: ProductAssets?,
        s3ImageUri: Uri?
    ): Uri {
        // Grab the Cell Image URL from master assets if available
        // otherwise from the product assets or set it to null.
        val contentfulImageUrl = masterAssets?.cellImage
            ?: assets?.productTile

        // Check to see if we should use the Contentful images from master assets.
        return if (DSCShop.useMasterAssets() && !contentfulImageUrl.isNullOrBlank()) {
                getCellImageUri(contentfulImageUrl)

        } else {
            // Load the S3 image when master assets are disabled
            // or if we do not have any cell image URL.
            processFallback(s3ImageUri ?: Uri.EMPTY)
        }
    }

    /**
     * imageUrl must be non-null. The only caller here passes a URL already checked as not blank.
     */
    fun getCellImageUri(imageUrl: String): Uri {
        return formatUrlWithSize(imageUrl, "%s?dpr=3&fm=webp&h=%d&w=%d&fill=solid&fit=fill", 300, 300)
    }

    /**
     * Square 500 by 500 filled image, used when master assets are enabled.
     */
    private fun getDetailImageUri(imageUrl: String?): Uri {
        if (imageUrl.isNullOrBlank()) {
            return Uri.EMPTY
        }
        return formatUrlWithSize(imageUrl, "%s?dpr=3&fm=webp&h=%d&w=%d&fill=solid&fit=fill", 500, 500)
    }

    private fun getDetailImageWithFallback(masterAssets: ProductMasterAssets?, s3ImageUri: Uri?): Uri {
        // Grab the Detail Image URL from master assets if available.
        val contentfulImageUrl = masterAssets?.detailImage

        // Check to see if we should use the Contentful images from master assets.
        return if (DSCShop.useMasterAssets() && !contentfulImageUrl.isNullOrBlank()) {
            getDetailImageUri(contentfulImageUrl)
        } else {
            // Load the S3 image when master assets are disabled
            // or if we do not have any detail image URL.
            processFallback(s3ImageUri ?: Uri.EMPTY)
        }
    }

    /**
     * fp-x, fp-y and fp-z are written with toString() on the focal point's values, so they appear
     * in the URL exactly as stored.
     */
    private fun applyFocalPoint(
        builder: Uri.Builder,
        focalPoint: FocalPoint
    ): Uri.Builder {
        return builder
            .appendQueryParameter("crop", CONTENTFUL_CROP_POINT_MODE)
            .appendQueryParameter("fp-x", focalPoint.x.toString())
            .appendQueryParameter("fp-y", focalPoint.y.toString())
            .appendQueryParameter("fp-z", focalPoint.z.toString())
    }
}
/**
 * The Contentful api setting for focal point is 'focalpoint'
 * */
internal const val CONTENTFUL_CROP_POINT_MODE = "focalpoint"
