/*
 * Lists the media kinds a gallery item can have; GalleryItem writes a constant's name to a parcel
 * and reads it back by name.
 */
package com.elbevia.app.data.entity.products

enum class GalleryItemType {
    IMAGE, VIDEO, UNKNOWN
}
