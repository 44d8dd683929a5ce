/*
 * Holds an optional caption and image string; either may be null.
 */
package com.elbevia.app.data.entity.products

class HowToUseResponse(var caption: String?, var image: String?)
