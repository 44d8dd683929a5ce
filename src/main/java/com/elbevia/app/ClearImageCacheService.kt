/*
 * Runs as a job from the dispatcher and clears Fresco's image pipeline caches on the spot when the
 * job starts.
 */
package com.elbevia.app

import com.facebook.drawee.backends.pipeline.Fresco
import com.firebase.jobdispatcher.JobParameters
import com.firebase.jobdispatcher.JobService

import timber.log.Timber

class ClearImageCacheService : JobService() {
  override fun onStartJob(parameters: JobParameters?): Boolean {
    Timber.i("starting clear image cache job")
    Fresco.getImagePipeline().clearCaches()
    Timber.i("cleared image cache")
    // Returning false signals that the work is already finished, and onStopJob's false asks for no
    // reschedule.
    return false
  }

  override fun onStopJob(parameters: JobParameters?): Boolean = false
}
