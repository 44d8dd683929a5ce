/*
 * Copies a focal point's entry id, name and x, y and z values field for field between the
 * FocalPoint model and its Realm form. Null input gives null, so an item without a focal point
 * stays without one.
 */
package com.elbevia.app.data.entity.products.mapper

import com.elbevia.app.data.entity.products.FocalPoint
import com.elbevia.app.data.entity.products.realm.RealmFocalPoint

object FocalPointMapper {
  fun map(point: FocalPoint?): RealmFocalPoint? {
    return point?.let {
      RealmFocalPoint(contentfulEntryId = point.contentfulEntryId,
        contentfulName = point.contentfulName,
        x = point.x,
        y = point.y,
        z = point.z)
    }
  }

  fun map(point: RealmFocalPoint?): FocalPoint? {
    return point?.let {
      FocalPoint(contentfulEntryId = point.contentfulEntryId,
        contentfulName = point.contentfulName,
        x = point.x,
        y = point.y,
        z = point.z)
    }
  }
}
