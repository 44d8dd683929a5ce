/*
 * Kinds of entries the box preview list can show.
 */
package com.elbevia.app.dle.box_preview

enum class PreviewItemType {
    PRODUCT,
    EMPTY,
    MILESTONE
}
