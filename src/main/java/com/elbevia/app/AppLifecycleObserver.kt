/*
 * Defers image cache clearing until the app has been in the background for a while. When the
 * lifecycle owner stops, a one-off job is scheduled to run five to ten minutes later. When the
 * owner resumes, any pending job is cancelled by its tag. Because the job replaces any current job
 * with the same tag, repeated stops leave at most one queued.
 */
package com.elbevia.app

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.firebase.jobdispatcher.FirebaseJobDispatcher
import com.firebase.jobdispatcher.Trigger

import java.util.concurrent.TimeUnit

import timber.log.Timber

class AppLifecycleObserver(
  private val jobDispatcher: FirebaseJobDispatcher,
) : DefaultLifecycleObserver {
  override fun onResume(owner: LifecycleOwner) {
    Timber.i("cancelling clear image cache job")
    jobDispatcher.cancel(JOB_TAG_CLEAR_IMAGE_CACHE)
  }

  override fun onStop(owner: LifecycleOwner) {
    scheduleClearImageCacheJob()
  }

  fun scheduleClearImageCacheJob() {
    Timber.i("scheduling clear image cache job")
    val job = jobDispatcher
      .newJobBuilder()
      .setService(ClearImageCacheService::class.java)
      .setTag(JOB_TAG_CLEAR_IMAGE_CACHE)
      .setRecurring(false)
      .setReplaceCurrent(true)
      .setTrigger(
        Trigger.executionWindow(
          TimeUnit.MINUTES.toSeconds(5).toInt(),
          TimeUnit.MINUTES.toSeconds(10).toInt(),
        ),
      )
      .build()

    jobDispatcher.schedule(job)
  }

  companion object {
    private const val JOB_TAG_CLEAR_IMAGE_CACHE = "dsc-clear-image-cache-job-service"
  }
}
