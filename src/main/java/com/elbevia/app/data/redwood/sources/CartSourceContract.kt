/*
 * Declares invalidate, whose Completable signals when invalidation finishes.
 */
package com.elbevia.app.data.redwood.sources

import io.reactivex.rxjava3.core.Completable

interface CartSourceContract {
    fun invalidate(): Completable
}
