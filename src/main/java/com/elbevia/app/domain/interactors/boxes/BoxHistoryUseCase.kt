package com.elbevia.app.domain.interactors.boxes

import com.elbevia.app.domain.entity.boxes.Box
import com.elbevia.app.domain.interactors.redwood.OrderUseCase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * UseCase to Handle Fetching the Box History.
 */
class BoxHistoryUseCase(private val orderUseCase: OrderUseCase) {
    /**
     * The member's boxes so far are the orders that the History tab shows.
     */
    fun getHistoryBoxes(): Single<List<Box>> {
        return orderUseCase.getOrders()
    }

    fun invalidate(): Completable {
        return Completable.complete()
    }
}
