/*
 * An empty abstract BaseHolder subclass for product-page holders.
 */
package com.elbevia.app.ui.holders.product_page

import android.view.View

abstract class BaseHolderWithPromoPriceInfo(view: View) : BaseHolder(view) {

}
