/*
 * Extension functions that convert RxJava 2 Completable and Single into their RxJava 3 types
 * through the RxJava bridge library.
 */
package com.elbevia.base.utils

import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

fun io.reactivex.Completable.toV3Completable(): Completable = RxJavaBridge
        .toV3Completable(this)

fun <T> io.reactivex.Single<T>.toV3Single(): Single<T> = RxJavaBridge
        .toV3Single(this)
