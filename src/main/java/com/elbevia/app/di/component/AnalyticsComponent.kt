/*
 * Exposes a getter that hands a HaloSessionUseCase to whoever holds this component.
 */
package com.elbevia.app.di.component

import com.elbevia.app.domain.interactors.analytics.HaloSessionUseCase

interface AnalyticsComponent {
    fun getHaloSessionUseCase(): HaloSessionUseCase
}
