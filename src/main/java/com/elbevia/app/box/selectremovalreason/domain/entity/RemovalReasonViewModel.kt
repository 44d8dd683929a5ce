/*
 * Holds one removal reason's id, display text and slug for the selection list.
 */
package com.elbevia.app.box.selectremovalreason.domain.entity

data class RemovalReasonViewModel(
    val id: Int, val reasonMessage: String, val slug: String
)
