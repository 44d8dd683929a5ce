/*
 * Pairs a number, zero unless set, with a nullable unit; both are read-only outside.
 */
package com.elbevia.app.shop.response

class FrequencyStopGap {
    var number: Int = 0
        private set

    var unit: String? = null
        private set
}
