/*
 * Groups bootstrap data as nullable read-only fields: string links, boolean switches, nested
 * translation maps, an empty dimensions type, untyped rules and the Android version block.
 */
package com.elbevia.app.shop.response

class MobileBootstrapDataResponse {
    var links: Map<String, String>? = null
        private set
    var switches: Map<String, Boolean>? = null
        private set
    var translations: Map<String, Map<String, String>>? = null
        private set
    var dimensions: Dimensions? = null
        private set
    var rules: Map<String, Any>? = null
        private set
    var android: Android? = null
        private set
}
