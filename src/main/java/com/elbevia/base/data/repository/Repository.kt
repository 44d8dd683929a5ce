/*
 * Declares one invalidate operation that reports its outcome through a Completable.
 */
package com.elbevia.base.data.repository

import io.reactivex.rxjava3.core.Completable

interface Repository {
    fun invalidate() : Completable
}
