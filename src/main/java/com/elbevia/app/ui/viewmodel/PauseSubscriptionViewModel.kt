/*
 * Holds display date strings for one-, two- and three-month pause options.
 */
package com.elbevia.app.ui.viewmodel

class PauseSubscriptionViewModel(
    val oneMonthDate: String,
    val twoMonthsDate: String,
    val threeMonthsDate: String
)
