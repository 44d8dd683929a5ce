/*
 * Wraps a Kotlin function as an RxJava Consumer, passing each received value straight to it.
 */
package com.elbevia.app.presentation.boxes.presenters

import io.reactivex.rxjava3.functions.Consumer

internal class FunctionConsumer(
        private val function: (Any) -> Unit
) : Consumer<Any> {
    override fun accept(t: Any) {
        function(t)
    }
}
