/*
 * Navigation targets the welcome module can open: starter sets, guest box, box info dialog,
 * storefront.
 */
package com.elbevia.app.dle.welcome

import com.elbevia.app.dle.box_preview.DiscountViewModel

interface WelcomeModuleRouter {
    fun openStarterSetSelection()
    fun showGuestBox(isNew: Boolean)
    fun showBoxInfoDialog(discounts: List<DiscountViewModel>)
    fun showStoreFront()
}
