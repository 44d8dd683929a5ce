/*
 * Wraps the list of starter set collections in one object.
 */
package com.elbevia.app.data.redwood.entity.full_service_checkout

class CollectionSet(
    val collections: List<StarterSetCollection>
)
