/*
 * Callbacks the resume presenter drives on its view: filling in dates, reporting success or
 * failure, and opening cancellation for a subscription id.
 */
package com.elbevia.app.ui.views.modal.manage_subscription

import com.elbevia.app.ui.MVPView
import com.elbevia.app.ui.viewmodel.ResumeSubscriptionViewModel

interface ResumeSubscriptionView : MVPView {
    fun setViewModel(viewModel: ResumeSubscriptionViewModel)
    fun onSubscriptionResumed(immediate: Boolean)
    fun onSubscriptionResumeError()
    fun onCancelSubscription(subscriptionId: String)
}
