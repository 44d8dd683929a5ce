/*
 * Navigation contract for the now-box screen, with one route: opening starter-set selection.
 */
package com.elbevia.app.box.now

interface NowBoxNavigator {
    fun openStarterSetSelectionScreen()
}
