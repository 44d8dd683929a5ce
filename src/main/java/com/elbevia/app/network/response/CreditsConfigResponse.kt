/*
 * Response model holding a single mutable enabled flag for credits configuration.
 */
package com.elbevia.app.network.response

class CreditsConfigResponse (
        var enabled:Boolean
)
