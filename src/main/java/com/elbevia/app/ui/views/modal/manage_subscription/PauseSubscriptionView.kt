/*
 * Callbacks the pause presenter drives: it supplies ship dates, reports pause success or failure,
 * and requests the cancellation page.
 */
package com.elbevia.app.ui.views.modal.manage_subscription

import com.elbevia.app.ui.MVPView
import com.elbevia.app.ui.viewmodel.PauseSubscriptionViewModel

interface PauseSubscriptionView : MVPView {
    fun setViewModel(viewModel: PauseSubscriptionViewModel)
    fun onSubscriptionPaused(monthsCount: Int)
    fun onSubscriptionPauseError()
    fun onCancelSubscription(subscriptionId: String)
}
