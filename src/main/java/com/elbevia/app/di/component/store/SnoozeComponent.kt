/*
 * Declares injection methods for SnoozeActivity and RemovalSuccessActivity, so one component
 * serves both screens.
 */
package com.elbevia.app.di.component.store

import com.elbevia.app.box.snooze.presentation.RemovalSuccessActivity
import com.elbevia.app.box.snooze.presentation.SnoozeActivity

interface SnoozeComponent {
    fun inject(snoozeActivity: SnoozeActivity)
    fun inject(removalSuccessActivity: RemovalSuccessActivity)
}
