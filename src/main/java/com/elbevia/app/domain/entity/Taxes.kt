/*
 * Holds three nullable tax amounts, each zero unless a value is passed.
 */
package com.elbevia.app.domain.entity

class Taxes(
  val tax: Float? = 0.0f,
  val pstTax: Float? = 0.0f,
  val hstGstTax: Float? = 0.0f,
) {
  companion object
}
