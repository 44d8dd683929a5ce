/*
 * Wraps the list of brands that carry filter options.
 */
package com.elbevia.app.data.entity.products.response

class BrandFiltersResponse(var brands: MutableList<FilterableBrandResponse>)
