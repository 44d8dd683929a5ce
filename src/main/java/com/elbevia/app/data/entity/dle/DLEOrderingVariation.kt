package com.elbevia.app.data.entity.dle

/**
 * Ordering entries refer to a variation by this name.
 */
class DLEOrderingVariation(
    var name: String,
    var modules: List<String>
)
