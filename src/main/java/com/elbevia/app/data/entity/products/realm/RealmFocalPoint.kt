/*
 * Realm-persisted record of a named Contentful entry with x, y and z coordinates.
 */
package com.elbevia.app.data.entity.products.realm

import io.realm.RealmObject

open class RealmFocalPoint : RealmObject {

  var contentfulEntryId: String = ""
  var contentfulName: String = ""
  var x: Double = 0.0
  var y: Double = 0.0
  var z: Double = 0.0


  constructor(contentfulEntryId: String, contentfulName: String, x: Double, y: Double, z: Double) {
    this.contentfulEntryId = contentfulEntryId
    this.contentfulName = contentfulName
    this.x = x
    this.y = y
    this.z = z
  }

  /**
   * Realm needs a no-argument constructor; this one yields empty strings and zero coordinates.
   */
  constructor() : this("", "", 0.0, 0.0, 0.0)
}
