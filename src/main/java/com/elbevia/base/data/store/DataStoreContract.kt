/*
 * Declares one invalidate operation that reports its outcome through a Completable.
 */
package com.elbevia.base.data.store

import io.reactivex.rxjava3.core.Completable

interface DataStoreContract {
    fun invalidate() : Completable
}
