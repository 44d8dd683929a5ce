/*
 * Holds a starter-set product together with its list of bundle products and a StarterSetCollection
 * as one immutable value.
 */
package com.elbevia.app.data.entity.products

import com.elbevia.app.data.redwood.entity.full_service_checkout.StarterSetCollection

data class BundleWrapper(val starterSetProduct: Product, val bundleProductList: List<Product>, val starterSetCollection: StarterSetCollection)
