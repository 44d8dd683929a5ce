/*
 * Three presenter modes: UnSnoozed, Snoozed and the default Common.
 */
package com.elbevia.app.box.snooze.presentation

sealed class SnoozeState {
    object UnSnoozed: SnoozeState()
    object Snoozed: SnoozeState()
    object Common: SnoozeState()
}
