/*
 * Wraps a StarterSetViewModel as a row typed ITEM_STARTER_SET.
 */
package com.elbevia.app.box.viewmodel

import com.elbevia.app.full_service_checkout.StarterSetViewModel

class BoxStarterSetItemViewModel(
        val starterSet: StarterSetViewModel,
) : BoxItemViewModel(BoxItemType.ITEM_STARTER_SET)
