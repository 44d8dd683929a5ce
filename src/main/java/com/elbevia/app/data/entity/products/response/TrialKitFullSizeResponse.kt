/*
 * Holds one DynamicProductSet, passed in through the constructor.
 */
package com.elbevia.app.data.entity.products.response

class TrialKitFullSizeResponse(
  var dynamicProductSet: DynamicProductSet
)
