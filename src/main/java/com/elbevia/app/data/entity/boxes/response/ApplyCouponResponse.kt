/*
 * Holds the box returned for a coupon; reading it before it is set throws.
 */
package com.elbevia.app.data.entity.boxes.response

class ApplyCouponResponse {
    lateinit var box: BoxResponse
}
