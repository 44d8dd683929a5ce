/*
 * Marks where a box item came from; BoxItem treats PLAN as recurring.
 */
package com.elbevia.app.domain.entity.boxes

enum class BoxItemSource {
    PLAN, USER, UNKNOWN
}
