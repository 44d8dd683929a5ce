/*
 * Holds a named ordering map and its list of variations, all required at construction.
 */
package com.elbevia.app.data.entity.dle.response

import com.elbevia.app.data.entity.dle.DLEOrderingVariation

class DLEOrderingResponse(
        var name: String,
        var ordering: Map<String, String>,
        var variations: List<DLEOrderingVariation>)
