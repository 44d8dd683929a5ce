/*
 * Nests the coupon code under "code", then under "coupon", in the box field.
 */
package com.elbevia.app.data.entity.boxes.request

import com.elbevia.app.utils.Utils

class ApplyCouponRequest(couponCode: String) {

    var box: Map<Any, Any> = Utils.getSynchronizedMap("coupon", Utils.getSynchronizedMap("code", couponCode))
}
