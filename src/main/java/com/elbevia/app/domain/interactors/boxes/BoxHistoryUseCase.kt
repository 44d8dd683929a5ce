package com.elbevia.app.domain.interactors.boxes

import com.elbevia.app.domain.entity.boxes.Box
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * UseCase to Handle Fetching the Box History.
 */
class BoxHistoryUseCase {
    /**
     * Neither succeeds nor fails, so a subscriber gets no callback until it disposes.
     */
    fun getHistoryBoxes(): Single<List<Box>> {
        return Single.never()
    }

    fun invalidate(): Completable {
        return Completable.complete()
    }
}
