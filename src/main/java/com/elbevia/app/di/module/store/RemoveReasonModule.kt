/*
 * Wraps a RemoveReasonDataStoreContract in a new RemovalReasonUseCase, the only dependency this
 * module supplies for the removal-reason flow.
 */
package com.elbevia.app.di.module.store

import com.elbevia.app.box.selectremovalreason.domain.interactors.RemovalReasonUseCase
import com.elbevia.app.box.selectremovalreason.source.RemoveReasonDataStoreContract

class RemoveReasonModule {

    fun provideRemovalReasonUseCase(removeReasonDataStoreContract: RemoveReasonDataStoreContract): RemovalReasonUseCase {
        return RemovalReasonUseCase(removeReasonDataStoreContract)
    }
}
