/*
 * Holds the greeting, message and optional action text the welcome card displays.
 */
package com.elbevia.app.dle.welcome

class WelcomeViewModel(val greeting: String, val message: String, val actionText: String?, private val isActionUrgent: Boolean = false, val actionNextToMessage: Boolean = false) {
}
