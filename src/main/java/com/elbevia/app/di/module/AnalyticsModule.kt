/*
 * Supplies analytics use cases: provideHaloSessionUseCase wraps the given HaloSessionPreferences
 * in a new HaloSessionUseCase on every call.
 */
package com.elbevia.app.di.module

import android.content.Context
import com.elbevia.app.data.preferences.HaloSessionPreferences
import com.elbevia.app.domain.interactors.analytics.HaloSessionUseCase

class AnalyticsModule(private val context: Context) {

    fun provideHaloSessionUseCase(haloSessionPreferences: HaloSessionPreferences): HaloSessionUseCase {
        return HaloSessionUseCase(haloSessionPreferences)
    }
}
