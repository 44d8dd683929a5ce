/*
 * Outcomes a subscription modal can report: a resume (optionally immediate), a pause for a number
 * of months, or an error.
 */
package com.elbevia.app.ui.views.modal.manage_subscription

sealed class ManageSubscriptionEvent {
    class Resumed(val immediately: Boolean) : ManageSubscriptionEvent()
    class Paused(val numberOfMonth: Int) : ManageSubscriptionEvent()
    class Error : ManageSubscriptionEvent()
}
