/*
 * Throwable carrying a snoozed item's id; equality compares that id.
 */
package com.elbevia.app.domain.interactors.redwood

data class TryAddToPlanSnoozedItemException(val snoozedItemId: String) : Throwable()
