/*
 * Process-wide counter that Espresso waits on while work is in flight; both calls change the count
 * only in the "espresso" flavor and do nothing in any other build.
 */
package com.elbevia.app

import androidx.test.espresso.idling.CountingIdlingResource

import timber.log.Timber

internal object EspressoIdlingResource {
  private val countingIdlingResource: CountingIdlingResource = CountingIdlingResource("GLOBAL")

  @JvmStatic
  fun increment() {
    if (BuildConfig.FLAVOR == "espresso") {
      Timber.i("increment count")
      countingIdlingResource.increment()
    }
  }

  @JvmStatic
  fun decrement() {
    if (BuildConfig.FLAVOR == "espresso") {
      Timber.i("decrement count")
      countingIdlingResource.decrement()
    }
  }
}
