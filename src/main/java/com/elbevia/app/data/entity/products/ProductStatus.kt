/*
 * Enumerates four product states: active, inactive, retired, pending review.
 */
package com.elbevia.app.data.entity.products

enum class ProductStatus {
    ACTIVE,
    INACTIVE,
    RETIRED,
    PENDING_REVIEW
}
