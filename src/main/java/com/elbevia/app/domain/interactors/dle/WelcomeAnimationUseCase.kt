/*
 * Reads and writes the persisted flag that decides whether the welcome message animates, passing
 * both calls straight to UsersDataStoreContract.
 */
package com.elbevia.app.domain.interactors.dle

import com.elbevia.app.data.UsersDataStoreContract

class WelcomeAnimationUseCase(
  private val usersDataStoreContract: UsersDataStoreContract,
) {

  fun shouldAnimateWelcomeMessage(): Boolean {
    return usersDataStoreContract.shouldShowDLEWelcomeAnimation()
  }

  fun setShowWelcomeMessageAnimation(show: Boolean) {
    usersDataStoreContract.setShowDLEWelcomeAnimation(show)
  }
}
