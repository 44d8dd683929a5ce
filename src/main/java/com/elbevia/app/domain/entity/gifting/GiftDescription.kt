/*
 * Holds an optional modifier and subtitle that start null and can be set only inside the class.
 */
package com.elbevia.app.domain.entity.gifting

class GiftDescription {
    var modifier: String? = null
        private set
    var subtitle: String? = null
        private set
}
