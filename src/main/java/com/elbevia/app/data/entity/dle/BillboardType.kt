/*
 * Billboard variants; with no SerializedName, Gson matches constant names exactly.
 */
package com.elbevia.app.data.entity.dle

enum class BillboardType {
    DEFAULT,
    MIGRATED,
    UK
}
