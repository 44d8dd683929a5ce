/*
 * Navigation targets the quick-add presenter calls: the storefront and box refresh.
 */
package com.elbevia.app.ui.views.modal.bm2_add_flow

interface QuickAddRouter {
    fun showStoreFront()
    fun updateBox()
}
