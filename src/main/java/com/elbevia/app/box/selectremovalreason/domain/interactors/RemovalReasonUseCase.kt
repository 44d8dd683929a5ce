/*
 * Loads removal reasons from the data store contract and converts each response option into a view
 * model, leaving out the snoozed option.
 */
package com.elbevia.app.box.selectremovalreason.domain.interactors

import com.elbevia.app.box.selectremovalreason.domain.entity.RemovalReasonViewModel
import com.elbevia.app.box.selectremovalreason.domain.entity.toRemovalReasonViewModel
import com.elbevia.app.box.selectremovalreason.source.RemoveReasonDataStoreContract

import io.reactivex.rxjava3.core.Single

class RemovalReasonUseCase(
    private val removeReasonDataStoreContract: RemoveReasonDataStoreContract
) {
    /**
     * The filter runs before mapping, so the snoozed option never reaches the mapper's non-null
     * checks; an empty source list gives an empty result.
     */
    fun getRemovalReasons(): Single<List<RemovalReasonViewModel>> =
        removeReasonDataStoreContract.getRemoveReasons().map { list ->
            list
                .filter { it.slug != "remove-reason-snoozed" }
                .map { it.toRemovalReasonViewModel() }
        }
}
