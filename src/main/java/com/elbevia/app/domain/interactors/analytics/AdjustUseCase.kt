/*
 * Pairs an Adjust data store contract with an AsyncSubject, which emits only its last attribution
 * once completed.
 */
package com.elbevia.app.domain.interactors.analytics

import com.adjust.sdk.AdjustAttribution
import com.elbevia.app.data.AdjustDataStoreContract
import io.reactivex.rxjava3.subjects.AsyncSubject

class AdjustUseCase(
  private val adjustDataStoreContract: AdjustDataStoreContract
) {
  private val subject = AsyncSubject.create<AdjustAttribution>()
}
