package com.elbevia.app.presentation.boxes.presenters

import io.reactivex.rxjava3.functions.Consumer

/**
 * Subscriber with no side effects, for streams whose click events need no handling.
 */
internal object ChangeQuantityClickedConsumer : Consumer<Unit> {
    override fun accept(unit: Unit) {
        // The emitted value is ignored.
    }
}
