/*
 * Carries three display strings for a confirmation prompt: a title, a subtitle and a
 * confirm-button label.
 */
package com.elbevia.app.ui.views.modal.manage_subscription

data class ConfirmViewModel(
     val title: String,
     val subtitle: String,
     val confirmButtonTitle: String
)
